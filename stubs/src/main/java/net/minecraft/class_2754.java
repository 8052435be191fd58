// Stand-in for Minecraft 1.21.1 EnumProperty.
package net.minecraft;
public class class_2754<T extends Enum<T>> extends class_2769<T>{
class_2754(java.util.Collection<T> v){super(v);}
/**
 * Ignores the name, unlike Minecraft.
 */
public static <T extends Enum<T>> class_2754<T> method_11850(String n,Class<T> c){return new class_2754<>(java.util.EnumSet.allOf(c));}
}
