/*
 * Swaps the pool key passed to the first registry lookup in the targeted placement method for a
 * configured replacement, so an order board can be placed in a village. Substitution happens only
 * while village spawning is enabled and no order-board piece is in the placed-piece list yet. The
 * spawn roll happens once per instance and is cached in two flags, so later pools in the same run
 * reuse the same outcome. A replacement that does not resolve in the registry leaves the original
 * key in place.
 */
package com.brivalio.merchant_orders.mixin;

import com.mojang.datafixers.util.Either;
import com.brivalio.merchant_orders.common.config.MOConfig;
import com.brivalio.merchant_orders.common.worldgen.VillagePoolIntegrations;

import java.util.List;
import java.util.Set;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3499;
import net.minecraft.class_3781;
import net.minecraft.class_3784;
import net.minecraft.class_3785;
import net.minecraft.class_3790;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(targets = "net.minecraft.class_3778$class_4182")
public class JigsawPlacementPlacerMixin {

    /**
     * Bare order-board id matched against a placed element's template id.
     */
    @Unique
    private static final class_2960 MERCHANT_ORDERS$ORDER_BOARD_STRUCTURE =
            class_2960.method_60655("merchant_orders", "village/order_board");

    /**
     * Registry used to check that a replacement key actually resolves before returning it.
     */
    @Final
    @Shadow
    private class_2378<class_3785> field_25852;

    /**
     * Random source drawn from once for the spawn roll.
     */
    @Final
    @Shadow
    private class_5819 field_18705;

    /**
     * Pieces placed so far; entries of other types are skipped when scanning.
     */
    @Final
    @Shadow
    private List<? super class_3790> field_18704;

    /**
     * Set once the roll has happened; merchantOrders$shouldSpawn is meaningful only after this is
     * true.
     */
    @Unique
    private boolean merchantOrders$spawnDecisionMade;
    @Unique
    private boolean merchantOrders$shouldSpawn;

    /**
     * The returned key becomes the argument of the first registry lookup in that method.
     */
    @ModifyArg(
            method = "method_19306(Lnet/minecraft/class_3790;Lorg/apache/commons/lang3/mutable/MutableObject;IZLnet/minecraft/class_5539;Lnet/minecraft/class_7138;Lnet/minecraft/class_8891;Lnet/minecraft/class_9822;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_2378;method_40264(Lnet/minecraft/class_5321;)Ljava/util/Optional;",
                    ordinal = 0
            )
    )
    private class_5321<class_3785> merchantOrders$selectOrderBoardPool(class_5321<class_3785> sourcePoolKey) {
        // Checked before rolling, so a disabled config or an existing board never consumes a
        // random value.
        if (!MOConfig.SPAWN_IN_VILLAGES.get() || merchantOrders$hasPlacedOrderBoard()) {
            return sourcePoolKey;
        }

        // A null result means this pool has no order-board variant.
        class_2960 replacement = VillagePoolIntegrations.replacementFor(sourcePoolKey.method_29177());
        if (replacement == null) {
            return sourcePoolKey;
        }

        // The roll is made lazily, at the first pool that has a replacement.
        if (!merchantOrders$spawnDecisionMade) {
            merchantOrders$makeSpawnDecision();
        }

        if (!merchantOrders$shouldSpawn) {
            return sourcePoolKey;
        }

        class_5321<class_3785> replacementKey = class_5321.method_29179(class_7924.field_41249, replacement);
        // Keeps the original pool if the replacement key is not present in the registry.
        return this.field_25852.method_40264(replacementKey).isPresent() ? replacementKey : sourcePoolKey;
    }

    @Unique
    private void merchantOrders$makeSpawnDecision() {
        merchantOrders$spawnDecisionMade = true;
        // Percent to fraction: a setting of 25 gives 0.25, so a draw of 0.3 means no board for
        // this instance.
        double chance = MOConfig.VILLAGE_SPAWN_CHANCE_PERCENT.get() / 100.0D;
        merchantOrders$shouldSpawn = this.field_18705.method_43058() < chance;
    }

    @Unique
    private boolean merchantOrders$isOrderBoardElement(class_3784 element) {
        // Only single-pool elements can match; every other element type returns false.
        if (element instanceof class_3781 singlePoolElement) {
            Either<class_2960, class_3499> template =
                    ((SinglePoolElementAccessor) singlePoolElement).merchantOrders$getTemplate();
            // Only the left (id) side of the template can match; a template object on the right
            // yields an empty result.
            return template.left()
                    .filter(id -> MERCHANT_ORDERS$ORDER_BOARD_STRUCTURE.equals(id)
                            || (id.method_12836().equals("merchant_orders")
                                    && Set.of(
                                            "village/luki/plains/order_board",
                                            "village/luki/desert/order_board",
                                            "village/luki/savanna/order_board",
                                            "village/luki/snowy/order_board",
                                            "village/luki/taiga/order_board"
                                    ).contains(id.method_12832())))
                    .isPresent();
        }

        return false;
    }

    @Unique
    private boolean merchantOrders$hasPlacedOrderBoard() {
        // Stops at the first order-board piece; without one, the whole list is scanned on each
        // call.
        for (Object candidate : this.field_18704) {
            if (candidate instanceof class_3790 piece
                    && merchantOrders$isOrderBoardElement(piece.method_16644())) {
                return true;
            }
        }

        return false;
    }
}
