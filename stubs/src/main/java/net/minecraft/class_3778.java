// Stand-in for Minecraft 1.21.1 StructurePoolBasedGenerator: breadth-first; a child sits at its jigsaw, parent's rotation.
package net.minecraft;
import java.util.*;
import org.apache.commons.lang3.mutable.MutableObject;
public class class_3778 {
	public static void method_27230(class_7138 noise, int maxSize, boolean box, class_2794 gen, class_3485 m, class_5539 world, class_5819 r,
			class_2378<class_3785> pools, class_3790 first, List<class_3790> pieces, class_265 shape, class_8891 alias, class_9822 liquid) {
		class_4182 g = new class_4182(pools, maxSize, gen, m, pieces, r);
		pieces.add(first);
		g.field_18706.add(new class_4181(first, new MutableObject<>(shape), 0));
		for (class_4181 p; (p = g.field_18706.poll()) != null; ) g.method_19306(p.comp_2017(), p.comp_2018(), p.comp_2019(), box, world, noise, alias, liquid);
	}
	record class_4181(class_3790 comp_2017, MutableObject<class_265> comp_2018, int comp_2019) {}
	static final class class_4182 {
		private final class_2378<class_3785> field_25852;
		private final int field_18700;
		private final class_3485 field_18703;
		private final List<? super class_3790> field_18704;
		private final class_5819 field_18705;
		final Deque<class_4181> field_18706 = new ArrayDeque<>();
		class_4182(class_2378<class_3785> pools, int maxSize, class_2794 gen, class_3485 m, List<? super class_3790> children, class_5819 r) {
			field_25852 = pools; field_18700 = maxSize; field_18703 = m; field_18704 = children; field_18705 = r;
		}
		void method_19306(class_3790 piece, MutableObject<class_265> shape, int depth, boolean box, class_5539 world, class_7138 noise, class_8891 alias, class_9822 liquid) {
			if (depth >= field_18700) return;
			for (class_3499.class_3501 j : piece.method_16644().method_16627(field_18703, piece.method_16648(), piece.method_16888(), field_18705)) {
				class_5321<class_3785> key = alias.lookup(class_5321.method_29179(class_7924.field_41249, class_2960.method_12829(j.comp_1343().method_10558("pool"))));
				// One weighted pick; Minecraft tries each element and the fallback pool.
				class_3784 e = field_25852.method_40264(key).map(p -> p.comp_349().method_16631(field_18705)).orElse(null);
				if (e == null) continue;
				// Unlike Minecraft, the child isn't aligned by a matching jigsaw, its rotation
				// isn't chosen, and no collision with the shape is tested.
				class_3790 child = new class_3790(field_18703, e, j.comp_1341(), 0, piece.method_16888(), new class_3341(j.comp_1341()), liquid);
				field_18704.add(child);
				field_18706.add(new class_4181(child, shape, depth + 1));
			}
		}
	}
}
