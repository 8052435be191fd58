// Stand-in for Minecraft 1.21.1 TradeOffers: a few professions with plain trades per level.
package net.minecraft;
import it.unimi.dsi.fastutil.ints.*;
import java.util.*;
public class class_3853 {
	public static final Map<class_3852, Int2ObjectMap<class_1652[]>> field_17067 = new LinkedHashMap<>();
	static {
		prof("none");
		trades(prof("farmer"), class_1802.field_8861, class_1802.field_8229);
		trades(prof("weaponsmith"), class_1802.field_8713, class_1802.field_8371);
		trades(prof("armorer"), class_1802.field_8713, class_1802.field_8620);
	}
	private static class_3852 prof(String id) { return class_2378.method_10230(class_7923.field_41195, class_2960.method_60656(id), new class_3852(id)); }
	private static void trades(class_3852 p, class_1792 buy, class_1792 sell) {
		Int2ObjectMap<class_1652[]> m = new Int2ObjectOpenHashMap<>();
		for (int i = 1; i <= 5; i++) {
			int l = i;
			// Each level gets the same two offers in scaled amounts, unlike Minecraft's varied
			// per-profession lists.
			m.put(l, new class_1652[] {
				(e, r) -> new class_1914(new class_9306(buy, 8 + 4 * l + r.method_43048(4)), new class_1799(class_1802.field_8687), 16, 2 * l, 0.05F),
				(e, r) -> new class_1914(new class_9306(class_1802.field_8687, l), new class_1799(sell), 12, 5 * l, 0.05F)
			});
		}
		field_17067.put(p, m);
	}
	public interface class_1652 { class_1914 method_7246(class_1297 entity, class_5819 random); }
}
