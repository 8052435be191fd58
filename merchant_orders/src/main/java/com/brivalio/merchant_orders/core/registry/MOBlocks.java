/*
 * Registers the order terminal, trade crate and order sack blocks under the mod id.
 */
package com.brivalio.merchant_orders.core.registry;

import com.brivalio.merchant_orders.MerchantOrdersMod;
import com.brivalio.merchant_orders.common.block.OrderSackBlock;
import com.brivalio.merchant_orders.common.block.OrderTerminalBlock;
import com.brivalio.merchant_orders.common.block.TradeCrateBlock;
import com.google.common.base.Suppliers;

import java.util.function.Supplier;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/** A holder registers on its first get(); register() runs them in order. */
public final class MOBlocks {
	/**
	 * The terminal and sack are marked non-opaque with method_22488, and the crate keeps the
	 * default. Hardness is 2.5 for the terminal and crate and 0.8 for the sack.
	 */
	public static final Supplier<OrderTerminalBlock> ORDER_TERMINAL = register("order_terminal",
			() -> new OrderTerminalBlock(class_4970.class_2251.method_9637().method_9632(2.5F).method_22488()));
	public static final Supplier<TradeCrateBlock> TRADE_CRATE = register("trade_crate",
			() -> new TradeCrateBlock(class_4970.class_2251.method_9637().method_9632(2.5F)));
	public static final Supplier<OrderSackBlock> ORDER_SACK = register("order_sack",
			() -> new OrderSackBlock(class_4970.class_2251.method_9637().method_9632(0.8F).method_22488()));

	public static void register() {
		ORDER_TERMINAL.get();
		TRADE_CRATE.get();
		ORDER_SACK.get();
	}

	private static <T extends class_2248> Supplier<T> register(String name, Supplier<T> block) {
		// Each holder must be got before block registration closes. register() does this for all
		// three, and the items and block entities also get them.
		return Suppliers.memoize(() -> class_2378.method_10230(class_7923.field_41175, class_2960.method_60655(MerchantOrdersMod.MOD_ID, name), block.get()));
	}
}
