package com.brivalio.merchant_orders.mixin;

import com.brivalio.merchant_orders.common.worldgen.RepurposedStructuresIntegration;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Registers this mod's Repurposed Structures integration once
 * {@code RSConditionsRegistry} has finished its static initialisation.
 * {@code @Pseudo} because Repurposed Structures may not be installed.
 */
@Pseudo
@Mixin(targets = "com/telepathicgrunt/repurposedstructures/modinit/RSConditionsRegistry", remap = false)
public abstract class RepurposedConditionsMixin {
    /**
     * Runs at the tail of the static initialiser, so the registry's static fields are already set.
     * This runs once per class load, and never when the mod is absent.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"), remap = false)
    private static void merchantOrders$registerCondition(CallbackInfo ci) {
        RepurposedStructuresIntegration.register();
    }
}
