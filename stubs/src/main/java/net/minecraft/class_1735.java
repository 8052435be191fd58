// Stand-in for Minecraft 1.21.1 Slot.
package net.minecraft;
public class class_1735 {
	public final class_1263 field_7871;
	private final int field_7875;
	public int field_7874;
	public final int field_7873, field_7872;
	public class_1735(class_1263 inv, int i, int x, int y) { field_7871 = inv; field_7875 = i; field_7873 = x; field_7872 = y; }
	public class_1799 method_7677() { return field_7871.method_5438(field_7875); }
	public void method_53512(class_1799 s) { method_7673(s); }
	public void method_7673(class_1799 s) { field_7871.method_5447(field_7875, s); method_7668(); }
	public void method_7668() { field_7871.method_5431(); }
	public boolean method_7680(class_1799 s) { return true; }
	public boolean method_7674(class_1657 p) { return true; }
	public int method_7675() { return field_7871.method_5444(); }
	public int method_7676(class_1799 s) { return Math.min(method_7675(), s.method_7914()); }
	public class_1799 method_7671(int n) { return field_7871.method_5434(field_7875, n); }
}
