// Stand-in for MC 1.21.1 BlockEntityRendererFactory.
package net.minecraft;
public interface class_5614<T extends class_2586> {
	class_827<T> create(class_5615 c);
	record class_5615(class_898 method_43334, class_327 method_32143) {}
}
