/*
 * Grants this mod's advancements to a player: a purchase awards the root and first-trade
 * advancements and then the tier advancements, and tier syncing can also run alone from a point
 * total. Each grant looks the advancement up by id in the "merchant_orders" namespace and does
 * nothing if none exists.
 */
package com.brivalio.merchant_orders.common.advancement;

import com.brivalio.merchant_orders.common.MOConstants;

import net.minecraft.class_167;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

public final class MOAdvancements {
	private MOAdvancements() {}

	/**
	 * Root and first trade are awarded even when xp is 0; the repeat inside syncUnlockedTiers is
	 * harmless because award skips finished progress.
	 */
	public static void onPurchase(class_3222 player, int xp) {
		award(player, "root", "obtained_board");
		award(player, "first_trade", "completed");
		syncUnlockedTiers(player, xp);
	}

	/** Unlocks all tier advancements implied by the given point total. */
	public static void syncUnlockedTiers(class_3222 player, int xp) {
		// Any XP also implies the root and first trade advancements.
		if (xp > 0) {
			award(player, "root", "obtained_board");
			award(player, "first_trade", "completed");
		}

		int unlocked = MOConstants.unlockedTier(xp);
		// Tier ids are offset by one, so an unlockedTier of 3 grants tier_2, tier_3 and tier_4,
		// while 0 or less grants none.
		for (int tier = 1; tier <= unlocked; tier++) {
			award(player, "tier_" + (tier + 1), "completed");
		}
	}

	private static void award(class_3222 player, String path, String criterion) {
		class_8779 advancement = player.field_13995.method_3851()
				.method_12896(class_2960.method_60655("merchant_orders", path));
		if (advancement == null) {
			return;
		}
		class_167 progress = player.method_14236().method_12882(advancement);
		if (!progress.method_740()) {
			player.method_14236().method_12878(advancement, criterion);
		}
	}
}
