// Stand-in for Minecraft 1.21.1 VillagerData: the stand-in trades do not depend on it.
package net.minecraft;
public class class_3850 {
	public class_3850(class_3854 type, class_3852 profession, int level) {}
}
