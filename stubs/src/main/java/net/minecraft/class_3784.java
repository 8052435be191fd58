// Stand-in for Minecraft 1.21.1 StructurePoolElement.
package net.minecraft;
import java.util.List;
public abstract class class_3784 {
	private final class_3785.class_3786 field_16862;
	protected class_3784(class_3785.class_3786 p) { field_16862 = p; }
	public class_3785.class_3786 method_16624() { return field_16862; }
	public abstract List<class_3499.class_3501> method_16627(class_3485 m, class_2338 pos, class_2470 r, class_5819 random);
}
