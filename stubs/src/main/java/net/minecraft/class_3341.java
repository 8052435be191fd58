// Stand-in for Minecraft 1.21.1 BlockBox.
package net.minecraft;
public class class_3341 {
	private final int[] b;
	/**
	 * Inverted bounds are kept; Minecraft reorders them.
	 */
	public class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) { b = new int[] {minX, minY, minZ, maxX, maxY, maxZ}; }
	public class_3341(class_2338 p) { this(p.x, p.y, p.z, p.x, p.y, p.z); }
	public boolean method_14662(class_2382 p) { return p.x >= b[0] && p.x <= b[3] && p.y >= b[1] && p.y <= b[4] && p.z >= b[2] && p.z <= b[5]; }
}
