/*
 * Registers the mod's creative tab, with the terminal as its icon, listing the terminal, trade
 * crate and order sack.
 */
package com.brivalio.merchant_orders.core.registry;

import com.brivalio.merchant_orders.MerchantOrdersMod;
import com.google.common.base.Suppliers;

import java.util.function.Supplier;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class MOCreativeTabs {
	/**
	 * Places the tab in the top row, column 0; the first get() of MAIN registers it, once.
	 */
	public static final Supplier<class_1761> MAIN = Suppliers.memoize(() -> class_2378.method_10230(class_7923.field_44687,
			class_2960.method_60655(MerchantOrdersMod.MOD_ID, "main"), class_1761.method_47307(class_1761.class_7915.field_41049, 0)
					.method_47321(class_2561.method_43471("itemGroup.merchant_orders"))
					.method_47320(() -> new class_1799(MOItems.ORDER_TERMINAL.get()))
					.method_47317((context, entries) -> {
						// Entries appear in this order, and StartTest checks that order.
						entries.method_45421(MOItems.ORDER_TERMINAL.get());
						entries.method_45421(MOItems.TRADE_CRATE.get());
						entries.method_45421(MOItems.ORDER_SACK.get());
					})
					.method_47324()));

	public static void register() {
		MAIN.get();
	}
}
