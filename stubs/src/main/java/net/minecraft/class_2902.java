// Stand-in for Minecraft 1.21.1 Heightmap.
package net.minecraft;
import java.util.function.Predicate;
public class class_2902 {
	/**
	 * Holds only one heightmap type; Minecraft has several.
	 */
	public enum class_2903 {
		field_13203(s -> (!s.method_26215() && !s.method_45474() || !s.method_26227().method_15769()) && !s.method_26164(class_3481.field_15503));
		private final Predicate<class_2680> field_16568;
		class_2903(Predicate<class_2680> p) { field_16568 = p; }
		public Predicate<class_2680> method_16402() { return field_16568; }
	}
}
