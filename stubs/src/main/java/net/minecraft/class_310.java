// Stand-in for MC 1.21.1 MinecraftClient.
package net.minecraft;
public class class_310 {
	static final class_310 field_1700 = new class_310();
	public class_636 field_1761 = new class_636();
	public final class_327 field_1772 = new class_327();
	public final class_315 field_1690 = new class_315();
	public static class_310 method_1551() { return field_1700; }
}
