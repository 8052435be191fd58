// Stand-in for Minecraft 1.21.1 DirectionProperty.
package net.minecraft;
public class class_2753 extends class_2754<class_2350>{
class_2753(class_2350[] v){super(java.util.List.of(v));}
/**
 * Ignores the name, unlike Minecraft.
 */
public static class_2753 method_11845(String n,class_2350... v){return new class_2753(v);}
}
