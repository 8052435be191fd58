// Stand-in for Minecraft 1.21.1 PlayerAdvancementTracker.
package net.minecraft;
import java.util.*;
public class class_2985 {
	private final Map<class_8779, class_167> progress = new HashMap<>();
	public class_167 method_12882(class_8779 a) { return progress.computeIfAbsent(a, k -> new class_167(k.comp_1920().comp_1915().keySet())); }
	/**
	 * Grants only; Minecraft also runs rewards and announcements.
	 */
	public boolean method_12878(class_8779 a, String criterion) { return method_12882(a).method_743(criterion); }
}
