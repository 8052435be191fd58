/*
 * Exercises the order sack through a host shared by every test. Each test builds sack items with
 * an optional name and contents, places them at y 0 with the shared player as placer, and opens
 * the block's menu by using it. It then checks slots, removal on close, drops, stack sizes and the
 * client name tag. The world and player are created once in start() and kept for all tests, so
 * each test places its sacks at its own x positions along the row.
 */
package com.brivalio.merchant_orders.common.block;

import static org.junit.jupiter.api.Assertions.*;

import com.brivalio.merchant_orders.TestGame;
import com.brivalio.merchant_orders.common.block.entity.OrderSackBlockEntity;
import com.brivalio.merchant_orders.common.inventory.SackData;
import com.brivalio.merchant_orders.common.menu.OrderSackMenu;
import com.brivalio.merchant_orders.core.registry.MOItems;
import host.Host;
import java.util.Collections;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class OrderSackTest {
	static Host host;
	static class_3218 world;
	static class_3222 player;

	@BeforeAll
	static void start() throws Exception {
		host = TestGame.host();
		world = host.startServer().method_30002();
		player = host.join("Sacker");
	}

	/**
	 * With no contents, SackData.write is never called; stackSize also covers the case where it is
	 * called with a single empty stack.
	 */
	static class_1799 sack(String name, class_1799... contents) {
		class_1799 s = new class_1799(MOItems.ORDER_SACK.get());
		if (name != null) s.method_57379(class_9334.field_49631, class_2561.method_43470(name));
		if (contents.length > 0) SackData.write(s, List.of(contents));
		return s;
	}

	/**
	 * The hit targets the top face of (x, 0, 0), and the block entity is read back at that same
	 * position, so the cast fails if the sack lands anywhere else.
	 */
	static OrderSackBlockEntity place(class_1799 s, int x) {
		class_2338 p = new class_2338(x, 0, 0);
		MOItems.ORDER_SACK.get().method_7712(new class_1750(world, player, s, new class_3965(class_2350.field_11036, p)));
		return (OrderSackBlockEntity) world.method_8321(p);
	}

	/**
	 * The cast throws unless using the block left an OrderSackMenu as the player's open menu.
	 */
	static OrderSackMenu open(OrderSackBlockEntity be) {
		class_2338 p = be.method_11016();
		world.method_8320(p).method_55781(world, player, new class_3965(class_2350.field_11036, p));
		return (OrderSackMenu) player.field_7512;
	}

	static class_1799 emeralds(int n) {
		return new class_1799(class_1802.field_8687, n);
	}

	@Test // use opens the menu and screen (background drawn once); take, put, shift-click both ways, SackRules, closes out of reach
	void openSack() {
		OrderSackBlockEntity be = place(sack(null, emeralds(5)), 1);
		OrderSackMenu menu = open(be);
		// The shift-clicks below show that index 63 reaches player slot 0 and index 64 reaches
		// player slot 1.
		assertEquals(72, menu.field_7761.size());
		class_332 g = new class_332();
		host.openScreen(player, be.method_5476()).method_25394(g, 0, 0, 0);
		assertEquals(1, Collections.frequency(g.calls, "texture merchant_orders:textures/gui/order_sack.png 120 8 187 223"), g.calls + "");
		// The removed stack must hold 2 of the 5 emeralds, which leaves 3 in sack slot 0 for the
		// shift-click further down.
		assertEquals(2, menu.field_7761.get(0).method_7671(2).method_7947());
		class_1661 inv = player.method_31548();
		inv.method_5447(0, new class_1799(class_1802.field_8620, 3));
		menu.method_7601(player, 63);
		// The iron goes to sack slot 1 because slot 0 still holds the emeralds.
		assertEquals("3 minecraft:iron_ingot", be.method_5438(1) + "");
		assertTrue(inv.method_5438(0).method_7960());
		menu.method_7601(player, 0);
		assertEquals("3 minecraft:emerald", inv.method_5438(8) + "");
		// This anonymous item's overridden method returns false, and the slot must refuse it just
		// as it refuses another sack.
		class_1792 unnestable = new class_1792(new class_1792.class_1793()) {
			@Override
			public boolean method_31568() { return false; }
		};
		class_1735 slot = menu.field_7761.get(2);
		assertFalse(slot.method_7680(sack(null)));
		assertFalse(slot.method_7680(new class_1799(unnestable)));
		assertTrue(slot.method_7680(emeralds(1)));
		inv.method_5447(1, sack(null));
		// A sack shift-clicked from player slot 1 does not move: the call returns empty and the
		// stack stays in the inventory.
		assertTrue(menu.method_7601(player, 64).method_7960());
		assertFalse(inv.method_5438(1).method_7960());
		host.tick(1);
		assertSame(menu, player.field_7512);
		// Standing 10 blocks away for one tick closes the menu, but the sack still holds iron, so
		// its block stays.
		player.method_5814(10.5, 0, 0.5);
		host.tick(1);
		player.method_5814(0.5, 0, 0.5);
		assertSame(player.field_7498, player.field_7512);
		assertSame(be, world.method_8321(be.method_11016()));
	}

	@Test // M2's caller of hasAnyItem(): closing an emptied sack's menu removes the block, dropping nothing
	void emptiedSackVanishesOnClose() {
		// With two stacks, the first shift-click and close leave a non-empty sack that stays; only
		// the second close, on an empty sack, removes the block.
		OrderSackBlockEntity be = place(sack(null, emeralds(1), new class_1799(class_1802.field_8229, 2)), 2);
		int n = world.entities.size();
		open(be).method_7601(player, 0);
		player.method_7346();
		assertSame(be, world.method_8321(be.method_11016()));
		open(be).method_7601(player, 1);
		player.method_7346();
		assertTrue(world.method_8320(be.method_11016()).method_26215());
		assertEquals(n, world.entities.size());
		// A menu whose sack was broken and replaced in the same tick closes, leaving the new sack.
		open(place(sack(null), 2));
		world.method_22352(be.method_11016(), false);
		OrderSackBlockEntity next = place(sack(null, emeralds(1)), 2);
		host.tick(1);
		assertSame(player.field_7498, player.field_7512);
		assertSame(next, world.method_8321(be.method_11016()));
	}

	@Test
	void brokenSackDropsItselfWithContentsAndName() {
		// Breaking with drops must add exactly one entity: a single sack item rather than loose
		// coal. Placing that item again restores the 7 coal and the name, so both travel in the
		// item.
		OrderSackBlockEntity be = place(sack("Loot", new class_1799(class_1802.field_8713, 7)), 3);
		int n = world.entities.size();
		world.method_22352(be.method_11016(), true);
		assertEquals(n + 1, world.entities.size());
		class_1799 drop = ((class_1542) world.entities.get(n)).method_6983();
		assertEquals("1 merchant_orders:order_sack", drop + "");
		assertTrue(world.method_8320(be.method_11016()).method_26215());
		OrderSackBlockEntity back = place(drop, 4);
		assertEquals("7 minecraft:coal", back.method_5438(0) + "");
		assertEquals("Loot", back.method_5797().getString());
	}

	@Test // OrderSackStackSizeMixin: 1 while holding contents, else the normal maximum
	void stackSize() {
		assertEquals(1, sack(null, emeralds(1)).method_7914());
		assertEquals(64, sack(null).method_7914());
		// A sack written with only an empty stack counts as holding nothing and stacks to 64.
		assertEquals(64, sack(null, class_1799.field_8037).method_7914());
		assertEquals(64, emeralds(1).method_7914());
		assertEquals(1, new class_1799(class_1802.field_8371).method_7914());
	}

	/**
	 * The font's list is cleared first so earlier renders don't leak in. The camera is then put at
	 * the sack's centre x, height 1.35 and the given z before rendering once.
	 */
	static List<String> tag(OrderSackBlockEntity be, double cameraZ) {
		class_327 font = class_310.method_1551().field_1772;
		font.drawn.clear();
		host.syncToClient(be.method_11016());
		host.camera.camera.set(be.method_11016().method_10263() + 0.5, 1.35, cameraZ);
		host.renderBlockEntity(be.method_11016());
		return List.copyOf(font.drawn);
	}

	@Test // the name reaches the client through the update tag; drawn within 64 blocks only
	void nameTag() {
		OrderSackBlockEntity named = place(sack("Bread"), 5);
		// The sack sits at z 0, so a camera at z 63.5 is about 63 blocks away and the name is
		// drawn; at z 64.6 it is past 64 and nothing is drawn.
		assertEquals(List.of("Bread field_33994 3f000000", "Bread field_33993 0"), tag(named, 63.5));
		assertEquals(List.of(), tag(named, 64.6));
		// An unnamed sack and a name made only of spaces both draw nothing.
		assertEquals(List.of(), tag(place(sack(null), 6), 0));
		assertEquals(List.of(), tag(place(sack("  "), -1), 0));
	}
}
