/*
 * Wires client-side presentation to objects registered by the common entry point. Each of the
 * three menu types gets a screen factory, the sparkle particle type gets its provider, and two
 * block entity types get renderers. Each .get() is resolved here, so those registry entries must
 * already exist when this runs.
 */
package com.brivalio.merchant_orders.client;

import com.brivalio.merchant_orders.client.particle.DeliverySparkleParticle;
import com.brivalio.merchant_orders.client.renderer.DeliveryIndicatorRenderer;
import com.brivalio.merchant_orders.client.renderer.OrderSackRenderer;
import com.brivalio.merchant_orders.client.screen.OrderSackScreen;
import com.brivalio.merchant_orders.client.screen.OrderTerminalScreen;
import com.brivalio.merchant_orders.client.screen.TradeCrateScreen;
import com.brivalio.merchant_orders.core.registry.MOBlockEntities;
import com.brivalio.merchant_orders.core.registry.MOMenuTypes;
import com.brivalio.merchant_orders.core.registry.MOParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.class_3929;

public final class MOClientEvents implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Each lambda receives the menu, the player inventory and the title, and builds the
        // matching screen. The three menu types map one to one onto the three screen classes.
        class_3929.method_17542(MOMenuTypes.ORDER_TERMINAL.get(), (menu, inv, title) -> new OrderTerminalScreen(menu, inv, title));
        class_3929.method_17542(MOMenuTypes.TRADE_CRATE.get(), (menu, inv, title) -> new TradeCrateScreen(menu, inv, title));
        class_3929.method_17542(MOMenuTypes.ORDER_SACK.get(), (menu, inv, title) -> new OrderSackScreen(menu, inv, title));
        ParticleFactoryRegistry.getInstance().register(MOParticles.DELIVERY_SPARKLE.get(), DeliverySparkleParticle.Provider::new);
        // The terminal's block entity is drawn by the delivery indicator renderer, not by a
        // renderer named after the terminal.
        BlockEntityRendererRegistry.register(MOBlockEntities.ORDER_SACK.get(), OrderSackRenderer::new);
        BlockEntityRendererRegistry.register(MOBlockEntities.ORDER_TERMINAL.get(), DeliveryIndicatorRenderer::new);
    }
}
