/*
 * Menu for a 36-slot order sack. Menu slots 0–35 are the sack and accept only what
 * SackRules.canStore allows; slots 36–62 are the player's main inventory and 63–71 the hotbar.
 * Shift-click moves stacks between the sack and the player area. On the server, closing an emptied
 * sack removes its block.
 */
package com.brivalio.merchant_orders.common.menu;

import com.brivalio.merchant_orders.common.block.entity.OrderSackBlockEntity;
import com.brivalio.merchant_orders.common.inventory.SackRules;
import com.brivalio.merchant_orders.core.registry.MOMenuTypes;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3914;

public final class OrderSackMenu extends class_1703 {
	private final class_1263 sackInventory;
	private final class_3914 access;
	private final boolean clientSide;

	public OrderSackMenu(int syncId, class_1661 inventory) {
		// Client-side constructor with a blank 36-slot container and no world access. The client
		// flag keeps close from touching blocks.
		this(syncId, inventory, new class_1277(36), class_3914.field_17304, true);
	}

	public OrderSackMenu(int syncId, class_1661 inventory, class_1263 sackInventory, class_3914 access, boolean clientSide) {
		super(MOMenuTypes.ORDER_SACK.get(), syncId);
		this.sackInventory = sackInventory;
		this.access = access;
		this.clientSide = clientSide;
		// 4x9 sack slots over the player's inventory and hotbar, on the 187x223 panel.
		for (int i = 0; i < 36; i++) {
			// Sack slot i sits at x 13 + 18 × (i mod 9), y 18 + 18 × (i / 9), so slot 35 lands at
			// (157, 72).
			this.method_7621(new class_1735(sackInventory, i, 13 + i % 9 * 18, 18 + i / 9 * 18) {
				@Override
				public boolean method_7680(class_1799 stack) {
					return SackRules.canStore(stack);
				}
			});
		}
		for (int i = 9; i < 45; i++) {
			// i from 9 to 44 maps through i % 36 to inventory 9–35, then hotbar 0–8. Main rows sit
			// at y 141 to 177, and the hotbar at y 199.
			this.method_7621(new class_1735(inventory, i % 36, 13 + i % 9 * 18, i < 36 ? 123 + i / 9 * 18 : 199));
		}
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		class_1735 slot = this.field_7761.get(index);
		class_1799 stack = slot.method_7677();
		class_1799 original = stack.method_7972();
		// Sack stacks go into the player area, filled from the end; player stacks go into the
		// sack. Returning empty when nothing moved ends the shift-click.
		if (stack.method_7960() || !(index < 36 ? this.method_7616(stack, 36, 72, true) : this.method_7616(stack, 0, 36, false))) {
			return class_1799.field_8037;
		}
		// Writes back the remainder, or the empty stack once the slot is drained.
		slot.method_53512(stack.method_7960() ? class_1799.field_8037 : stack);
		return original;
	}

	@Override
	public boolean method_7597(class_1657 player) {
		return this.sackInventory.method_5443(player);
	}

	@Override
	public void method_7595(class_1657 player) {
		super.method_7595(player);
		// A delivery sack is a parcel: once emptied, closing it removes the block.
		if (!this.clientSide && this.sackInventory instanceof OrderSackBlockEntity sack && !sack.hasAnyItem()) {
			this.access.method_17393((world, pos) -> {
				// Removes the block only if it still holds this same sack, so a block replaced in
				// the meantime is left alone.
				if (world.method_8321(pos) == sack) world.method_8650(pos, false);
			});
		}
	}
}
