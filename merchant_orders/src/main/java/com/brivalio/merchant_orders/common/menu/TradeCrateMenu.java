/*
 * Shows a 27-slot trade crate above the player's inventory, moves stacks between the two on
 * shift-click and sells the crate's contents on button 0. The client constructor backs the grid
 * with an empty 27-slot inventory, so a sale only happens for a server player on a real
 * TradeCrateBlockEntity.
 */
package com.brivalio.merchant_orders.common.menu;

import com.brivalio.merchant_orders.common.block.entity.TradeCrateBlockEntity;
import com.brivalio.merchant_orders.core.registry.MOMenuTypes;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class TradeCrateMenu extends class_1703 {
	private final class_1263 crate;

	public TradeCrateMenu(int syncId, class_1661 inventory) {
		this(syncId, inventory, new class_1277(27));
	}

	public TradeCrateMenu(int syncId, class_1661 inventory, class_1263 crate) {
		super(MOMenuTypes.TRADE_CRATE.get(), syncId);
		this.crate = crate;
		// 3x9 crate slots over the player's inventory and hotbar, on a 176x166 panel.
		for (int i = 0; i < 27; i++) {
			this.method_7621(new class_1735(crate, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
		}
		// i 9..35 maps to inventory slots 9..35 at y 84..120, which are menu slots 27..53; i
		// 36..44 wraps to hotbar slots 0..8 at y 142, which are menu slots 54..62.
		for (int i = 9; i < 45; i++) {
			this.method_7621(new class_1735(inventory, i % 36, 8 + i % 9 * 18, i < 36 ? 66 + i / 9 * 18 : 142));
		}
	}

	@Override
	public boolean method_7604(class_1657 player, int id) {
		if (id == 0 && this.crate instanceof TradeCrateBlockEntity tradeCrate && player instanceof class_3222 seller) {
			tradeCrate.sell(seller);
			return true;
		}
		return false;
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		class_1735 slot = this.field_7761.get(index);
		class_1799 stack = slot.method_7677();
		class_1799 original = stack.method_7972();
		// Crate slots fill the player range 27..62 starting from its end, and player slots fill
		// the crate. An empty slot, or a move that shifts nothing, returns the empty stack.
		if (stack.method_7960() || !(index < 27 ? this.method_7616(stack, 27, 63, true) : this.method_7616(stack, 0, 27, false))) {
			return class_1799.field_8037;
		}
		slot.method_53512(stack.method_7960() ? class_1799.field_8037 : stack);
		return original;
	}

	@Override
	public boolean method_7597(class_1657 player) {
		return this.crate.method_5443(player);
	}
}
