// Stand-in for Minecraft 1.21.1 ItemGroup.
package net.minecraft;
import java.util.*;
import java.util.function.Supplier;
public class class_1761 {
	private final class_7914 entries;
	private List<class_1799> stacks;
	private class_1761(class_7913 b) { entries = b.entries; }
	public static class_7913 method_47307(class_7915 row, int column) { return new class_7913(); }
	public Collection<class_1799> method_47313() {
		// Built on the first call with a null context, whereas Minecraft fills the stacks only
		// when the group's entries are updated.
		if (stacks == null) entries.accept(null, (stacks = new ArrayList<>())::add);
		return stacks;
	}
	public enum class_7915 { field_41049, field_41050 }
	public record class_8128(class_7225.class_7874 comp_1253) {}
	public interface class_7914 { void accept(class_8128 context, class_7704 entries); }
	public interface class_7704 {
		void method_45420(class_1799 stack);
		default void method_45421(class_1935 item) { method_45420(new class_1799(item)); }
	}
	public static class class_7913 {
		private class_7914 entries = (c, e) -> {};
		public class_7913 method_47321(class_2561 t) { return this; }
		public class_7913 method_47320(Supplier<class_1799> icon) { return this; }
		public class_7913 method_47317(class_7914 c) { entries = c; return this; }
		public class_1761 method_47324() { return new class_1761(this); }
	}
}
