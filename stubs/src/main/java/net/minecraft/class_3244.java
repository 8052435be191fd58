// Stand-in for Minecraft 1.21.1 ServerPlayNetworkHandler.
package net.minecraft;
public class class_3244 {
	public final class_3222 field_14140;
	public class_3244(class_3222 player) { field_14140 = player; }
}
