// Stand-in for MC 1.21.1 SpriteBillboardParticle.
package net.minecraft;
public abstract class class_4003 extends class_3940 {
	public class_1058 field_17886;
	protected class_4003(class_638 w, double x, double y, double z, double a, double b, double c) { super(w, x, y, z, a, b, c); }
	public void method_18142(class_4002 p) { if (!field_3843) field_17886 = p.method_18138(field_3866, field_3847); }
}
