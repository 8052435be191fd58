package com.brivalio.merchant_orders.mixin;

import com.brivalio.merchant_orders.common.item.OrderSackItem;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets {@link OrderSackItem} decide the max stack size per stack instance by
 * intercepting the item-stack query and returning the sack's own limit.
 */
@Mixin(class_1799.class)
public abstract class OrderSackStackSizeMixin {
    /**
     * Cancels only for sack stacks. Every other item falls through to the normal stack-size
     * computation.
     */
    @Inject(method = "method_7914", at = @At("HEAD"), cancellable = true)
    private void merchantOrders$sackLimit(CallbackInfoReturnable<Integer> cir) {
        // The cast through Object is needed because the mixin class is not statically the target
        // type.
        class_1799 stack = (class_1799) (Object) this;
        if (stack.method_7909() instanceof OrderSackItem sack) {
            cir.setReturnValue(sack.getMaxStackSize(stack));
        }
    }
}
