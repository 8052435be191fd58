// Stand-in for Minecraft 1.21.1 StructureStart (pieces are not built or saved).
package net.minecraft;
import java.util.List;
public final class class_3449 {
	public static final class_3449 field_16713 = new class_3449(null, new class_1923(0, 0), 0, new class_6624(List.of()));
	private final class_3195 field_16714;
	private final class_1923 field_29070;
	private final class_6624 field_34940;
	/**
	 * The reference count is dropped.
	 */
	public class_3449(class_3195 s, class_1923 pos, int references, class_6624 children) { field_16714 = s; field_29070 = pos; field_34940 = children; }
	public List<class_3443> method_14963() { return field_34940.pieces; }
	public class_3195 method_16656() { return field_16714; }
	public class_1923 method_34000() { return field_29070; }
	/**
	 * Places nothing, unlike Minecraft, which places its pieces inside the box.
	 */
	public void method_14974(class_5281 w, class_5138 a, class_2794 g, class_5819 r, class_3341 box, class_1923 chunk) {}
	public class_2487 method_14972(class_6625 c, class_1923 chunk) {
		class_2487 nbt = new class_2487();
		// Writes no references or children, which Minecraft saves.
		nbt.method_10582("id", field_34940.pieces.isEmpty() ? "INVALID" : c.comp_134().method_30530(class_7924.field_41246).method_10221(field_16714).toString());
		nbt.method_10569("ChunkX", chunk.field_9181);
		nbt.method_10569("ChunkZ", chunk.field_9180);
		return nbt;
	}
	public static class_3449 method_41621(class_6625 c, class_2487 nbt, long seed) {
		String id = nbt.method_10558("id");
		class_3195 s = id.equals("INVALID") ? null : c.comp_134().method_30530(class_7924.field_41246).method_10223(class_2960.method_12829(id));
		return id.equals("INVALID") ? field_16713 : s == null ? null : new class_3449(s, new class_1923(nbt.method_10550("ChunkX"), nbt.method_10550("ChunkZ")), 0, new class_6624(List.of()));
	}
}
