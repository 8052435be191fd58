// Stand-in for MC 1.21.1 Drawable.
package net.minecraft;
public interface class_4068 {
	void method_25394(class_332 c, int x, int y, float d);
}
