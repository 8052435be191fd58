// Stand-in for MC 1.21.1 BlockEntityRenderer.
package net.minecraft;
public interface class_827<T extends class_2586> {
	void method_3569(T e, float d, class_4587 m, class_4597 v, int l, int o);
	default boolean method_3563(T e) { return false; }
}
