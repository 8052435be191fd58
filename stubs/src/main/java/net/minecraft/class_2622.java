// Stand-in for Minecraft 1.21.1 BlockEntityUpdateS2CPacket (keeps the update tag).
package net.minecraft;
public class class_2622 implements class_2596<Object> {
	private final class_2487 field_12039;
	private class_2622(class_2487 nbt) { field_12039 = nbt; }
	public static class_2622 method_38585(class_2586 be) {
		return new class_2622(be.method_16887(be.method_10997() == null ? null : be.method_10997().method_30349()));
	}
}
