// Stand-in for Minecraft 1.21.1 ChunkStatus.
package net.minecraft;
public class class_2806 {
	public static final class_2806 field_16423 = new class_2806();
}
