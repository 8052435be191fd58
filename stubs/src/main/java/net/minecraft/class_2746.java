// Stand-in for Minecraft 1.21.1 BooleanProperty.
package net.minecraft;
public class class_2746 extends class_2769<Boolean>{
class_2746(){super(java.util.List.of(true,false));}
/**
 * Ignores the name.
 */
public static class_2746 method_11825(String n){return new class_2746();}
}
