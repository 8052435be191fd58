/*
 * Tests the two-wide, two-tall order terminal: placing and breaking its four cells, catalog
 * caching and warmup over time, the trading screen, timed delivery of the pending sack and its
 * client indicator, saved player progress, and custom trade files. Before each test, start()
 * restarts the server and joins a player through the shared host. It also sets the client's
 * player, so screens opened through the host act for that player. Helpers return results as
 * strings: state() gives emeralds held, pending sack contents and cycle-0 xp, and advs() gives
 * earned advancements in a fixed order. click() finds a drawn button by label and presses just
 * inside its corner.
 */
package com.brivalio.merchant_orders.common.block;

import static com.brivalio.merchant_orders.common.block.OrderTerminalBlock.*;
import static com.brivalio.merchant_orders.common.player.PlayerOrderData.load;
import static com.brivalio.merchant_orders.common.trade.TradePoolRegistry.*;
import static net.minecraft.class_1802.*;
import static net.minecraft.class_2350.*;
import static net.minecraft.class_2415.*;
import static net.minecraft.class_2756.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brivalio.merchant_orders.TestGame;
import com.brivalio.merchant_orders.common.block.entity.*;
import com.brivalio.merchant_orders.common.config.*;
import com.brivalio.merchant_orders.common.event.CommonEvents;
import com.brivalio.merchant_orders.common.inventory.SackData;
import com.brivalio.merchant_orders.common.menu.OrderTerminalMenu;
import com.brivalio.merchant_orders.core.registry.*;
import host.Host;
import java.io.StringReader;
import java.nio.file.*;
import java.util.*;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class OrderTerminalTest {
	static final class_2338 A = new class_2338(2, 0, 2);
	static final class_2680 DIRT = class_2246.field_10566.method_9564();
	Host h;
	class_3218 w;
	class_3222 p;

	@BeforeEach void start() throws Exception {
		h = TestGame.host();
		w = h.startServer().method_30002();
		p = h.join("t3");
		class_310.method_1551().field_1761.player = p;
	}

	class_1269 place(class_2338 at) {
		class_1747 item = MOItems.ORDER_TERMINAL.get();
		return item.method_7712(new class_1750(w, p, new class_1799(item), new class_3965(field_11036, at)));
	}
	void use(class_2338 at) { w.method_8320(at).method_55781(w, p, new class_3965(field_11036, at)); }
	OrderTerminalBlockEntity te(class_2338 at) { return (OrderTerminalBlockEntity) w.method_8321(at); }
	// The player looks south: the terminal faces north, its right is west.
	static class_2338[] cells(class_2338 a, class_2350 right) {
		// The order is anchor, right neighbour, above the anchor, above the right neighbour.
		// parts() relies on it: indices above 1 are the upper half and odd indices are the right
		// cells.
		class_2338 r = a.method_10093(right);
		return new class_2338[] {a, r, a.method_10084(), r.method_10084()};
	}
	static void parts(Map<class_2338, class_2680> m, class_2338 a, class_2350 f) {
		class_2338[] c = cells(a, f.method_10160());
		// Each cell must carry facing f, the half given by its index, and RIGHT true only at odd
		// indices.
		for (int i = 0; i < 4; i++) assertEquals(f + " " + (i > 1 ? field_12609 : field_12607) + " " + (i % 2 == 1),
				m.get(c[i]).method_11654(FACING) + " " + m.get(c[i]).method_11654(HALF) + " " + m.get(c[i]).method_11654(RIGHT));
	}
	static String items(List<class_1799> l) { return l.stream().filter(x -> !x.method_7960()).toList().toString(); }
	static String sack(class_1297 item) { return items(SackData.read(((class_1542) item).method_6983())); }
	/**
	 * The PendingSack compound is read from the terminal's serialized tag at A and turned back
	 * into a stack before its non-empty contents are listed.
	 */
	String pending() { return items(SackData.read(class_1799.method_57359(w.method_30349(), te(A).method_38244(w.method_30349()).method_10562("PendingSack")))); }
	String state() {
		int emeralds = p.method_31548().field_7547.stream().filter(s -> s.method_7909() == field_8687).mapToInt(class_1799::method_7947).sum();
		return emeralds + " " + pending() + " " + load(p, 0).xp();
	}
	String advs() {
		return List.of("root", "first_trade", "tier_2", "tier_3", "tier_4", "tier_5").stream().filter(id -> p.method_14236()
				.method_12882(h.server.method_3851().method_12896(class_2960.method_60655("merchant_orders", id))).method_740()).toList().toString();
	}
	class_465<?> s;
	String draw() {
		class_332 g = new class_332();
		(s = h.openScreen(p, class_2561.method_43470("t"))).method_25394(g, 0, 0, 0);
		return String.join("\n", g.calls);
	}
	boolean click(String label, int n) {
		// The trailing space in the prefix stops one label from matching a longer one. The n-th
		// match is taken, orElseThrow fails the test when fewer were drawn, and fields 2 and 3 are
		// the button's x and y.
		String[] b = draw().lines().filter(l -> l.startsWith("button screen.merchant_orders." + label + " ")).skip(n).findFirst().orElseThrow().split(" ");
		return s.method_25402(Integer.parseInt(b[2]) + 1, Integer.parseInt(b[3]) + 1, 0);
	}

	@Test void placeAndBreak() {
		// The DIRT block sits one up and one west of A, in the upper right cell since the right
		// side is west, so placement must fail and leave A empty.
		w.method_8652(A.method_10069(-1, 1, 0), DIRT, 3);
		assertEquals(class_1269.field_5814, place(A));
		assertTrue(w.method_8320(A).method_26215());
		w.method_8650(A.method_10069(-1, 1, 0), false);
		class_2338[] c = cells(A, field_11039);
		// Each of the four cells is broken in turn. Whichever one breaks, all four cells vanish
		// and one item drops holding the 5 emeralds added to the order.
		for (class_2338 broken : c) {
			place(A);
			Map<class_2338, class_2680> m = new HashMap<>();
			for (class_2338 x : c) {
				m.put(x, w.method_8320(x));
				assertEquals(x == A, w.method_8321(x) != null);
			}
			parts(m, A, field_11043);
			te(A).addToOrder(new class_1799(field_8687, 5));
			w.entities.clear();
			w.method_22352(broken, true);
			for (class_2338 x : c) assertTrue(w.method_8320(x).method_26215() && w.method_8321(x) == null);
			assertEquals("[[5 minecraft:emerald]]", w.entities.stream().map(OrderTerminalTest::sack).toList().toString());
		}
		// Structure placement mirrors then rotates both the cells and their states.
		place(A);
		for (class_2415 mi : class_2415.values()) for (class_2470 ro : class_2470.values()) {
			Map<class_2338, class_2680> m = new HashMap<>();
			for (class_2338 x : c) {
				// Offsets are taken from A at x 2, z 2. One mirror value negates x and another
				// negates z, and the offset is then rotated, matching how the states are mirrored
				// then rotated.
				int dx = x.method_10263() - 2, dz = x.method_10260() - 2;
				m.put(new class_2338(mi == field_11301 ? -dx : dx, x.method_10264(), mi == field_11300 ? -dz : dz).method_10070(ro),
						w.method_8320(x).method_26185(mi).method_26186(ro));
			}
			// The transformed layout's lower cell without RIGHT becomes the anchor, so parts()
			// checks that the other cells sit where the transformed facing puts them.
			var a = m.entrySet().stream().filter(e -> e.getValue().method_11654(HALF) == field_12607 && !e.getValue().method_11654(RIGHT)).findFirst().orElseThrow();
			parts(m, a.getKey(), a.getValue().method_11654(FACING));
		}
	}

	@Test void catalogWarmup() {
		// Nothing is cached 4700 ticks in, but 400 more ticks make the market ready.
		h.tick(4700);
		assertFalse(isCatalogCached(w, 0, 0));
		h.tick(400);
		assertTrue(CommonEvents.isCatalogMarketReady(w));
		String built = cachedCatalog(w, 2, 0).toString();
		clearCatalogCache();
		CatalogBuild b = beginCatalogBuild(w, 2, 0);
		// A build stepped by 2 is unfinished and caches nothing. A step that finishes returns true
		// and yields the same catalog as the warmup.
		assertFalse(b.step(2) || isCatalogCached(w, 2, 0));
		assertTrue(b.step(99));
		assertEquals(built, cachedCatalog(w, 2, 0).toString());
		// Building any tier for cycle 1 removes the cached cycle 0 tier 2 entry.
		beginCatalogBuild(w, 0, 1).step(99);
		assertFalse(isCatalogCached(w, 2, 0));
		// Seeing cycle 1 drops the queued cycle 0 warmup: nothing is built after.
		clearCatalogCache();
		CommonEvents.queueCatalogWarmup(p);
		w.time = 24000;
		h.tick(1);
		// Time goes back to 0 afterwards, so a surviving cycle 0 warmup would have built something
		// in the next 1200 ticks.
		w.time = 0;
		h.tick(1200);
		assertFalse(isCatalogCached(w, 0, 0));
	}

	@Test void openTerminal() {
		place(A);
		use(A.method_10084());
		// Before the market is ready, using the terminal only sends the preparing message and
		// opens no menu.
		assertEquals("[message.merchant_orders.market_preparing]", p.messages.toString());
		assertSame(p.field_7498, p.field_7512);
		h.tick(1000);
		// After 1000 ticks, using any of the four cells opens the terminal menu.
		for (class_2338 c : cells(A, field_11039)) {
			use(c);
			assertInstanceOf(OrderTerminalMenu.class, p.field_7512);
			p.method_7346();
		}
		// Broken and placed again in one tick: the old terminal's menu closes.
		use(A);
		w.method_22352(A, false);
		place(A);
		h.tick(1);
		assertSame(p.field_7498, p.field_7512);
	}

	@Test void browseAndBuy() {
		place(A);
		// All five tiers are built for cycle 0 so the screen has rows without waiting for warmup.
		for (int t = 0; t < 5; t++) beginCatalogBuild(w, t, 0).step(99);
		use(A);
		p.method_31548().method_7394(new class_1799(field_8687, 3));
		String shown = draw();
		// Splitting with limit -1 keeps trailing pieces, so pieces minus one counts 6 buy buttons.
		assertEquals(6, shown.split("button screen.merchant_orders.buy ", -1).length - 1);
		assertTrue(shown.contains("button screen.merchant_orders.tab_locked[2] 165 38 32 16 inactive"));
		// Row 1: 1 emerald -> 1 iron ingot, 12 uses, 5 xp.
		assertTrue(click("buy", 1));
		// One emerald is spent, the iron goes into the pending order rather than the inventory,
		// and 5 xp is earned.
		assertEquals("2 [1 minecraft:iron_ingot] 5 [root, first_trade]", state() + " " + advs());
		click("buy", 1);
		// The second buy brings xp to 10, which grants tier_2 and leaves 10 of 12 uses.
		assertEquals("1 [2 minecraft:iron_ingot] 10 [root, first_trade, tier_2]", state() + " " + advs());
		assertTrue(draw().contains("text screen.merchant_orders.uses_left[10]"));
		// Refused: locked tier, missing cost (row 0 wants coal), spent uses, full order.
		assertFalse(p.field_7512.method_7604(p, 2));
		click("buy", 0);
		p.method_31548().method_7394(new class_1799(field_8687, 10));
		// Ten more buys spend the last uses, so both a further click and pressing BUY + 1 directly
		// are refused.
		for (int i = 0; i < 10; i++) click("buy", 1);
		assertFalse(click("buy", 1) || p.field_7512.method_7604(p, OrderTerminalMenu.BUY + 1));
		while (te(A).addToOrder(new class_1799(field_8713, 64))) ;
		assertFalse(p.field_7512.method_7604(p, OrderTerminalMenu.BUY + 3));
		// The totals are 3 + 10 - 12 = 1 emerald, 12 iron from 12 buys, and 12 × 5 = 60 xp.
		assertTrue(state().matches("1 \\[12 minecraft:iron_ingot, 64 minecraft:coal.*coal] 60"));
		// An uncached tier shows that it is being prepared and gets a priority warmup.
		clearCatalogCache();
		assertTrue(draw().contains("text screen.merchant_orders.preparing"));
		// The tab labelled [2] queues only its own tier: 20 ticks later tier 1 of cycle 0 is
		// cached and tier 4 is not.
		assertTrue(click("tab[2]", 0));
		h.tick(20);
		assertTrue(isCatalogCached(w, 1, 0) && !isCatalogCached(w, 4, 0));
		// Left open into a new cycle, the selected tier is queued again.
		w.time = 24000;
		h.tick(20);
		assertTrue(isCatalogCached(w, 1, 1));
	}

	@Test void delivery() {
		place(A);
		te(A).addToOrder(new class_1799(field_8620, 3));
		te(A).addToOrder(new class_1799(field_8229, 2));
		h.tick(100);
		// A copy rebuilt from the serialized tag replaces the live block entity mid-wait, so the
		// delivery must continue from saved data alone.
		OrderTerminalBlockEntity copy = new OrderTerminalBlockEntity(A, w.method_8320(A));
		copy.method_58690(te(A).method_38244(w.method_30349()), w.method_30349());
		w.method_8438(copy);
		w.sounds.clear();
		h.tick(100);
		class_3414 tick = MOSoundEvents.DELIVERY_WAIT_TICK.get(), tock = MOSoundEvents.DELIVERY_WAIT_TOCK.get(), in = MOSoundEvents.DELIVERY_INCOMING.get();
		// The copy's next 100 ticks play tick, tock, then incoming, with nothing dropped yet; the
		// sack appears on the following tick.
		assertEquals(List.of(tick, tock, in), w.sounds);
		assertTrue(w.entities.isEmpty());
		h.tick(1);
		// No floor anywhere: the sack drops above the terminal.
		assertEquals("[[3 minecraft:iron_ingot, 2 minecraft:bread]]", w.entities.stream().map(OrderTerminalTest::sack).toList().toString());
		// DIRT below a spot two blocks south gives a floor, so the next delivery becomes a sack
		// block there instead of an item.
		class_2338 spot = A.method_10079(field_11035, 2);
		w.method_8652(spot.method_10074(), DIRT, 3);
		te(A).addToOrder(new class_1799(field_8229, 1));
		w.sounds.clear();
		h.tick(300);
		assertEquals(List.of(tock, tick, tock, tick, tock, tick, tock, in, class_3417.field_15226), w.sounds);
		assertEquals("[1 minecraft:bread]", items(((OrderSackBlockEntity) w.method_8321(spot)).getStoredItems()));
		// Two particles are spawned, and the second is the delivery sparkle.
		assertTrue(w.particles.size() == 2 && w.particles.get(1).type() == MOParticles.DELIVERY_SPARKLE.get());
		// The single entity left is the sack item from the first delivery, and the pending order
		// is now empty.
		assertEquals("1 []", w.entities.size() + " " + pending());
	}

	@Test void deliveryIndicator() {
		class_2338 a = new class_2338(7, 2, -9);
		place(a);
		h.syncToClient(a);
		tick(5);
		// With no delivery pending, the terminal renders no vertices.
		assertTrue(h.renderBlockEntity(a).vertices.isEmpty());
		te(a).addToOrder(new class_1799(field_8620, 1));
		h.tick(100);
		h.syncToClient(a);
		tick(2);
		assertEquals("[merchant_orders:textures/effect/delivery_marker.png, minecraft:textures/item/clock_32.png]",
				h.renderBlockEntity(a).vertices.keySet().stream().map(l -> l.texture).toList().toString());
		// The marker fades in over client ticks, from 51 to 92 one tick later. After
		// dropPendingDelivery it fades out and is gone within 60 ticks.
		assertEquals(51, alpha(a));
		tick(1);
		assertEquals(92, alpha(a));
		te(a).dropPendingDelivery();
		h.syncToClient(a);
		tick(1);
		float before = alpha(a);
		tick(1);
		assertTrue(alpha(a) < before);
		tick(60);
		assertTrue(h.renderBlockEntity(a).vertices.isEmpty());
	}
	/**
	 * Only the client world advances, so the indicator's fades run without server ticks.
	 */
	void tick(int n) { for (int i = 0; i < n; i++) h.clientWorld.tick(); }
	/**
	 * The value is element 6 of the first vertex in the first drawn layer.
	 */
	float alpha(class_2338 a) { return h.renderBlockEntity(a).vertices.values().iterator().next().get(0)[6]; }

	@Test void playerProgress() {
		var d = load(p, 0);
		d.recordPurchase("e", 160);
		d.save();
		// Purchase counts are kept per cycle, with 1 in cycle 0 and 0 in cycle 1, while the 160 xp
		// carries into cycle 1.
		assertEquals("1 0 160", load(p, 0).purchases("e") + " " + load(p, 1).purchases("e") + " " + load(p, 1).xp());
		class_3222 q = h.respawn(p);
		assertEquals(1, load(q, 0).purchases("e"));
		assertEquals("[]", advs());
		CommonEvents.onPlayerLoggedIn(q);
		// The respawned player keeps the data but has no advancements until login handling runs.
		// Then 160 xp grants everything up to tier_4 but not tier_5.
		assertEquals("[root, first_trade, tier_2, tier_3, tier_4]", advs());
	}

	static final String ON = "custom_trades_enabled=true\n";
	static String t(String id, boolean on, int level, int count, String result, String extra) {
		// Each table has fixed max_uses 3 and xp 2, and extra lines are appended inside that
		// table.
		return "[[trades]]\nid=\"%s\"\nenabled=%s\nlevel=%d\ncost={item=\"minecraft:emerald\",count=%d}\nresult={item=\"minecraft:%s\",count=1}\nmax_uses=3\nxp=2\n%s"
				.formatted(id, on, level, count, result, extra);
	}
	static CustomTradeFile.Parsed parse(String text) {
		// The lookup returns 0 for minecraft:nope and 64 for any other id; the nope trade's
		// unknown result error comes from the 0.
		return CustomTradeFile.parse(new StringReader(ON + text), i -> i.equals("minecraft:nope") ? 0 : 64);
	}
	// A freshly built tier 0: its custom trades (max_uses 3) and size.
	String customs(long cycle) {
		beginCatalogBuild(w, 0, cycle).step(99);
		// Custom trades are picked out by max_uses 3, which t() always sets, and the tier's total
		// size is appended.
		return cachedCatalog(w, 0, cycle).stream().filter(x -> x.maxUses() == 3).map(x -> x.result()).toList() + " " + cachedCatalog(w, 0, cycle).size();
	}

	@Test void customTradeParserErrors() {
		var r = parse(t("ok", true, 1, 2, "bread", "") + t("odd", true, 1, 3, "bread", "colour=1\n") + t("twin", true, 2, 1, "coal", "")
				+ t("twin", false, 3, 1, "coal", "") + t("same", true, 1, 2, "bread", "") + t("off", false, 1, 2, "bread", "")
				+ t("high", true, 6, 1, "coal", "") + t("many", true, 1, 65, "coal", "") + t("nope", true, 1, 1, "nope", ""));
		// Only ok and the disabled off survive. Both twin entries are rejected, and same is
		// refused as a duplicate of ok's enabled content.
		assertEquals(List.of("ok", "off"), r.definitions().stream().map(CustomTradeFile.Definition::id).toList());
		List<String> want = List.of("odd': unknown field", "twin': id must", "twin': id must", "same': duplicate enabled",
				"high': level must be between 1 and 5", "many': count must be between 1 and 64", "nope': result.item: unknown");
		assertEquals(want.size(), r.errors().size(), r.errors().toString());
		for (int i = 0; i < want.size(); i++) assertTrue(r.errors().get(i).startsWith("Trade '" + want.get(i)), r.errors().get(i));
		// A key outside any trades table throws instead of being collected as an error.
		assertThrows(IllegalArgumentException.class, () -> parse("extra=1\n"));
	}

	@Test void customTrades() throws Exception {
		Path f = h.gameDir.resolve("config/" + CustomTradesConfig.FILE_NAME);
		// The file's bytes are kept so the finally block can restore them and restart the server.
		byte[] original = Files.readAllBytes(f);
		try {
			Files.writeString(f, ON + t("a", true, 1, 2, "bread", "") + t("b", false, 1, 2, "coal", ""));
			w = h.startServer().method_30002();
			// Only enabled a appears among tier 0's 7 trades.
			assertEquals("[1 minecraft:bread] 7", customs(0));
			// A broken edit keeps the last working trades; the fix is read at the next cycle.
			Files.writeString(f, ON + t("a", true, 1, 2, "coal", "") + t("c", true, 9, 2, "coal", ""));
			// Trade c's level 9 makes the whole edit fail, so cycle 1 keeps a's bread.
			assertEquals("[1 minecraft:bread] 7", customs(1));
			Files.writeString(f, ON + t("a", true, 1, 2, "coal", ""));
			assertEquals("[1 minecraft:bread] 7", customs(1));
			// The fixed file is first seen in cycle 2, where a's result becomes coal.
			assertEquals("[1 minecraft:coal] 7", customs(2));
		} finally {
			Files.write(f, original);
			h.startServer();
		}
	}
}
