// Stand-in for Minecraft 1.21.1 StateManager.
package net.minecraft;
public record class_2689<O,S>(S method_11664){
public static class class_2690<O,S>{
final java.util.Map<class_2769<?>,Comparable<?>> m=new java.util.HashMap<>();
/**
 * Duplicates aren't rejected here, unlike Minecraft.
 */
public class_2690<O,S> method_11667(class_2769<?>... ps){for(class_2769<?> p:ps)m.put(p,p.v.get(0));return this;}
}
}
