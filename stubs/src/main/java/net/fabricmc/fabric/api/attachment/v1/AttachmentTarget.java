// Stand-in for Fabric API's AttachmentTarget; implementers store values by type.
package net.fabricmc.fabric.api.attachment.v1;
public interface AttachmentTarget {
	<A> A getAttached(AttachmentType<A> type);
	<A> A setAttached(AttachmentType<A> type, A value);
	default <A> A getAttachedOrCreate(AttachmentType<A> type) {
		A value = getAttached(type);
		if (value == null) setAttached(type, value = type.initializer().get());
		return value;
	}
	default boolean hasAttached(AttachmentType<?> type) { return getAttached(type) != null; }
}
