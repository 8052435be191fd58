// Stand-in for MC 1.21.1 BillboardParticle.
package net.minecraft;
public abstract class class_3940 extends class_703 {
	/**
	 * Fixed at 0.1 here, whereas Minecraft randomizes it between 0.1 and 0.2 for each particle.
	 */
	public float field_17867 = 0.1F;
	protected class_3940(class_638 w, double x, double y, double z, double a, double b, double c) { super(w, x, y, z, a, b, c); }
}
