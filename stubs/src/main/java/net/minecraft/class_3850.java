// Stand-in for Minecraft 1.21.1 VillagerData.
package net.minecraft;
public class class_3850 {
	private final class_3852 profession;
	private final int level;
	public class_3850(class_3854 type, class_3852 profession, int level) { this.profession = profession; this.level = level; }
}
