// Stand-in for Minecraft 1.21.1 PlayerInventory (36 main slots).
package net.minecraft;
import java.util.Collections;
public class class_1661 implements class_1263 {
	public final class_1657 field_7546;
	public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
	public class_1661(class_1657 player) { field_7546 = player; }
	/**
	 * Counts only the 36 main slots, whereas Minecraft also counts armor and offhand, giving 41.
	 */
	public int method_5439() { return 36; }
	public boolean method_5442() { return field_7547.stream().allMatch(class_1799::method_7960); }
	public class_1799 method_5438(int i) { return field_7547.get(i); }
	public class_1799 method_5434(int i, int n) { return field_7547.get(i).method_7960() ? class_1799.field_8037 : field_7547.get(i).method_7971(n); }
	public class_1799 method_5441(int i) { return field_7547.set(i, class_1799.field_8037); }
	public void method_5447(int i, class_1799 s) { field_7547.set(i, s); }
	/**
	 * Empty here, whereas Minecraft increments a change counter.
	 */
	public void method_5431() {}
	public boolean method_5443(class_1657 p) { return true; }
	public void method_5448() { Collections.fill(field_7547, class_1799.field_8037); }
	public boolean method_7394(class_1799 s) {
		int before = s.method_7947();
		for (int pass = 0; pass < 2; pass++) for (int i = 0; i < 36 && !s.method_7960(); i++) {
			class_1799 t = field_7547.get(i);
			if (pass == 0 && !t.method_7960() && class_1799.method_31577(t, s)) {
				int n = Math.min(s.method_7947(), t.method_7914() - t.method_7947());
				if (n > 0) { t.method_7933(n); s.method_7934(n); }
			} else if (pass == 1 && t.method_7960()) field_7547.set(i, s.method_7971(Math.min(s.method_7947(), s.method_7914())));
		}
		return s.method_7947() < before;
	}
}
