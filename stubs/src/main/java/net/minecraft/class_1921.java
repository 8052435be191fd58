// Stand-in for MC 1.21.1 RenderLayer.
package net.minecraft;
import java.util.*;
public class class_1921 {
	static final Map<class_2960, class_1921> L = new HashMap<>();
	public final class_2960 texture;
	private class_1921(class_2960 t) { texture = t; }
	public static class_1921 method_23580(class_2960 t) { return L.computeIfAbsent(t, class_1921::new); }
}
