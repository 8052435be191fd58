/*
 * Registers the menu types for the order terminal, trade crate and order sack, each enabled with
 * the vanilla feature set.
 */
package com.brivalio.merchant_orders.core.registry;

import com.brivalio.merchant_orders.MerchantOrdersMod;
import com.brivalio.merchant_orders.common.menu.OrderSackMenu;
import com.brivalio.merchant_orders.common.menu.OrderTerminalMenu;
import com.brivalio.merchant_orders.common.menu.TradeCrateMenu;
import com.google.common.base.Suppliers;

import java.util.function.Supplier;

import net.minecraft.class_1703;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

/** Each type builds its menu with the client constructor (syncId, inventory). */
public final class MOMenuTypes {
	public static final Supplier<class_3917<OrderTerminalMenu>> ORDER_TERMINAL = register("order_terminal", OrderTerminalMenu::new);
	/**
	 * TradeCrateMenu::new resolves to the (syncId, inventory) constructor, so a menu made by this
	 * factory has the empty 27-slot grid and cannot sell.
	 */
	public static final Supplier<class_3917<TradeCrateMenu>> TRADE_CRATE = register("trade_crate", TradeCrateMenu::new);
	public static final Supplier<class_3917<OrderSackMenu>> ORDER_SACK = register("order_sack", OrderSackMenu::new);

	public static void register() {
		ORDER_TERMINAL.get();
		TRADE_CRATE.get();
		ORDER_SACK.get();
	}

	private static <T extends class_1703> Supplier<class_3917<T>> register(String name, class_3917.class_3918<T> factory) {
		// The menu type is created inside the memoized supplier, so construction and registration
		// happen together on the first get().
		return Suppliers.memoize(() -> class_2378.method_10230(class_7923.field_41187, class_2960.method_60655(MerchantOrdersMod.MOD_ID, name),
				new class_3917<>(factory, class_7701.field_40182)));
	}
}
