/*
 * Serves as the common entry point that Fabric calls once at startup. It loads the configuration,
 * runs each registration step in a fixed sequence, and logs one line once all of them have
 * returned. No state is kept on the instance. Every step works through static registries and event
 * hooks held in other classes.
 */
package com.brivalio.merchant_orders;

import com.mojang.logging.LogUtils;
import com.brivalio.merchant_orders.common.config.MOConfig;
import com.brivalio.merchant_orders.common.event.CommonEvents;
import com.brivalio.merchant_orders.common.player.ModDataAttachments;
import com.brivalio.merchant_orders.common.worldgen.RepurposedStructuresIntegration;
import com.brivalio.merchant_orders.core.registry.MOBlockEntities;
import com.brivalio.merchant_orders.core.registry.MOBlocks;
import com.brivalio.merchant_orders.core.registry.MOCreativeTabs;
import com.brivalio.merchant_orders.core.registry.MOItems;
import com.brivalio.merchant_orders.core.registry.MOMenuTypes;
import com.brivalio.merchant_orders.core.registry.MOParticles;
import com.brivalio.merchant_orders.core.registry.MOSoundEvents;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;

public final class MerchantOrdersMod implements ModInitializer {
    public static final String MOD_ID = "merchant_orders";
    public static final Logger LOGGER = LogUtils.getLogger();

    @Override
    public void onInitialize() {
        // The config spec is loaded before any registration call, so its values are already in
        // place for every step below.
        MOConfig.SPEC.load();
        ModDataAttachments.bootstrap();
        MOBlocks.register();
        MOItems.register();
        MOBlockEntities.register();
        MOMenuTypes.register();
        MOSoundEvents.register();
        MOParticles.register();
        MOCreativeTabs.register();
        RepurposedStructuresIntegration.register();
        CommonEvents.register();
        LOGGER.info("Merchant Orders Fabric initialized. Developer: samplemaker");
    }
}
