/*
 * Maps the five vanilla village house pools to the mod's pools with the same path.
 */
package com.brivalio.merchant_orders.common.worldgen;

import java.util.List;

import net.minecraft.class_2960;

/** The order-board pool standing in for a vanilla village house pool, else null. */
public final class VillagePoolIntegrations {
    private static final List<String> TYPES = List.of("plains", "desert", "savanna", "snowy", "taiga");

    private VillagePoolIntegrations() {
    }

    public static class_2960 replacementFor(class_2960 poolId) {
        for (String type : TYPES) {
            String path = "village/" + type + "/houses";
            // For example, minecraft:village/desert/houses gives
            // merchant_orders:village/desert/houses, while minecraft:village/desert/streets or any
            // non-minecraft namespace gives null.
            if (poolId.equals(class_2960.method_60656(path))) {
                return class_2960.method_60655("merchant_orders", path);
            }
        }
        return null;
    }
}
