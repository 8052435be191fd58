/*
 * Accepts items that are not order sacks themselves, so sacks cannot nest, and only when
 * method_31568 allows the item.
 */
package com.brivalio.merchant_orders.common.inventory;

import com.brivalio.merchant_orders.common.item.OrderSackItem;

import net.minecraft.class_1799;

public final class SackRules {
	private SackRules() {}

	public static boolean canStore(class_1799 stack) {
		return !(stack.method_7909() instanceof OrderSackItem) && stack.method_7909().method_31568();
	}
}
