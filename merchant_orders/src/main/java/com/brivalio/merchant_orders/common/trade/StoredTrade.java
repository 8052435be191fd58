package com.brivalio.merchant_orders.common.trade;

import net.minecraft.class_1799;

/** One catalog entry; costB is field_8037 when the trade has no second cost. */
public record StoredTrade(class_1799 costA, class_1799 costB, class_1799 result, int maxUses, int xp) {
}
