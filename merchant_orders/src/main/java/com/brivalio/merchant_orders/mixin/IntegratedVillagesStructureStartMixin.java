/*
 * Adds a flag to the mixed-in class that records whether an integrated board was placed, and keeps
 * it across save and load. After method_14974 finishes, IntegratedVillagesPlacement.place gets the
 * instance, level, bounds and chunk, plus the instance again as the flag holder so it can read and
 * set the flag. When method_14972 returns its tag, the flag is written only if true. When the
 * static method_41621 returns an instance, the flag is restored from the tag it loaded from.
 */
package com.brivalio.merchant_orders.mixin;

import com.brivalio.merchant_orders.common.worldgen.IntegratedVillageBoardState;
import com.brivalio.merchant_orders.common.worldgen.IntegratedVillagesPlacement;

import net.minecraft.class_1923;
import net.minecraft.class_2487;
import net.minecraft.class_2794;
import net.minecraft.class_3341;
import net.minecraft.class_3449;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6625;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3449.class)
public abstract class IntegratedVillagesStructureStartMixin implements IntegratedVillageBoardState {
    /**
     * Volatile makes a write from one thread visible to reads on another; the default false means
     * new instances start without a board.
     */
    @Unique
    private volatile boolean merchantOrders$integratedBoardPlaced;

    @Override
    public boolean merchantOrders$hasIntegratedBoard() {
        return merchantOrders$integratedBoardPlaced;
    }

    @Override
    public void merchantOrders$setIntegratedBoard(boolean placed) {
        merchantOrders$integratedBoardPlaced = placed;
    }

    @Inject(method = "method_14974(Lnet/minecraft/class_5281;Lnet/minecraft/class_5138;Lnet/minecraft/class_2794;Lnet/minecraft/class_5819;Lnet/minecraft/class_3341;Lnet/minecraft/class_1923;)V", at = @At("TAIL"))
    private void merchantOrders$placeIntegratedBoard(class_5281 level, class_5138 structures, class_2794 generator, class_5819 random, class_3341 bounds, class_1923 chunk, CallbackInfo callback) {
        // The cast through Object is needed because the compiler only sees the mixin type; this is
        // passed twice, as the target and as the IntegratedVillageBoardState holder.
        IntegratedVillagesPlacement.place((class_3449) (Object) this, level, bounds, chunk, this);
    }

    @Inject(method = "method_14972(Lnet/minecraft/class_6625;Lnet/minecraft/class_1923;)Lnet/minecraft/class_2487;", at = @At("RETURN"))
    private void merchantOrders$saveBoardState(class_6625 context, class_1923 chunk, CallbackInfoReturnable<class_2487> callback) {
        // Writing only when true leaves tags of instances without a board unchanged.
        if (merchantOrders$integratedBoardPlaced) {
            callback.getReturnValue().method_10556("merchant_orders:integrated_board_placed", true);
        }
    }

    @Inject(method = "method_41621(Lnet/minecraft/class_6625;Lnet/minecraft/class_2487;J)Lnet/minecraft/class_3449;", at = @At("RETURN"))
    private static void merchantOrders$loadBoardState(class_6625 context, class_2487 tag, long seed, CallbackInfoReturnable<class_3449> callback) {
        class_3449 result = callback.getReturnValue();
        // Null and the shared static field_16713 instance are skipped, since setting the flag on a
        // shared instance would affect every place that returns it.
        if (result != null && result != class_3449.field_16713) {
            ((IntegratedVillageBoardState) (Object) result).merchantOrders$setIntegratedBoard(
                    tag.method_10577("merchant_orders:integrated_board_placed"));
        }
    }
}
