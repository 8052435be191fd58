// Stand-in for Minecraft 1.21.1 StructurePiece.
package net.minecraft;
public abstract class class_3443 {
	protected class_3341 field_15315;
	protected class_2470 field_15313;
	protected class_3443(class_3341 box) { field_15315 = box; }
	public class_2470 method_16888() { return field_15313; }
}
