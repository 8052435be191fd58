// Stand-in for MC 1.21.1 VertexConsumer.
package net.minecraft;
/**
 * Overlay, light and normal setters ignore their arguments here, while Minecraft's VertexConsumer
 * writes them.
 */
public interface class_4588 {
	class_4588 method_22912(float x, float y, float z);
	class_4588 method_1336(int r, int g, int b, int a);
	class_4588 method_22913(float u, float v);
	default class_4588 method_22922(int o) { return this; }
	default class_4588 method_60803(int l) { return this; }
	default class_4588 method_60831(class_4587.class_4665 e, float x, float y, float z) { return this; }
	default class_4588 method_56824(class_4587.class_4665 e, float x, float y, float z) {
		var p = e.method_23761().transformPosition(x, y, z, new org.joml.Vector3f());
		return method_22912(p.x, p.y, p.z);
	}
}
