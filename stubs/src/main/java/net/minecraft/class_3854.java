// Stand-in for Minecraft 1.21.1 VillagerType.
package net.minecraft;
public class class_3854 {
	public static final class_3854 field_17073 = new class_3854("plains");
	public class_3854(String name) {}
}
