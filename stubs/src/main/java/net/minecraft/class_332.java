// Stand-in for MC 1.21.1 DrawContext: records "kind what x y [w h]" in calls.
package net.minecraft;
import java.util.*;
public class class_332 {
	public final List<String> calls = new ArrayList<>();
	void add(String s, int x, int y, String r) { calls.add(s + " " + x + " " + y + r); }
	public void method_25290(class_2960 t, int x, int y, float u, float v, int w, int h, int tw, int th) { add("texture " + t, x, y, " " + w + " " + h); }
	/**
	 * Reversed corners give negative sizes here; Minecraft swaps them first.
	 */
	public void method_25294(int x, int y, int x2, int y2, int c) { add("fill", x, y, " " + (x2 - x) + " " + (y2 - y)); }
	public int method_51439(class_327 f, class_2561 t, int x, int y, int c, boolean s) { add("text " + t.getString(), x, y, ""); return x + f.method_27525(t); }
	public void method_51427(class_1799 s, int x, int y) { if (!s.method_7960()) add("item " + s, x, y, ""); }
}
