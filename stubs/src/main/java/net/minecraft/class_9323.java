// Stand-in for MC 1.21.1 ComponentMap.
package net.minecraft;
import java.util.*;
/**
 * No default item components exist here, so lookups see only entries added through a builder.
 */
public interface class_9323{
Map<class_9331<?>,Object> map();
default <T> T method_57829(class_9331<? extends T> t){return(T)map().get(t);}
default <T> T method_57830(class_9331<? extends T> t,T d){T v=method_57829(t);return v!=null?v:d;}
static class_9324 method_57827(){return new class_9324();}
record Values(Map<class_9331<?>,Object> map) implements class_9323{}
final class class_9324{
final Map<class_9331<?>,Object> m=new HashMap<>();
void method_58756(class_9331<?> t,Object v){if(v==null)m.remove(t);else m.put(t,v);}
public <T> class_9324 method_57840(class_9331<T> t,T v){method_58756(t,v);return this;}
public class_9324 method_57839(class_9323 c){m.putAll(c.map());return this;}
public class_9323 method_57838(){return new Values(Map.copyOf(m));}
}
}
