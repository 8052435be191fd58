// Stand-in for MC 1.21.1 VertexConsumerProvider; Immediate records vertices (x y z r g b a u v) by layer.
package net.minecraft;
import java.util.*;
public interface class_4597 {
	class_4588 getBuffer(class_1921 l);
	class class_4598 implements class_4597, class_4588 {
		public final Map<class_1921, List<float[]>> vertices = new LinkedHashMap<>();
		List<float[]> vs;
		float[] v;
		public class_4588 getBuffer(class_1921 l) { vs = vertices.computeIfAbsent(l, k -> new ArrayList<>()); return this; }
		public class_4588 method_22912(float x, float y, float z) { vs.add(v = new float[] {x, y, z, 0, 0, 0, 0, 0, 0}); return this; }
		public class_4588 method_1336(int r, int g, int b, int a) { v[3] = r; v[4] = g; v[5] = b; v[6] = a; return this; }
		public class_4588 method_22913(float u, float w) { v[7] = u; v[8] = w; return this; }
	}
}
