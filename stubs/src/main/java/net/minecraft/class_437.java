// Stand-in for MC 1.21.1 Screen.
package net.minecraft;
import java.util.*;
/**
 * Keeps no client reference and tracks no focus or dragging, unlike Minecraft's Screen.
 */
public abstract class class_437 implements class_364, class_4068 {
	protected final class_2561 field_22785;
	protected class_327 field_22793;
	public int field_22789, field_22790;
	final List<class_364> kids = new ArrayList<>();
	protected class_437(class_2561 t) { field_22785 = t; }
	public void method_25423(class_310 c, int w, int h) { field_22793 = c.field_1772; field_22789 = w; field_22790 = h; kids.clear(); method_25426(); }
	protected void method_25426() {}
	protected <T extends class_364 & class_4068> T method_37063(T e) { kids.add(e); return e; }
	public void method_25394(class_332 c, int x, int y, float d) { method_25420(c, x, y, d); for (class_364 e : kids) ((class_4068) e).method_25394(c, x, y, d); }
	public void method_25420(class_332 c, int x, int y, float d) {}
	public boolean method_25402(double x, double y, int b) { for (class_364 e : kids) if (e.method_25402(x, y, b)) return true; return false; }
}
