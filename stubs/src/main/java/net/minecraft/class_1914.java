// Stand-in for Minecraft 1.21.1 TradeOffer.
package net.minecraft;
import java.util.Optional;
public class class_1914 {
	private final class_9306 field_9146;
	private final Optional<class_9306> field_9143;
	private final class_1799 field_9148;
	private final int field_9144, field_18679;
	public class_1914(class_9306 buy, class_1799 sell, int maxUses, int xp, float priceMultiplier) { this(buy, Optional.empty(), sell, maxUses, xp, priceMultiplier); }
	/**
	 * Ignores priceMultiplier and keeps no uses, demand or special-price state, all of which
	 * Minecraft tracks.
	 */
	public class_1914(class_9306 buy, Optional<class_9306> buyB, class_1799 sell, int maxUses, int xp, float priceMultiplier) {
		field_9146 = buy; field_9143 = buyB; field_9148 = sell; field_9144 = maxUses; field_18679 = xp;
	}
	public class_1799 method_8246() { return field_9146.comp_2427(); }
	public class_1799 method_8247() { return field_9143.map(b -> b.comp_2427().method_7972()).orElse(class_1799.field_8037); }
	public class_1799 method_8250() { return field_9148; }
	public int method_8248() { return field_9144; }
	public int method_19279() { return field_18679; }
}
