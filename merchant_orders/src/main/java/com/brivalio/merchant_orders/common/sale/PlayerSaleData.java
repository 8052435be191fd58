/*
 * Counts how many uses a seller has sold of each catalog entry this cycle, under SaleData in the
 * player's attachment data. load copies the counts and discards them when the stored cycle
 * differs, recordSales adds to that copy, and save writes the tag back.
 */
package com.brivalio.merchant_orders.common.sale;

import com.brivalio.merchant_orders.common.player.ModDataAttachments;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

/** A seller's uses of each catalog entry (PlayerOrderData.entryKey) this cycle. */
public final class PlayerSaleData {
	private static final String KEY = "SaleData";
	private final class_1657 player;
	private final long cycle;
	private final class_2487 sales;

	private PlayerSaleData(class_1657 player, long cycle, class_2487 sales) {
		this.player = player;
		this.cycle = cycle;
		this.sales = sales;
	}

	public static PlayerSaleData load(class_1657 player, long cycle) {
		class_2487 tag = ModDataAttachments.get(player).method_10562(KEY);
		class_2487 sales = tag.method_10537("Cycle") == cycle ? tag.method_10562("Sales").method_10553() : new class_2487();
		return new PlayerSaleData(player, cycle, sales);
	}

	public int sales(String entry) {
		return sales.method_10550(entry);
	}

	public void recordSales(String entry, int uses) {
		// A missing entry reads as 0, so recording 3 and then 2 stores 5.
		sales.method_10569(entry, sales(entry) + uses);
	}

	public void save() {
		class_2487 tag = new class_2487();
		tag.method_10544("Cycle", cycle);
		tag.method_10566("Sales", sales.method_10553());
		class_2487 data = ModDataAttachments.get(player);
		data.method_10566(KEY, tag);
		ModDataAttachments.set(player, data);
	}

	public static void copy(class_1657 original, class_1657 clone) {
		class_2487 from = ModDataAttachments.get(original);
		// Only SaleData is copied, as a separate copy, and only when the original has it; the
		// clone's other data stays as it was.
		if (from.method_10545(KEY)) {
			class_2487 data = ModDataAttachments.get(clone);
			data.method_10566(KEY, from.method_10562(KEY).method_10553());
			ModDataAttachments.set(clone, data);
		}
	}
}
