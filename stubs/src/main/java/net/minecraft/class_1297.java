// Stand-in for Minecraft 1.21.1 Entity.
package net.minecraft;
import java.util.*;
import net.fabricmc.fabric.api.attachment.v1.*;
public class class_1297 implements AttachmentTarget {
	private final Map<AttachmentType<?>, Object> attached = new HashMap<>();
	protected class_1937 world; public int field_6012; private double x, y, z;
	public class_1297(class_1937 world) { this.world = world; }
	public class_1937 method_37908() { return world; }
	/**
	 * Stores the coordinates only; Minecraft's Entity also moves its bounding box.
	 */
	public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	private float yaw;
	public void method_36456(float yaw) { this.yaw = yaw; }
	public class_2350 method_5735() { return class_2350.method_10150(yaw); }
	public double method_5649(double x, double y, double z) {
		x -= this.x; y -= this.y; z -= this.z;
		return x * x + y * y + z * z;
	}
	@SuppressWarnings("unchecked") public <A> A getAttached(AttachmentType<A> t) { return (A) attached.get(t); }
	@SuppressWarnings("unchecked") public <A> A setAttached(AttachmentType<A> t, A v) { return (A) (v == null ? attached.remove(t) : attached.put(t, v)); }
}
