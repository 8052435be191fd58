// Stand-in for Minecraft 1.21.1 ScreenHandlerContext.
package net.minecraft;
import java.util.Optional;
import java.util.function.*;
public interface class_3914 {
	class_3914 field_17304 = new class_3914() {
		public <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> f) { return Optional.empty(); }
	};
	static class_3914 method_17392(class_1937 world, class_2338 pos) {
		return new class_3914() {
			public <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> f) { return Optional.ofNullable(f.apply(world, pos)); }
		};
	}
	<T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> f);
	default void method_17393(BiConsumer<class_1937, class_2338> f) { method_17395((w, p) -> { f.accept(w, p); return null; }); }
	default <T> T method_17396(BiFunction<class_1937, class_2338, T> f, T fallback) { return method_17395(f).orElse(fallback); }
}
