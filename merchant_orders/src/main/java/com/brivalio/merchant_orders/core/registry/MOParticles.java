/*
 * Registers the delivery sparkle as a simple particle type with no options. This happens on the
 * first get() of DELIVERY_SPARKLE, which register() forces.
 */
package com.brivalio.merchant_orders.core.registry;

import com.brivalio.merchant_orders.MerchantOrdersMod;
import com.google.common.base.Suppliers;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class MOParticles {
	public static final Supplier<class_2400> DELIVERY_SPARKLE = Suppliers.memoize(() -> class_2378.method_10230(class_7923.field_41180,
			class_2960.method_60655(MerchantOrdersMod.MOD_ID, "delivery_sparkle"), FabricParticleTypes.simple()));

	public static void register() {
		DELIVERY_SPARKLE.get();
	}
}
