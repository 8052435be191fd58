// Stand-in for MC 1.21.1 Registry.
package net.minecraft;
import java.util.*;
public interface class_2378<T>{
Map<class_2960,T> entries();
default class_2960 method_10221(T v){for(var e:entries().entrySet())if(e.getValue()==v)return e.getKey();return null;}
default T method_10223(class_2960 id){return entries().get(id);}
default boolean method_10250(class_2960 id){return entries().containsKey(id);}
default Set<class_2960> method_10235(){return entries().keySet();}
default Optional<T> method_17966(class_2960 id){return Optional.ofNullable(entries().get(id));}
default Optional<class_6880.class_6883<T>> method_40264(class_5321<T> k){return method_17966(k.method_29177()).map(v->new class_6880.class_6883<>(k,v));}
/**
 * A repeated id replaces the old entry, whereas Minecraft rejects duplicate ids.
 */
static <V,T extends V> T method_10230(class_2378<V> r,class_2960 id,T v){r.entries().put(id,v);return v;}
}
