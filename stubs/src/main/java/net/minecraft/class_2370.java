// Stand-in for MC 1.21.1 SimpleRegistry.
package net.minecraft;
import java.util.*;
public class class_2370<T> implements class_7922<T>{
final Map<class_2960,T> m=new LinkedHashMap<>();final class_2960 def;
public class_2370(class_2960 defaultId){def=defaultId;}
public Map<class_2960,T> entries(){return m;}
public class_2960 method_10221(T v){var i=class_7922.super.method_10221(v);return i==null?def:i;}
/**
 * Unknown ids give the default id's entry, as in Minecraft's defaulted registry; with a null
 * default id they give null, as a plain SimpleRegistry does.
 */
public T method_10223(class_2960 id){return m.getOrDefault(id,m.get(def));}
}
