// Stand-in for MC 1.21.1 TextRenderer.
package net.minecraft;
import java.util.*;
import org.joml.Matrix4f;
public class class_327 {
	public final List<String> drawn = new ArrayList<>();
	/**
	 * Assumes six pixels per character; Minecraft measures each glyph.
	 */
	public int method_1727(String s) { return 6 * s.length(); }
	public int method_27525(class_5348 t) { return method_1727(t.getString()); }
	public int method_30882(class_2561 t, float x, float y, int c, boolean s, Matrix4f m, class_4597 v, class_6415 l, int bg, int light) {
		drawn.add(t.getString() + " " + l + " " + Integer.toHexString(bg));
		return (int) x + method_27525(t);
	}
	public enum class_6415 { field_33993, field_33994, field_33995 }
}
