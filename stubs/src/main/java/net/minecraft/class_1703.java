// Stand-in for Minecraft 1.21.1 ScreenHandler; syncTo does what vanilla syncs to the client.
package net.minecraft;
import java.util.*;
public abstract class class_1703 {
	public final class_2371<class_1735> field_7761 = class_2371.method_10211();
	public final int field_7763;
	private final class_3917<?> field_17493;
	private final List<class_3913> field_17285 = new ArrayList<>();
	protected class_1703(class_3917<?> type, int id) { field_17493 = type; field_7763 = id; }
	/**
	 * A null type throws NullPointerException here, whereas Minecraft throws
	 * UnsupportedOperationException.
	 */
	public class_3917<?> method_17358() { return Objects.requireNonNull(field_17493); }
	protected class_1735 method_7621(class_1735 s) { s.field_7874 = field_7761.size(); field_7761.add(s); return s; }
	protected void method_17360(class_3913 d) { field_17285.add(d); }
	public boolean method_7604(class_1657 p, int id) { return false; }
	public abstract class_1799 method_7601(class_1657 p, int slot);
	public abstract boolean method_7597(class_1657 p);
	/**
	 * Empty here, whereas Minecraft returns or drops the cursor stack.
	 */
	public void method_7595(class_1657 p) {}
	/**
	 * Empty here, whereas Minecraft sends changed slots and properties to listeners.
	 */
	public void method_7623() {}
	protected static boolean method_17695(class_3914 ctx, class_1657 p, class_2248 k) {
		return ctx.method_17396((w, b) -> w.method_8320(b).method_27852(k)
				&& p.method_5649(b.method_10263() + 0.5, b.method_10264() + 0.5, b.method_10260() + 0.5) <= 64.0, true);
	}
	protected boolean method_7616(class_1799 s, int start, int end, boolean fromLast) {
		boolean moved = false;
		for (int pass = 0; pass < 2; pass++) for (int k = 0; k < end - start && !s.method_7960(); k++) {
			class_1735 slot = field_7761.get(fromLast ? end - 1 - k : start + k);
			class_1799 t = slot.method_7677();
			if (pass == 0 && !t.method_7960() && class_1799.method_31577(s, t)) {
				int n = Math.min(s.method_7947(), slot.method_7676(t) - t.method_7947());
				if (n > 0) { t.method_7933(n); s.method_7934(n); slot.method_7668(); moved = true; }
			} else if (pass == 1 && t.method_7960() && slot.method_7680(s)) {
				slot.method_53512(s.method_7971(Math.min(s.method_7947(), slot.method_7676(s))));
				return true;
			}
		}
		return moved;
	}
	public void syncTo(class_1703 c) {
		for (int i = 0; i < field_7761.size(); i++) c.field_7761.get(i).method_7673(field_7761.get(i).method_7677().method_7972());
		for (int i = 0; i < field_17285.size(); i++) for (int j = 0; j < field_17285.get(i).method_17389(); j++) c.field_17285.get(i).method_17391(j, field_17285.get(i).method_17390(j));
	}
}
