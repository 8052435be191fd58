// Stand-in for Minecraft 1.21.1 LootContextParameterSet.
package net.minecraft;
/**
 * The builder ignores the world argument and only stores parameters.
 */
public class class_8567{
public static class class_8568{
final java.util.Map<class_169<?>,Object> p=new java.util.HashMap<>();
public class_8568(class_3218 w){}
public <T> class_8568 method_51877(class_169<T> k,T v){if(v==null)p.remove(k);else p.put(k,v);return this;}
@SuppressWarnings("unchecked")public <T> T method_51876(class_169<T> k){return (T)p.get(k);}
}
}
