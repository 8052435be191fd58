/*
 * Registers the three delivery sounds (wait tick, wait tock and incoming), each on its first
 * get().
 */
package com.brivalio.merchant_orders.core.registry;

import com.brivalio.merchant_orders.MerchantOrdersMod;
import com.google.common.base.Suppliers;

import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class MOSoundEvents {
	public static final Supplier<class_3414> DELIVERY_WAIT_TICK = register("delivery_wait_tick");
	public static final Supplier<class_3414> DELIVERY_WAIT_TOCK = register("delivery_wait_tock");
	public static final Supplier<class_3414> DELIVERY_INCOMING = register("delivery_incoming");

	public static void register() {
		DELIVERY_WAIT_TICK.get();
		DELIVERY_WAIT_TOCK.get();
		DELIVERY_INCOMING.get();
	}

	private static Supplier<class_3414> register(String name) {
		// Builds the id once and uses it as both the registry key and the sound's own id, so the
		// two always match.
		class_2960 id = class_2960.method_60655(MerchantOrdersMod.MOD_ID, name);
		// method_47908 makes a variable-range sound from the id.
		return Suppliers.memoize(() -> class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id)));
	}
}
