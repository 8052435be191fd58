// Stand-in for MC 1.21.1 HandledScreen.
package net.minecraft;
/**
 * drawForeground draws nothing here, unlike Minecraft's HandledScreen, which draws the title and
 * inventory labels.
 */
public abstract class class_465<T extends class_1703> extends class_437 {
	protected int field_2792 = 176, field_2779 = 166, field_25267 = 8, field_25268 = 6, field_25269 = 8, field_25270 = 72, field_2776, field_2800;
	protected final T field_2797;
	public class_465(T h, class_1661 i, class_2561 t) { super(t); field_2797 = h; }
	protected void method_25426() { field_2776 = (field_22789 - field_2792) / 2; field_2800 = (field_22790 - field_2779) / 2; }
	public void method_25420(class_332 c, int x, int y, float d) { method_2389(c, d, x, y); }
	public void method_25394(class_332 c, int x, int y, float d) { super.method_25394(c, x, y, d); for (class_1735 s : field_2797.field_7761) c.method_51427(s.method_7677(), field_2776 + s.field_7873, field_2800 + s.field_7872); method_2388(c, x, y); }
	protected abstract void method_2389(class_332 c, float d, int x, int y);
	protected void method_2388(class_332 c, int x, int y) {}
	protected void method_2380(class_332 c, int x, int y) {}
}
