// Stand-in for Minecraft 1.21.1 StructurePool.
package net.minecraft;
import com.mojang.datafixers.util.Pair;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.List;
public class class_3785 {
	private final List<Pair<class_3784, Integer>> field_16864;
	private final ObjectArrayList<class_3784> field_16680 = new ObjectArrayList<>();
	/**
	 * The fallback pool is not kept.
	 */
	public class_3785(class_6880<class_3785> fallback, List<Pair<class_3784, Integer>> counts) {
		field_16864 = counts;
		for (Pair<class_3784, Integer> p : counts) for (int i = 0; i < p.getSecond(); i++) field_16680.add(p.getFirst());
	}
	/**
	 * Returns null when empty; Minecraft returns its empty element.
	 */
	public class_3784 method_16631(class_5819 r) { return field_16680.isEmpty() ? null : field_16680.get(r.method_43048(field_16680.size())); }
	public enum class_3786 { field_16686, field_16687 }
}
