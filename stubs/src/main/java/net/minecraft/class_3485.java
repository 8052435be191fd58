// Stand-in for Minecraft 1.21.1 StructureTemplateManager: templates by id, blank when unknown.
package net.minecraft;
import java.util.*;
public class class_3485 {
	private final Map<class_2960, class_3499> field_15513 = new HashMap<>();
	public class_3499 method_15091(class_2960 id) { return field_15513.computeIfAbsent(id, i -> new class_3499()); }
}
