// Stand-in for MC 1.21.1 EntityRenderDispatcher.
package net.minecraft;
import org.joml.*;
/**
 * The camera is a bare position vector here.
 */
public class class_898 {
	public final Vector3d camera = new Vector3d();
	public final Quaternionf field_21794 = new Quaternionf();
	public double method_3959(double x, double y, double z) { return camera.distanceSquared(x, y, z); }
	public Quaternionf method_24197() { return field_21794; }
}
