// Stand-in for Minecraft 1.21.1 PlayerScreenHandler.
package net.minecraft;
public class class_1723 extends class_1703 {
	/**
	 * Adds no slots, unlike Minecraft.
	 */
	public class_1723(class_1661 inv, boolean onServer, class_1657 owner) { super(null, 0); }
	public class_1799 method_7601(class_1657 p, int i) { return class_1799.field_8037; }
	public boolean method_7597(class_1657 p) { return true; }
}
