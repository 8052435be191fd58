/*
 * Tests the trade crate, a 27-slot container that sells its contents against cached tier catalogs.
 * Before each test, place() restarts the server, joins a fresh player, places a crate at POS,
 * opens it, and keeps its block entity in crate. sell() draws the crate screen and presses its
 * first button. The wheatCost and wheatTrade helpers find the catalog trade whose first cost is
 * field_8861. count() and dropped() total an item in the crate's 27 slots or among dropped item
 * entities.
 */
package com.brivalio.merchant_orders.common.block;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.class_1802.*;

import com.brivalio.merchant_orders.TestGame;
import com.brivalio.merchant_orders.common.block.entity.TradeCrateBlockEntity;
import com.brivalio.merchant_orders.common.menu.TradeCrateMenu;
import com.brivalio.merchant_orders.common.player.PlayerOrderData;
import com.brivalio.merchant_orders.common.sale.PlayerSaleData;
import com.brivalio.merchant_orders.common.trade.*;
import com.brivalio.merchant_orders.core.registry.MOItems;
import host.Host;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class TradeCrateTest {
	static final class_2338 POS = new class_2338(2, 0, 0);
	static final class_3965 HIT = new class_3965(class_2350.field_11036, POS);
	Host h;
	class_3218 w;
	class_3222 p;
	TradeCrateBlockEntity crate;
	List<String> drawn;

	@BeforeEach
	void place() throws Exception {
		h = TestGame.host();
		w = h.startServer().method_30002();
		p = h.join("t5");
		class_1747 item = MOItems.TRADE_CRATE.get();
		item.method_7712(new class_1750(w, p, new class_1799(item), HIT));
		open(p);
		crate = (TradeCrateBlockEntity) w.method_8321(POS);
	}

	void open(class_3222 pl) {
		w.method_8320(POS).method_55781(w, pl, HIT);
		// The client player is switched too, so sell() acts for whoever opened the crate last.
		class_310.method_1551().field_1761.player = pl;
	}

	void sell(class_3222 pl) throws Exception {
		class_465<?> s = h.openScreen(pl, class_2561.method_43470("Crate"));
		class_332 g = new class_332();
		s.method_25394(g, 0, 0, 0);
		drawn = g.calls;
		// Fields 2 and 3 of the first drawn button are its x and y, and the press lands one pixel
		// inside.
		String[] b = drawn.stream().filter(c -> c.startsWith("button ")).findFirst().get().split(" ");
		assertTrue(s.method_25402(Integer.parseInt(b[2]) + 1, Integer.parseInt(b[3]) + 1, 0));
	}

	void catalogs(long cycle) {
		for (int t = 0; t < 5; t++) TradePoolRegistry.beginCatalogBuild(w, t, cycle).step(Integer.MAX_VALUE);
	}

	int wheatCost(int tier) {
		return wheatTrade(tier).costA().method_7947();
	}

	StoredTrade wheatTrade(int tier) {
		return TradePoolRegistry.cachedCatalog(w, tier, 0).stream().filter(t -> t.costA().method_31574(field_8861)).findFirst().get();
	}

	void fill(class_1792 item, int n) {
		// Slots fill 64 at a time from slot 0 with the remainder last, so 256 fills four slots and
		// 640 fills ten.
		for (int i = 0; n > 0; i++, n -= 64) crate.method_5447(i, new class_1799(item, Math.min(n, 64)));
	}

	int count(class_1792 item) {
		int n = 0;
		for (int i = 0; i < 27; i++) if (crate.method_5438(i).method_31574(item)) n += crate.method_5438(i).method_7947();
		return n;
	}

	int dropped(class_1792 item) {
		return w.entities.stream().map(e -> ((class_1542) e).method_6983()).filter(s -> s.method_31574(item)).mapToInt(class_1799::method_7947).sum();
	}

	@Test
	void placeAndOpen() throws Exception {
		assertInstanceOf(TradeCrateMenu.class, p.field_7512);
		// The menu has 63 slots: the crate's 27 plus the player's 36.
		assertEquals(63, p.field_7512.field_7761.size());
		fill(field_8620, 5);
		assertEquals(5, p.field_7512.field_7761.get(0).method_7677().method_7947());
		// A shift-click on crate slot 0 sends the 5 iron to player slot 8.
		p.field_7512.method_7601(p, 0);
		assertEquals(5, p.method_31548().method_5438(8).method_7947());
		assertEquals(0, count(field_8620));
		sell(p);
		assertTrue(drawn.contains("texture merchant_orders:textures/gui/trade_crate.png 125 37 176 166"));
	}

	// Not cached: nothing; then 16 uses at most, a spent trade sells nothing, overflow drops.
	@Test
	void sellPaysOut() throws Exception {
		fill(field_8861, 256);
		crate.method_5447(5, new class_1799(field_8620, 5));
		// No ticks have passed, so no catalog is cached and this sale leaves all 256 untouched.
		sell(p);
		assertEquals(256, count(field_8861));
		h.tick(5000);
		sell(p);
		// Once warmup has run, one sale uses the tier 0 trade 16 times, so 16 × cost is taken and
		// the iron stays.
		int left = 256 - 16 * wheatCost(0);
		assertEquals(left, count(field_8861));
		assertEquals(5, count(field_8620));
		sell(p);
		assertEquals(left, count(field_8861));
		// The payout merges only with equal stacks: the named one keeps its 5 and its name.
		for (int i = 0; i < 27; i++) crate.method_5447(i, new class_1799(i < 2 ? field_8687 : field_8620, i == 0 ? 5 : i == 1 ? 60 : 64));
		crate.method_5438(0).method_57379(class_9334.field_49631, class_2561.method_43470("Savings"));
		h.tick(99);
		assertEquals(65, count(field_8687));
		h.tick(1);
		// The earlier sale pays 16 emeralds 100 ticks later. Slot 1 grows from 60 to 64, taking 4,
		// the named stack is left alone, and the other 12 drop.
		assertEquals(69, count(field_8687));
		assertEquals("Savings", crate.method_5438(0).method_57824(class_9334.field_49631).getString());
		assertEquals(12, dropped(field_8687));
	}

	// Order xp 10 unlocks tier 1 (its wheat trade buys too), not tier 2.
	@Test
	void unlockedTierSells() throws Exception {
		catalogs(0);
		PlayerOrderData d = PlayerOrderData.load(p, 0);
		d.recordPurchase("x", 10);
		d.save();
		fill(field_8861, 640);
		sell(p);
		// With xp 10, tier 1's wheat trade sells its 16 uses as well as tier 0's.
		assertEquals(640 - 16 * wheatCost(0) - 16 * wheatCost(1), count(field_8861));
	}

	@Test
	void breakDropsAll() throws Exception {
		catalogs(0);
		fill(field_8861, 64);
		crate.method_5447(1, new class_1799(field_8620, 3));
		sell(p);
		int left = count(field_8861);
		w.method_22352(POS, true);
		// The menu of the broken crate closes though another crate stands there now.
		MOItems.TRADE_CRATE.get().method_7712(new class_1750(w, p, new class_1799(MOItems.TRADE_CRATE.get()), HIT));
		h.tick(100);
		assertSame(p.field_7498, p.field_7512);
		// The broken crate drops its contents, and the sale's later payout drops too, since the
		// new crate at POS does not receive it.
		assertEquals(left, dropped(field_8861));
		assertEquals(3, dropped(field_8620));
		// Emeralds dropped equal the trade uses sold, found as wheat spent divided by cost.
		assertEquals((64 - left) / wheatCost(0), dropped(field_8687));
	}

	// Sales carry over a respawn and reset in the next cycle.
	@Test
	void salesPersist() throws Exception {
		catalogs(0);
		fill(field_8861, 256);
		sell(p);
		// The key combines the cycle, the tier and the wheat trade's index in the tier 0 catalog.
		String key = PlayerOrderData.entryKey(w, 0, TradePoolRegistry.cachedCatalog(w, 0, 0).indexOf(wheatTrade(0)));
		assertEquals(16, PlayerSaleData.load(p, 0).sales(key));
		class_3222 q = h.respawn(p);
		open(q);
		int left = count(field_8861);
		// The count survives respawn, so the new player's sale sells nothing more of this trade.
		sell(q);
		assertEquals(left, count(field_8861));
		// Moving to cycle 1 and building its catalogs resets the count, so wheat is sold again.
		w.time = 24000;
		catalogs(1);
		sell(q);
		assertTrue(count(field_8861) < left);
	}
}
