// Stand-in for MC 1.21.1 Element.
package net.minecraft;
public interface class_364 {
	default boolean method_25402(double x, double y, int b) { return false; }
}
