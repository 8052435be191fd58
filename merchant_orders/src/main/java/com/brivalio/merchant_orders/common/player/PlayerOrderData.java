/*
 * Keeps a player's order xp and this cycle's purchase count per catalog entry under OrderData in
 * the player's attachment data. load makes a working copy and recordPurchase changes only that
 * copy; nothing is stored until save writes the whole tag back.
 */
package com.brivalio.merchant_orders.common.player;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

/** Order xp and this cycle's purchases per catalog entry, in the player's persistent data. */
public final class PlayerOrderData {
	private static final String KEY = "OrderData";
	private final class_1657 player;
	private final long cycle;
	private int xp;
	private final class_2487 purchases;

	private PlayerOrderData(class_1657 player, long cycle, int xp, class_2487 purchases) {
		this.player = player;
		this.cycle = cycle;
		this.xp = xp;
		this.purchases = purchases;
	}

	public static PlayerOrderData load(class_1657 player, long cycle) {
		// A player with no OrderData gets an empty tag here, so xp starts at 0. The purchases tag
		// is copied, so edits stay off the stored data until save.
		class_2487 tag = ModDataAttachments.get(player).method_10562(KEY);
		// Purchases count for one cycle only; xp is kept.
		class_2487 purchases = tag.method_10537("Cycle") == cycle ? tag.method_10562("Purchases").method_10553() : new class_2487();
		return new PlayerOrderData(player, cycle, tag.method_10550("Xp"), purchases);
	}

	public static String entryKey(class_1937 level, int tier, int index) {
		// Tier 2, index 5 in the overworld gives minecraft:overworld/2/5, so each dimension's
		// catalogs keep separate counts.
		return level.method_27983().method_29177() + "/" + tier + "/" + index;
	}

	public int xp() {
		return xp;
	}

	public int purchases(String entry) {
		return purchases.method_10550(entry);
	}

	public void recordPurchase(String entry, int tradeXp) {
		purchases.method_10569(entry, purchases.method_10550(entry) + 1);
		xp += tradeXp;
	}

	public void save() {
		class_2487 tag = new class_2487();
		tag.method_10569("Xp", xp);
		tag.method_10544("Cycle", cycle);
		// The cycle is stored with the counts so that load can drop them once the cycle moves on.
		tag.method_10566("Purchases", purchases.method_10553());
		class_2487 data = ModDataAttachments.get(player);
		data.method_10566(KEY, tag);
		ModDataAttachments.set(player, data);
	}

	public static void copyPersistentData(class_1657 original, class_1657 clone) {
		ModDataAttachments.copy(original, clone);
	}
}
