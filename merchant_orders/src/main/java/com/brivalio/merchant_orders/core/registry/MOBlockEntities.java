/*
 * Registers block entity types for the order terminal, trade crate and order sack, each bound to
 * its block from MOBlocks. A holder registers its type on its first get(). Building a type gets
 * its block, so this can also register that block; register() forces all three.
 */
package com.brivalio.merchant_orders.core.registry;

import com.brivalio.merchant_orders.MerchantOrdersMod;
import com.brivalio.merchant_orders.common.block.entity.OrderSackBlockEntity;
import com.brivalio.merchant_orders.common.block.entity.OrderTerminalBlockEntity;
import com.brivalio.merchant_orders.common.block.entity.TradeCrateBlockEntity;
import com.google.common.base.Suppliers;

import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class MOBlockEntities {
	/**
	 * method_11034(null) builds the type with no data fixer type.
	 */
	public static final Supplier<class_2591<OrderTerminalBlockEntity>> ORDER_TERMINAL = register("order_terminal",
			() -> class_2591.class_2592.<OrderTerminalBlockEntity>method_20528(OrderTerminalBlockEntity::new, MOBlocks.ORDER_TERMINAL.get()).method_11034(null));
	public static final Supplier<class_2591<TradeCrateBlockEntity>> TRADE_CRATE = register("trade_crate",
			() -> class_2591.class_2592.<TradeCrateBlockEntity>method_20528(TradeCrateBlockEntity::new, MOBlocks.TRADE_CRATE.get()).method_11034(null));
	public static final Supplier<class_2591<OrderSackBlockEntity>> ORDER_SACK = register("order_sack",
			() -> class_2591.class_2592.<OrderSackBlockEntity>method_20528(OrderSackBlockEntity::new, MOBlocks.ORDER_SACK.get()).method_11034(null));

	public static void register() {
		ORDER_TERMINAL.get();
		TRADE_CRATE.get();
		ORDER_SACK.get();
	}

	private static <T extends class_2586> Supplier<class_2591<T>> register(String name, Supplier<class_2591<T>> type) {
		// memoize runs the registration once, and later get() calls return the same registered
		// type.
		return Suppliers.memoize(() -> class_2378.method_10230(class_7923.field_41181, class_2960.method_60655(MerchantOrdersMod.MOD_ID, name), type.get()));
	}
}
