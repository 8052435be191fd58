/*
 * A 27-slot container that buys stored items for emeralds and pays them out after a delay. sell
 * walks the cached catalog of every tier the seller has unlocked and finds trades that take one
 * item alone and give emeralds. It removes the matching items from the slots, records the sales
 * per player and cycle, and adds the emeralds to a pending payout. serverTick counts the payout
 * delay down, puts the emeralds into the slots and drops any overflow. dropPendingDelivery drops
 * an unpaid payout instead. Slots, payout and timer are all saved in NBT.
 */
package com.brivalio.merchant_orders.common.block.entity;

import com.brivalio.merchant_orders.common.MOConstants;
import com.brivalio.merchant_orders.common.config.MOConfig;
import com.brivalio.merchant_orders.common.event.CommonEvents;
import com.brivalio.merchant_orders.common.menu.TradeCrateMenu;
import com.brivalio.merchant_orders.common.player.PlayerOrderData;
import com.brivalio.merchant_orders.common.sale.PlayerSaleData;
import com.brivalio.merchant_orders.common.trade.TradePoolRegistry;
import com.brivalio.merchant_orders.core.registry.MOBlockEntities;

import net.minecraft.class_1262;
import net.minecraft.class_1264;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2624;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

public final class TradeCrateBlockEntity extends class_2624 {
	/**
	 * Ticks between the first sale of a payout and the emeralds appearing.
	 */
	public static final int PAYOUT_TICKS = 100;
	private class_2371<class_1799> items = class_2371.method_10213(27, class_1799.field_8037);
	/**
	 * Emeralds owed but not yet placed; 0 means no payout is pending.
	 */
	private int payoutEmeralds;
	/**
	 * Ticks left until the payout; only used while payoutEmeralds is above 0.
	 */
	private int payoutTicks;

	public TradeCrateBlockEntity(class_2338 pos, class_2680 state) {
		super(MOBlockEntities.TRADE_CRATE.get(), pos, state);
	}

	// Trades of unlocked tiers that take costA alone for emeralds buy it, within the uses left.
	public boolean sell(class_3222 seller) {
		class_3218 level = seller.method_51469();
		// If the market is not ready, sell queues a catalog warmup for the seller, shows a
		// preparing message and sells nothing.
		if (!CommonEvents.isCatalogMarketReady(level)) {
			CommonEvents.queueCatalogWarmup(seller);
			seller.method_7353(class_2561.method_43471("message.merchant_orders.market_preparing"), true);
			return false;
		}
		// The cycle is game time divided by the refresh interval; time 50000 with 24000 gives
		// cycle 2. The same cycle selects the xp, the sales record and the catalog.
		long cycle = level.method_8510() / MOConfig.catalogRefreshTicks();
		int unlocked = MOConstants.unlockedTier(PlayerOrderData.load(seller, cycle).xp());
		PlayerSaleData sales = PlayerSaleData.load(seller, cycle);
		int emeralds = 0;
		// Covers tiers 0 through the unlocked tier inclusive. A tier with no cached catalog
		// contributes nothing.
		for (int tier = 0; tier <= unlocked; tier++) {
			var catalog = TradePoolRegistry.cachedCatalog(level, tier, cycle);
			for (int index = 0; catalog != null && index < catalog.size(); index++) {
				var trade = catalog.get(index);
				// Only trades with a costA, no costB and an emerald result qualify.
				if (trade.costA().method_7960() || !trade.costB().method_7960() || !trade.result().method_31574(class_1802.field_8687)) continue;
				String entry = PlayerOrderData.entryKey(level, tier, index);
				class_1792 item = trade.costA().method_7909();
				int available = 0;
				// Counts the item across all 27 slots, matching by item type alone.
				for (class_1799 stack : items) if (stack.method_31574(item)) available += stack.method_7947();
				// Uses are capped by the whole costA batches in stock and by the seller's uses
				// left. For example, 25 items at 10 per use, with maxUses 5 and 1 already sold,
				// gives min(2, 4) = 2.
				int uses = Math.min(available / trade.costA().method_7947(), trade.maxUses() - sales.sales(entry));
				if (uses <= 0) continue;
				// Removes exactly uses × the costA count, starting from the first slots. A
				// leftover partial batch stays in the crate.
				int remove = uses * trade.costA().method_7947();
				for (class_1799 stack : items) {
					if (remove > 0 && stack.method_31574(item)) {
						int taken = Math.min(remove, stack.method_7947());
						stack.method_7934(taken);
						remove -= taken;
					}
				}
				// Sales are recorded here but saved only after the loop, and only when some
				// emeralds were earned.
				sales.recordSales(entry, uses);
				emeralds += uses * trade.result().method_7947();
			}
		}
		if (emeralds == 0) {
			return false;
		}
		sales.save();
		// The delay starts with the first sale of a payout. Later sales join that payout without
		// restarting the timer.
		if (payoutEmeralds == 0) payoutTicks = PAYOUT_TICKS;
		payoutEmeralds += emeralds;
		this.method_5431();
		return true;
	}

	public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, TradeCrateBlockEntity crate) {
		// The pre-decrement pays out on the tick payoutTicks reaches 0, which is PAYOUT_TICKS
		// ticks after it was set. A loaded timer of 0 with emeralds owed pays on the next tick.
		if (crate.payoutEmeralds <= 0 || --crate.payoutTicks > 0) return;
		int emeralds = crate.payoutEmeralds;
		class_1799 emerald = new class_1799(class_1802.field_8687);
		crate.payoutEmeralds = 0;
		// Stacks that the payout merges with first, then empty slots; what does not fit drops.
		for (int pass = 0; pass < 2; pass++) {
			for (int slot = 0; slot < crate.items.size() && emeralds > 0; slot++) {
				class_1799 stack = crate.items.get(slot);
				// Pass 0 tops up existing emerald stacks, and pass 1 fills empty slots. With 70
				// owed and one stack of 60, that stack gets 4, an empty slot gets 64, and the next
				// empty slot gets 2.
				if (pass == 0 ? class_1799.method_31577(stack, emerald) : stack.method_7960()) {
					int added = Math.min(emeralds, emerald.method_7914() - stack.method_7947());
					// Replaces the slot with a new emerald stack of the combined count.
					crate.items.set(slot, emerald.method_46651(stack.method_7947() + added));
					emeralds -= added;
				}
			}
		}
		// Whatever did not fit drops at the block; 0 drops nothing.
		drop(level, pos, emeralds);
		crate.method_5431();
	}

	public void dropPendingDelivery() {
		// Drops any owed emeralds at once and resets the payout, so serverTick cannot pay them
		// again.
		if (this.field_11863 != null) drop(this.field_11863, this.method_11016(), payoutEmeralds);
		payoutEmeralds = 0;
		payoutTicks = 0;
	}

	private static void drop(class_1937 level, class_2338 pos, int emeralds) {
		// Drops in stacks of the emerald's maximum size; 150 with a maximum of 64 drops 64, 64 and
		// 22.
		for (int max = class_1802.field_8687.method_7882(); emeralds > 0; emeralds -= max) {
			class_1264.method_5449(level, pos.method_10263(), pos.method_10264(), pos.method_10260(), new class_1799(class_1802.field_8687, Math.min(emeralds, max)));
		}
	}

	@Override
	protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
		super.method_11007(tag, registries);
		class_1262.method_5426(tag, items, registries);
		tag.method_10569("PayoutEmeralds", payoutEmeralds);
		tag.method_10569("PayoutTicks", payoutTicks);
	}

	@Override
	protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
		super.method_11014(tag, registries);
		// Starts from 27 empty slots, so slots missing from the tag end up empty instead of
		// keeping old stacks.
		items = class_2371.method_10213(27, class_1799.field_8037);
		class_1262.method_5429(tag, items, registries);
		payoutEmeralds = tag.method_10550("PayoutEmeralds");
		payoutTicks = tag.method_10550("PayoutTicks");
	}

	@Override
	public int method_5439() {
		// Must match the 27 slots created for items.
		return 27;
	}

	@Override
	protected class_2371<class_1799> method_11282() {
		return items;
	}

	@Override
	protected void method_11281(class_2371<class_1799> items) {
		this.items = items;
	}

	@Override
	protected class_2561 method_17823() {
		return class_2561.method_43471("container.merchant_orders.trade_crate");
	}

	@Override
	protected class_1703 method_5465(int syncId, class_1661 inventory) {
		return new TradeCrateMenu(syncId, inventory, this);
	}
}
