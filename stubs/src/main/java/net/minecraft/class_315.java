// Stand-in for MC 1.21.1 GameOptions.
package net.minecraft;
public class class_315 {
	public float method_19343(float f) { return f; }
}
