// Stand-in for MC 1.21.1 ItemStack.
package net.minecraft;
import java.util.*;
public final class class_1799{
public static final class_1799 field_8037=new class_1799(null,0);
final class_1792 field_8038;int field_8031;
final Map<class_9331<?>,Object> c=new HashMap<>();
public class_1799(class_1935 i){this(i,1);}
public class_1799(class_1935 i,int n){field_8038=i==null?null:i.method_8389();field_8031=n;}
public boolean method_7960(){return field_8038==null||field_8038==class_1802.field_8162||field_8031<=0;}
public class_1792 method_7909(){return method_7960()?class_1802.field_8162:field_8038;}
public boolean method_31574(class_1792 i){return method_7909()==i;}
public int method_7947(){return method_7960()?0:field_8031;}
public void method_7933(int n){field_8031+=n;}
public void method_7934(int n){field_8031-=n;}
public int method_7914(){Integer n=method_57824(class_9334.field_50071);return n==null?1:n;}
public class_1799 method_46651(int n){if(method_7960())return field_8037;var s=new class_1799(field_8038,n);s.c.putAll(c);return s;}
public class_1799 method_7972(){return method_46651(field_8031);}
public class_1799 method_7971(int n){int k=Math.min(n,method_7947());var s=method_46651(k);method_7934(k);return s;}
public <T> T method_57824(class_9331<? extends T> t){return c.containsKey(t)?(T)c.get(t):method_7909().field_49263.method_57829(t);}
public <T> T method_57379(class_9331<? super T> t,T v){Object o=method_57824(t);c.put(t,v);return(T)o;}
public void method_57365(class_9323 m){c.putAll(m.map());}
public class_9323 method_57353(){var b=class_9323.method_57827().method_57839(method_7909().field_49263);c.forEach(b::method_58756);return b.method_57838();}
public static boolean method_31577(class_1799 a,class_1799 b){return a.method_7909()==b.method_7909()&&a.method_57353().equals(b.method_57353());}
/**
 * Writes only the container and custom name components, whereas Minecraft encodes every component.
 */
public class_2520 method_57358(class_7225.class_7874 r){var t=new class_2487();var k=new class_2487();
t.method_10582("id",method_7909()+"");t.method_10569("count",field_8031);
if(c.get(class_9334.field_49622) instanceof class_9288 b)k.method_10566("container",class_1262.method_5426(new class_2487(),b.field_49338,r));
if(c.get(class_9334.field_49631) instanceof class_2561 n)k.method_10582("custom_name",n.getString());
t.method_10566("components",k);return t;}
/**
 * Reads back only those two components.
 */
public static class_1799 method_57359(class_7225.class_7874 r,class_2487 t){var id=class_2960.method_12829(t.method_10558("id"));
var s=new class_1799(id==null?null:class_7923.field_41178.method_17966(id).orElse(null),t.method_10550("count"));
var k=t.method_10562("components");
if(k.method_10545("container")){var l=class_2371.method_10213(256,field_8037);class_1262.method_5429(k.method_10562("container"),l,r);s.method_57379(class_9334.field_49622,class_9288.method_57493(l));}
if(k.method_10545("custom_name"))s.method_57379(class_9334.field_49631,class_2561.method_43470(k.method_10558("custom_name")));
return s.method_7960()?field_8037:s;}
public String toString(){return method_7947()+" "+method_7909();}
}
