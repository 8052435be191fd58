/*
 * Tests how order boards get into generated villages: a vanilla house pool swapped for the shipped
 * board pool in jigsaw generation, the config switches that keep the vanilla pool, registration of
 * a spawn condition in a registry found by reflection, and a terminal built straight into an
 * integrated-village street piece. Before each test, start() saves four config values and forces
 * spawning on at a 100% chance. After each test, restore() puts the saved values back, so a test
 * may change them freely.
 */
package com.brivalio.merchant_orders.common.worldgen;

import static org.junit.jupiter.api.Assertions.*;

import com.brivalio.merchant_orders.TestGame;
import com.brivalio.merchant_orders.common.block.OrderTerminalBlock;
import com.brivalio.merchant_orders.common.config.MOConfig;
import com.brivalio.merchant_orders.core.registry.MOBlocks;
import com.brivalio.merchant_orders.mixin.SinglePoolElementAccessor;
import com.mojang.datafixers.util.*;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class VillageBoardsTest {
	static final class_3485 M = new class_3485();
	static final class_2960 H = id("t6:h"), BOARD = id("merchant_orders:village/order_board");
	static final class_2338 A = new class_2338(2, 64, 1);
	/**
	 * This box spans the whole height of chunk (0, 0), which C names.
	 */
	static final class_3341 BOX = new class_3341(0, -64, 0, 15, 319, 15);
	static final class_1923 C = new class_1923(0, 0);
	class_3218 w;
	boolean spawn, iv;
	int chance;
	List<? extends String> types;

	static class_2960 id(String s) { return class_2960.method_12829(s); }

	@BeforeEach
	void start() throws Exception {
		w = TestGame.host().startServer().method_30002();
		spawn = MOConfig.SPAWN_IN_VILLAGES.get(); chance = MOConfig.VILLAGE_SPAWN_CHANCE_PERCENT.get();
		iv = MOConfig.INTEGRATED_VILLAGES_INTEGRATION.get(); types = MOConfig.INTEGRATED_VILLAGE_TYPES.get();
		MOConfig.SPAWN_IN_VILLAGES.set(true); MOConfig.VILLAGE_SPAWN_CHANCE_PERCENT.set(100);
		MOConfig.INTEGRATED_VILLAGES_INTEGRATION.set(true);
	}

	@AfterEach
	void restore() {
		MOConfig.SPAWN_IN_VILLAGES.set(spawn); MOConfig.VILLAGE_SPAWN_CHANCE_PERCENT.set(chance);
		MOConfig.INTEGRATED_VILLAGES_INTEGRATION.set(iv); MOConfig.INTEGRATED_VILLAGE_TYPES.set(types);
	}

	/**
	 * The piece comes from a single-element pool for tpl, placed at (0, y, 0) with no rotation and
	 * a one-block box.
	 */
	static class_3790 piece(class_2960 tpl, int y) {
		return new class_3790(M, new class_3781(Either.left(tpl), null, class_3785.class_3786.field_16687, Optional.empty()),
				new class_2338(0, y, 0), 0, class_2470.field_11467, new class_3341(new class_2338(0, y, 0)), null);
	}

	// Templates of the pieces a jigsaw generation places for a start whose 12 jigsaws ask for `pool`.
	List<class_2960> gen(class_2378<class_3785> pools, String pool) {
		class_2960 sid = id("t6:" + pool.replace(':', '/'));
		class_3499 t = M.method_15091(sid);
		class_2487 n = new class_2487();
		n.method_10582("pool", pool);
		// M keeps templates between calls, so the 12 jigsaws are added only the first time a pool
		// is used.
		if (t.jigsaws.isEmpty()) for (int i = 0; i < 12; i++) t.jigsaws.add(new class_3499.class_3501(new class_2338(i, 0, 0), null, n));
		List<class_3790> out = new ArrayList<>();
		// The fixed seed 7 and depth 3 make the piece list repeatable.
		class_3778.method_27230(null, 3, false, null, M, w, class_5819.method_43049(7), pools, piece(sid, 0), out, null, class_8891.field_46826, null);
		// skip(1) drops the start piece, and each remaining piece is read back to its template id
		// through the accessor.
		return out.stream().skip(1).map(p -> ((SinglePoolElementAccessor) p.method_16644()).merchantOrders$getTemplate().left().get()).toList();
	}

	class_2370<class_3785> pools(boolean withBoards) {
		class_2370<class_3785> r = new class_2370<>(null);
		String p = "village/plains/houses";
		// The vanilla houses pool holds only template H, so any piece from it reads as H.
		class_2378.method_10230(r, class_2960.method_60656(p), new class_3785(null, List.of(Pair.of(piece(H, 0).method_16644(), 1))));
		class_2960 b = class_2960.method_60655("merchant_orders", p);
		// The board pool is copied from the world's registry under the same path in the
		// merchant_orders namespace.
		if (withBoards) class_2378.method_10230(r, b, w.method_30349().method_30530(class_7924.field_41249).method_10223(b));
		return r;
	}

	// The house pool is swapped for its shipped board pool until the board piece is placed.
	@Test
	void vanillaHousePoolSwappedUntilBoard() {
		List<class_2960> got = gen(pools(true), "minecraft:village/plains/houses");
		int b = got.indexOf(BOARD);
		assertTrue(b >= 0, got + "");
		// Pieces before the board come from the board pool's houses, and after the board all 11 −
		// b remaining ones are H from the vanilla pool again.
		assertTrue(got.subList(0, b).stream().allMatch(i -> i.method_12832().startsWith("village/plains/houses/")), got + "");
		assertEquals(Collections.nCopies(11 - b, H), got.subList(b + 1, 12));
	}

	@Test
	void vanillaPoolKept() {
		List<class_2960> none = Collections.nCopies(12, H);
		assertEquals(none, gen(pools(false), "minecraft:village/plains/houses"), "replacement not registered");
		class_2370<class_3785> r = pools(true);
		// The streets pool holds the houses content but has no board pool registered under its
		// name, so nothing may be swapped.
		class_2378.method_10230(r, id("village/plains/streets"), r.method_10223(id("village/plains/houses")));
		assertEquals(none, gen(r, "minecraft:village/plains/streets"), "no replacement mapped");
		MOConfig.VILLAGE_SPAWN_CHANCE_PERCENT.set(0);
		assertEquals(none, gen(r, "minecraft:village/plains/houses"), "chance failed");
		MOConfig.VILLAGE_SPAWN_CHANCE_PERCENT.set(100);
		MOConfig.SPAWN_IN_VILLAGES.set(false);
		assertEquals(none, gen(r, "minecraft:village/plains/houses"), "spawning off");
	}

	@Test
	void repurposedConditionRegisteredOnce() throws Exception {
		String old = System.getProperty("host.mods");
		try {
			System.clearProperty("host.mods");
			RepurposedStructuresIntegration.register();
			// With the property cleared, register() must add nothing to the built-in registry.
			assertFalse(class_7923.field_41167.method_10250(id("repurposed_structures:json_conditions")), "RS loaded");
			System.setProperty("host.mods", "repurposed_structures");
			class_2378<Supplier<Boolean>> c = (class_2378<Supplier<Boolean>>) Class.forName("com.telepathicgrunt.repurposedstructures.modinit.RSConditionsRegistry")
					.getField("RS_JSON_CONDITIONS_REGISTRY").get(null);
			Supplier<Boolean> cond = c.method_10223(id("merchant_orders:spawn_in_villages"));
			assertEquals(1, c.method_10235().size());
			RepurposedStructuresIntegration.register();
			// A second register() keeps the first condition instance, and the registry holds
			// exactly one entry.
			assertSame(cond, c.method_10223(id("merchant_orders:spawn_in_villages")));
			assertTrue(cond.get());
			MOConfig.SPAWN_IN_VILLAGES.set(false);
			// The condition reads the live config value each time it is called.
			assertFalse(cond.get());
		} finally {
			if (old == null) System.clearProperty("host.mods"); else System.setProperty("host.mods", old);
		}
	}

	class_3449 iv(String structure) {
		class_3195 s = new class_3195() {};
		class_2378.method_10230(w.method_30349().method_30530(class_7924.field_41246), id(structure), s);
		// A fresh empty structure type is registered under the given id, and its start holds one
		// street piece at y 63 placed over BOX.
		class_3449 st = new class_3449(s, C, 0, new class_6624(List.of(piece(id("integrated_villages:swamp_village/streets/straight_01"), 63))));
		st.method_14974(w, null, null, null, BOX, C);
		return st;
	}

	boolean board(class_3449 st) {
		// The non-short-circuit | evaluates both sides, reading the start's flag as well as
		// checking for a terminal at A.
		return ((IntegratedVillageBoardState) (Object) st).merchantOrders$hasIntegratedBoard() | w.method_8320(A).method_27852(MOBlocks.ORDER_TERMINAL.get());
	}

	// Anchors-file site (2,1,1 south) on a street piece at y 63: verge at z 1, road in front.
	@Test
	void integratedVillageBoard() {
		for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++)
			w.method_8652(new class_2338(x, 63, z), (z >= 2 ? class_2246.field_10194 : class_2246.field_10219).method_9564(), 2);
		assertFalse(board(iv("other:swamp_village")), "other namespace");
		MOConfig.INTEGRATED_VILLAGE_TYPES.set(List.of("jungle_village"));
		assertFalse(board(iv("integrated_villages:swamp_village")), "type not listed");
		MOConfig.INTEGRATED_VILLAGE_TYPES.set(List.of("swamp_village"));
		MOConfig.VILLAGE_SPAWN_CHANCE_PERCENT.set(0);
		assertFalse(board(iv("integrated_villages:swamp_village")), "chance failed");
		MOConfig.VILLAGE_SPAWN_CHANCE_PERCENT.set(100);
		// One block inside the site's footprint is enough to stop the board.
		w.method_8652(new class_2338(3, 64, 3), class_2246.field_10503.method_9564(), 2);
		assertFalse(board(iv("integrated_villages:swamp_village")), "blocked site");
		w.method_8650(new class_2338(3, 64, 3), false);
		class_3449 st = iv("integrated_villages:swamp_village");
		// The terminal spans x 2–3 and y 64–65 at z 1, facing south, with RIGHT at x 3 and the
		// lower half at y 64.
		for (int x = 2; x < 4; x++) for (int y = 64; y < 66; y++)
			assertEquals(MOBlocks.ORDER_TERMINAL.get().method_9564().method_11657(OrderTerminalBlock.FACING, class_2350.field_11035).method_11657(OrderTerminalBlock.RIGHT, x == 3)
					.method_11657(OrderTerminalBlock.HALF, y == 64 ? class_2756.field_12607 : class_2756.field_12609), w.method_8320(new class_2338(x, y, 1)));
		w.method_8650(A, false);
		st.method_14974(w, null, null, null, BOX, C);
		// Placing the same start again after removing a cell does not rebuild the board, because
		// the start's flag is already set.
		assertTrue(w.method_8320(A).method_26215(), "second board for one start");
		class_6625 ctx = new class_6625(w.method_30349());
		// The start is written out and read back, and the flag must survive that round trip.
		assertTrue(board(class_3449.method_41621(ctx, st.method_14972(ctx, C), 0)), "flag read back");
		w.method_8503().tick();
		assertTrue(w.method_14178().method_12121(0, 0, class_2806.field_16423, false).method_12044(), "start chunk marked");
	}
}
