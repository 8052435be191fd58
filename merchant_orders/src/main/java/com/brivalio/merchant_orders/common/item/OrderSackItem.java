/*
 * A block item for the order sack whose stack size drops to 1 once the sack has contents, so
 * filled sacks never stack. Empty sacks use the item's normal maximum.
 */
package com.brivalio.merchant_orders.common.item;

import com.brivalio.merchant_orders.common.inventory.SackData;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;

public final class OrderSackItem extends class_1747 {
	public OrderSackItem(class_2248 block, class_1792.class_1793 settings) {
		super(block, settings);
	}

	// OrderSackStackSizeMixin answers method_7914 with this: use the item's own max.
	public int getMaxStackSize(class_1799 stack) {
		return SackData.hasContents(stack) ? 1 : this.method_7882();
	}
}
