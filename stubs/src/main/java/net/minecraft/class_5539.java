// Stand-in for Minecraft 1.21.1 HeightLimitView.
package net.minecraft;
public interface class_5539 {
	int method_31605();
	int method_31607();
	default int method_31600() { return method_31607() + method_31605(); }
}
