// Stand-in for Minecraft 1.21.1 AdvancementProgress (every criterion required).
package net.minecraft;
import java.util.*;
public class class_167 {
	private final Map<String, Boolean> criteria = new LinkedHashMap<>();
	public class_167(Collection<String> names) { names.forEach(n -> criteria.put(n, false)); }
	public boolean method_740() { return !criteria.isEmpty() && !criteria.containsValue(false); }
	public boolean method_743(String name) { return criteria.replace(name, false, true); }
}
