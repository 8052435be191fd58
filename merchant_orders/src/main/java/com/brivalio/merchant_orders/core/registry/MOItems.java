/*
 * Registers a block item for each of the three blocks; the order sack uses its own OrderSackItem
 * class.
 */
package com.brivalio.merchant_orders.core.registry;

import com.brivalio.merchant_orders.MerchantOrdersMod;
import com.brivalio.merchant_orders.common.item.OrderSackItem;
import com.google.common.base.Suppliers;

import java.util.function.Supplier;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class MOItems {
	/**
	 * Getting an item first gets its block, so the block is registered before the item whatever
	 * order the register() calls run in.
	 */
	public static final Supplier<class_1747> ORDER_TERMINAL = register("order_terminal",
			() -> new class_1747(MOBlocks.ORDER_TERMINAL.get(), new class_1792.class_1793()));
	public static final Supplier<class_1747> TRADE_CRATE = register("trade_crate",
			() -> new class_1747(MOBlocks.TRADE_CRATE.get(), new class_1792.class_1793()));
	public static final Supplier<OrderSackItem> ORDER_SACK = register("order_sack",
			() -> new OrderSackItem(MOBlocks.ORDER_SACK.get(), new class_1792.class_1793()));

	public static void register() {
		ORDER_TERMINAL.get();
		TRADE_CRATE.get();
		ORDER_SACK.get();
	}

	private static <T extends class_1792> Supplier<T> register(String name, Supplier<T> item) {
		// Registers the item on its first get() and returns the same instance afterwards.
		return Suppliers.memoize(() -> class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MerchantOrdersMod.MOD_ID, name), item.get()));
	}
}
