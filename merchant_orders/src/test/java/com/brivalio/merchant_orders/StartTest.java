/*
 * Starts the game with TestGame.host() and checks the mod from end to end. It covers registry
 * entries and the creative tab, client screens, renderers and the sparkle's fade, and server start
 * with exclusions in the config. It also covers catalog pools across data pack reloads, the
 * wandering trader's terminal offer, and config loading with bad input. Most tests that change
 * config put the saved file or value back in finally.
 */
package com.brivalio.merchant_orders;

import static com.brivalio.merchant_orders.common.config.MOConfig.*;
import static net.minecraft.class_7923.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brivalio.merchant_orders.client.particle.DeliverySparkleParticle;
import com.brivalio.merchant_orders.client.renderer.*;
import com.brivalio.merchant_orders.client.screen.*;
import com.brivalio.merchant_orders.common.event.CommonEvents;
import com.brivalio.merchant_orders.common.player.ModDataAttachments;
import com.brivalio.merchant_orders.common.trade.TradePoolRegistry;
import com.brivalio.merchant_orders.core.registry.*;
import host.Host;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Supplier;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class StartTest {
	static final String T3 = "order_terminal trade_crate order_sack";

	static Path cfg(String name) { return FabricLoader.getInstance().getConfigDir().resolve("merchant_orders-" + name); }

	/**
	 * Checks that each supplier returns the very object registered under merchant_orders:<name>,
	 * pairing names and suppliers by position. It throws if there are fewer suppliers than names.
	 */
	static void at(class_2378 r, String names, Supplier<?>... s) {
		String[] n = names.split(" ");
		for (int i = 0; i < n.length; i++) assertSame(s[i].get(), r.method_10223(class_2960.method_60655("merchant_orders", n[i])));
	}

	@Test
	void mainStart() throws Exception {
		TestGame.host();
		at(field_41175, T3, MOBlocks.ORDER_TERMINAL, MOBlocks.TRADE_CRATE, MOBlocks.ORDER_SACK);
		at(field_41178, T3, MOItems.ORDER_TERMINAL, MOItems.TRADE_CRATE, MOItems.ORDER_SACK);
		at(field_41181, T3, MOBlockEntities.ORDER_TERMINAL, MOBlockEntities.TRADE_CRATE, MOBlockEntities.ORDER_SACK);
		at(field_41187, T3, MOMenuTypes.ORDER_TERMINAL, MOMenuTypes.TRADE_CRATE, MOMenuTypes.ORDER_SACK);
		at(field_41172, "delivery_wait_tick delivery_wait_tock delivery_incoming",
				MOSoundEvents.DELIVERY_WAIT_TICK, MOSoundEvents.DELIVERY_WAIT_TOCK, MOSoundEvents.DELIVERY_INCOMING);
		at(field_41180, "delivery_sparkle", MOParticles.DELIVERY_SPARKLE);
		at(field_44687, "main", MOCreativeTabs.MAIN);
		assertEquals(List.of(MOItems.ORDER_TERMINAL.get(), MOItems.TRADE_CRATE.get(), MOItems.ORDER_SACK.get()),
				MOCreativeTabs.MAIN.get().method_47313().stream().map(class_1799::method_7909).toList());
		assertTrue(AttachmentRegistry.TYPES.contains(ModDataAttachments.PLAYER_PERSISTENT_DATA));
	}

	@Test
	void clientStart() throws Exception {
		Host h = TestGame.host();
		var inv = new class_1661(null);
		// For each menu type, the registered screen factory must build that type's screen from a
		// menu with sync id 1 and an inventory with no player.
		Map.of(MOMenuTypes.ORDER_TERMINAL, OrderTerminalScreen.class, MOMenuTypes.TRADE_CRATE, TradeCrateScreen.class,
				MOMenuTypes.ORDER_SACK, OrderSackScreen.class).forEach((t, c) -> assertInstanceOf(c,
				((class_3929.class_3930) class_3929.field_17409.get(t.get())).create(t.get().method_17434(1, inv), inv, class_2561.method_43470("x"))));
		var ctx = new class_5614.class_5615(h.camera, class_310.method_1551().field_1772);
		assertInstanceOf(OrderSackRenderer.class, BlockEntityRendererRegistry.get(MOBlockEntities.ORDER_SACK.get()).create(ctx));
		assertInstanceOf(DeliveryIndicatorRenderer.class, BlockEntityRendererRegistry.get(MOBlockEntities.ORDER_TERMINAL.get()).create(ctx));
		class_703 p = assertInstanceOf(DeliverySparkleParticle.class, h.spawnParticle(MOParticles.DELIVERY_SPARKLE.get(), 0, 64, 0));
		List<Float> a = new ArrayList<>();
		// Records alpha before each tick until the particle is removed. The expected .16 is 0.8 ×
		// 1/5, the first fade-in step, and the count of recorded ticks must equal the particle's
		// lifetime field.
		while (!p.field_3843) { a.add(p.field_3841); p.method_3070(); }
		// fades in over 5 ticks to 0.8, out to 0 at the end of its life, then is removed
		assertArrayEquals(new float[] {.16F, .8F, 0, p.field_3847}, new float[] {a.get(0), a.get(4), a.get(a.size() - 1), a.size()}, 1e-5F);
	}

	@Test
	void serverStartAndStop() throws Exception {
		Host h = TestGame.host();
		Path common = cfg("common.toml"), custom = cfg("custom-trades.toml");
		String saved = Files.readString(common);
		PrintStream err = System.err;
		var log = new ByteArrayOutputStream();
		try {
			// Each list pairs one real id with one the server should report in the log: nomod
			// among the mods and the unregistered minecraft:ghost among the professions.
			Files.writeString(common, "trades.excludedMods = [\"merchant_orders\", \"nomod\"]\n"
					+ "trades.excludedProfessions = [\"minecraft:farmer\", \"minecraft:ghost\"]\n");
			// Deleting the custom trades file makes server start write it again, and it is
			// compared below with the bundled resource.
			Files.deleteIfExists(custom);
			System.setErr(new PrintStream(log, true));
			class_3218 w = h.startServer().method_30002();
			// Puts stderr back right after start and again in finally, in case start throws.
			System.setErr(err);
			assertArrayEquals(getClass().getResourceAsStream("/merchant_orders-custom-trades.toml").readAllBytes(), Files.readAllBytes(custom));
			List<String> report = Files.readAllLines(cfg("professions.txt"));
			assertTrue(report.containsAll(List.of("merchant_orders:custom\tEXCLUDED", "minecraft:farmer\tEXCLUDED", "minecraft:armorer\tALLOWED")));
			assertTrue(log.toString().contains("professions: nomod") && log.toString().contains("not registered: minecraft:ghost"));
			// tier 1 as captured: armorer and weaponsmith, 2 each; farmer and the custom trade left out
			assertTrue(TradePoolRegistry.beginCatalogBuild(w, 1, 0).step(99));
			assertEquals(4, TradePoolRegistry.cachedCatalog(w, 1, 0).size());
			h.stop();
			assertFalse(TradePoolRegistry.isCatalogCached(w, 1, 0));
		} finally {
			System.setErr(err);
			Files.writeString(common, saved);
			// Restarts the server with the restored config so that later tests begin from it.
			h.startServer();
		}
	}

	// A failed reload keeps the pools and the queued warmup; a successful one takes the pools again
	// (farmer now excluded) and drops the warmup.
	@Test
	void dataPackReload() throws Exception {
		Host h = TestGame.host();
		class_3218 w = h.startServer().method_30002();
		class_3222 p = h.join("r");
		try {
			// Farmer is excluded in the loaded settings before either reload, so only a reload
			// that takes the pools again leaves it out.
			EXCLUDED_PROFESSIONS.set(List.of("minecraft:farmer"));
			loadCatalogSettings();
			CommonEvents.queueCatalogWarmup(p, 0);
			h.reload(false);
			h.tick(20);
			// By now the tier 0, cycle 0 catalog exists, built from the pools kept through the
			// failed reload, with farmer still included.
			int all = TradePoolRegistry.cachedCatalog(w, 0, 0).size();
			TradePoolRegistry.clearCatalogCache();
			CommonEvents.queueCatalogWarmup(p, 0);
			h.reload(true);
			h.tick(20);
			assertFalse(TradePoolRegistry.isCatalogCached(w, 0, 0));
			assertTrue(TradePoolRegistry.beginCatalogBuild(w, 0, 0).step(99));
			// The pools taken again without farmer give 2 trades fewer than before.
			assertEquals(all - 2, TradePoolRegistry.cachedCatalog(w, 0, 0).size());
		} finally {
			h.startServer();
		}
	}

	@Test
	void wanderingTraderOffer() throws Exception {
		TestGame.host();
		int price = TERMINAL_PRICE.get();
		try {
			// Runs once with the configured price and once with 5, so the offer must follow the
			// config value at the time it is created.
			for (int p : new int[] {price, 5}) {
				TERMINAL_PRICE.set(p);
				// Builds the first level-1 wandering trader factory with no entity and seed 1.
				class_1914 o = TradeOfferHelper.wanderingTraderOffers(1).get(0).method_7246(null, class_5819.method_43049(1));
				class_1799 c = o.method_8246(), r = o.method_8250();
				assertEquals(List.of(class_1802.field_8687, p, MOItems.ORDER_TERMINAL.get(), 1, TERMINAL_MAX_USES.get()),
						List.of(c.method_7909(), c.method_7947(), r.method_7909(), r.method_7947(), o.method_8248()));
			}
		} finally {
			TERMINAL_PRICE.set(price);
		}
	}

	@Test
	void configFallbacks() throws Exception {
		TestGame.host();
		Path f = cfg("common.toml");
		String saved = Files.readString(f);
		try {
			Files.delete(f);
			// With the file deleted, load writes a full default file, comments included.
			SPEC.load();
			assertTrue(Files.readString(f).contains("# Percent of villages that get one.\nvillages.spawnChancePercent = 50\n"));
			Files.writeString(f, "terminal.wanderingTraderPrice = 7\nvillages.spawnInVillages = false\n");
			SPEC.load();
			Files.writeString(f, "terminal = [[");
			SPEC.load(); // unreadable: keeps the values
			assertEquals(List.of(7, false), List.of(TERMINAL_PRICE.get(), SPAWN_IN_VILLAGES.get()));
			Files.writeString(f, "villages.spawnInVillages = \"yes\"\nvillages.spawnChancePercent = 150\nterminal.wanderingTraderMaxUses = 3.0\n"
					+ "trades.catalogRefreshTicks = 99999999999\ntrades.excludedMods = [\"a\", \"\"]\n");
			SPEC.load(); // wrong type, out of range, bad list, missing key: defaults
			// Each bad value falls back to its default: "yes" to true, 150 to 50, 3.0 to 2, the
			// oversized refresh ticks to 24000, and the list with a blank entry to empty. The
			// price is absent here, so it goes from 7 back to 20.
			assertEquals(List.of(true, 50, 2, 24000, List.of(), 20), List.of(SPAWN_IN_VILLAGES.get(), VILLAGE_SPAWN_CHANCE_PERCENT.get(),
					TERMINAL_MAX_USES.get(), CATALOG_REFRESH_TICKS.get(), EXCLUDED_MODS.get(), TERMINAL_PRICE.get()));
		} finally {
			Files.writeString(f, saved);
			SPEC.load();
		}
	}
}
