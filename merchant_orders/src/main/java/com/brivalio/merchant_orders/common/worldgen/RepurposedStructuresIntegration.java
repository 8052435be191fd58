/*
 * Adds a merchant_orders:spawn_in_villages condition to Repurposed Structures' json_conditions
 * registry when that mod is loaded.
 */
package com.brivalio.merchant_orders.common.worldgen;

import com.brivalio.merchant_orders.common.config.MOConfig;

import java.util.function.Supplier;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Registers merchant_orders:spawn_in_villages into Repurposed Structures' json conditions registry. */
public final class RepurposedStructuresIntegration {
    private static boolean registered;

    private RepurposedStructuresIntegration() {
    }

    /**
     * Synchronized so that the registered check and the registration happen together for
     * concurrent callers.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void register() {
        if (registered || !FabricLoader.getInstance().isModLoaded("repurposed_structures")) {
            return;
        }
        // Found by id, naming no Repurposed Structures class; RSConditionsRegistry's mixin calls again.
        class_7923.field_41167.method_17966(class_2960.method_60655("repurposed_structures", "json_conditions")).ifPresent(registry -> {
            // Uses a method reference, so the condition reads the config value each time it is
            // checked, not once here.
            Supplier<Boolean> condition = MOConfig.SPAWN_IN_VILLAGES::get;
            class_2378.method_10230((class_2378<Supplier<Boolean>>) registry, class_2960.method_60655("merchant_orders", "spawn_in_villages"), condition);
            registered = true;
        });
    }
}
