// Stand-in for Minecraft 1.21.1 VillagerEntity: a merchant for trade factories.
package net.minecraft;
public class class_1646 extends class_1309 {
	public class_1646(class_1299<? extends class_1646> type, class_1937 world) { super(world); }
	public void method_7195(class_3850 data) {}
}
