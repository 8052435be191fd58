// Stand-in for Minecraft 1.21.1 Chunk.
package net.minecraft;
public class class_2791 {
	private volatile boolean field_34537;
	public void method_12008(boolean b) { field_34537 = b; }
	public boolean method_12044() { return field_34537; }
}
