// Stand-in for Minecraft 1.21.1 StructureWorldAccess.
package net.minecraft;
/**
 * Height is fixed to -64 up to 320 rather than read from the dimension.
 */
public interface class_5281 extends class_1922, class_5539 {
	long method_8412();
	class_5455 method_30349();
	boolean method_8652(class_2338 pos, class_2680 state, int flags);
	default class_3218 method_8410() { return (class_3218) this; }
	default int method_31605() { return 384; }
	default int method_31607() { return -64; }
	default int method_8624(class_2902.class_2903 type, int x, int z) {
		int y = method_31600();
		while (y > method_31607() && !type.method_16402().test(method_8320(new class_2338(x, y - 1, z)))) y--;
		return y;
	}
}
