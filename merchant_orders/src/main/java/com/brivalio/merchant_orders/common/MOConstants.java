package com.brivalio.merchant_orders.common;

public final class MOConstants {
	public static final int TIERS = 5;
	// Order xp needed for tiers 1..4, as villager levels unlock.
	private static final int[] TIER_XP = {10, 70, 150, 250};

	private MOConstants() {}

	public static int unlockedTier(int xp) {
		int tier = 0;
		while (tier < TIER_XP.length && xp >= TIER_XP[tier]) tier++;
		return tier;
	}
}
