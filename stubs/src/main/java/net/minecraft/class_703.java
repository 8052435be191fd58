// Stand-in for MC 1.21.1 Particle.
package net.minecraft;
/**
 * tick moves by velocity with no gravity, drag or collision, unlike Minecraft's Particle.
 */
public abstract class class_703 {
	public double field_3874, field_3854, field_3871, field_3852, field_3869, field_3850;
	public float field_3844, field_28786, field_3841 = 1, field_3839, field_3857;
	public int field_3847, field_3866;
	public boolean field_3862, field_3843;
	public final class_5819 field_3840 = class_5819.method_43047();
	protected class_703(class_638 w, double x, double y, double z, double a, double b, double c) {
		field_3874 = x; field_3854 = y; field_3871 = z; field_3852 = a; field_3869 = b; field_3850 = c;
	}
	protected void method_3080(float w, float h) {}
	public void method_3070() {
		if (field_3866++ >= field_3847) { field_3843 = true; return; }
		field_3874 += field_3852; field_3854 += field_3869; field_3871 += field_3850;
	}
	public abstract class_3999 method_18122();
	protected int method_3068(float d) { return 0; }
}
