// Stand-in for Minecraft 1.21.1 ScreenHandlerType.
package net.minecraft;
public class class_3917<T extends class_1703> {
	private final class_3918<T> field_17344;
	/**
	 * The feature flags are ignored.
	 */
	public class_3917(class_3918<T> f, class_7699 features) { field_17344 = f; }
	public T method_17434(int id, class_1661 inv) { return field_17344.create(id, inv); }
	public interface class_3918<T extends class_1703> { T create(int syncId, class_1661 inv); }
}
