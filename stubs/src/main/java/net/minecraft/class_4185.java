// Stand-in for MC 1.21.1 ButtonWidget.
package net.minecraft;
public class class_4185 implements class_364, class_4068 {
	private final class_7840 b;
	public boolean field_22763 = true, field_22764 = true;
	class_4185(class_7840 b) { this.b = b; }
	public static class_7840 method_46430(class_2561 m, class_4241 p) { return new class_7840(m, p); }
	public void method_25355(class_2561 m) { b.m = m; }
	public void method_25306() { b.p.onPress(this); }
	public void method_25394(class_332 c, int x, int y, float d) { if (field_22764) c.add("button " + b.m.getString(), b.x, b.y, " " + b.w + " " + b.h + (field_22763 ? "" : " inactive")); }
	public boolean method_25402(double x, double y, int k) {
		if (!field_22763 || !field_22764 || k != 0 || x < b.x || y < b.y || x >= b.x + b.w || y >= b.y + b.h) return false;
		// Plays no click sound, unlike Minecraft.
		method_25306();
		return true;
	}
	public interface class_4241 { void onPress(class_4185 b); }
	public static class class_7840 {
		class_2561 m;
		final class_4241 p;
		int x, y, w = 150, h = 20;
		public class_7840(class_2561 m, class_4241 p) { this.m = m; this.p = p; }
		public class_7840 method_46434(int x, int y, int w, int h) { this.x = x; this.y = y; this.w = w; this.h = h; return this; }
		public class_4185 method_46431() { return new class_4185(this); }
	}
}
