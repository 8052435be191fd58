// Stand-in for Minecraft 1.21.1 PoolStructurePiece.
package net.minecraft;
public class class_3790 extends class_3443 {
	protected final class_3784 field_16693;
	protected class_2338 field_16695;
	/**
	 * Drops the ground level offset and liquid setting.
	 */
	public class_3790(class_3485 m, class_3784 element, class_2338 pos, int groundLevelDelta, class_2470 r, class_3341 box, class_9822 liquid) {
		super(box);
		field_16693 = element; field_16695 = pos; field_15313 = r;
	}
	public class_3784 method_16644() { return field_16693; }
	public class_2338 method_16648() { return field_16695; }
}
