// Stand-in for MC 1.21.1 LightmapTextureManager.
package net.minecraft;
public class class_765 {
	public static final int field_32767 = 0xF000F0;
}
