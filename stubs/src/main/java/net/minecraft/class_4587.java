// Stand-in for MC 1.21.1 MatrixStack.
package net.minecraft;
import java.util.*;
import org.joml.*;
/**
 * Entries hold no normal matrix, unlike Minecraft's MatrixStack entries.
 */
public class class_4587 {
	private final Deque<class_4665> s = new ArrayDeque<>(List.of(new class_4665(new Matrix4f())));
	public class_4665 method_23760() { return s.getLast(); }
	public void method_22903() { s.addLast(new class_4665(new Matrix4f(method_23760().m))); }
	public void method_22909() { s.removeLast(); }
	public void method_22904(double x, double y, double z) { method_23760().m.translate((float) x, (float) y, (float) z); }
	public void method_22907(Quaternionf q) { method_23760().m.rotate(q); }
	public void method_22905(float x, float y, float z) { method_23760().m.scale(x, y, z); }
	public static class class_4665 {
		final Matrix4f m;
		class_4665(Matrix4f m) { this.m = m; }
		public Matrix4f method_23761() { return m; }
	}
}
