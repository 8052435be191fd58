/*
 * Exposes a single pool element's template as an Either of id or template object, read by the
 * placement mixin to recognise order-board pieces.
 */
package com.brivalio.merchant_orders.mixin;

import com.mojang.datafixers.util.Either;

import net.minecraft.class_2960;
import net.minecraft.class_3499;
import net.minecraft.class_3781;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3781.class)
public interface SinglePoolElementAccessor {
    @Accessor("field_24015")
    Either<class_2960, class_3499> merchantOrders$getTemplate();
}
