// Stand-in for Fabric API's AttachmentRegistry: builds types and keeps them for the host.
package net.fabricmc.fabric.api.attachment.v1;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.class_2960;
public final class AttachmentRegistry {
	public static final List<AttachmentType<?>> TYPES = new ArrayList<>();
	public static <A> AttachmentType<A> create(class_2960 id, Consumer<Builder<A>> setup) {
		Builder<A> b = new Builder<>();
		setup.accept(b);
		AttachmentType<A> type = new AttachmentType<>(id, b.initializer, b.codec, b.copyOnDeath);
		// A repeated identifier is kept twice here; Fabric API rejects it.
		TYPES.add(type);
		return type;
	}
	public static final class Builder<A> {
		Supplier<A> initializer;
		Codec<A> codec;
		boolean copyOnDeath;
		public Builder<A> initializer(Supplier<A> s) { initializer = s; return this; }
		public Builder<A> persistent(Codec<A> c) { codec = c; return this; }
		public Builder<A> copyOnDeath() { copyOnDeath = true; return this; }
	}
}
