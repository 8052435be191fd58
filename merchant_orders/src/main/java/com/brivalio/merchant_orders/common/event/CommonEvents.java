/*
 * Hooks the mod into the server's lifecycle and builds the order catalog for each tier a little at
 * a time. Server start, data pack reload and server stop load config, capture trade pools and
 * clear cached catalogs and pending warmups. Player logins and the public queue methods add
 * warmups to a shared map keyed by dimension and catalog cycle. The end-of-tick hook visits every
 * player so that the warmup for that player's dimension moves forward. Each step runs urgent tiers
 * before background ones and advances one TradePoolRegistry build within a candidate and
 * nanosecond budget. Respawn copies order and sale data, and wandering traders get an offer for
 * the order terminal.
 */
package com.brivalio.merchant_orders.common.event;

import com.brivalio.merchant_orders.MerchantOrdersMod;
import com.brivalio.merchant_orders.common.MOConstants;
import com.brivalio.merchant_orders.common.advancement.MOAdvancements;
import com.brivalio.merchant_orders.common.config.CustomTradesConfig;
import com.brivalio.merchant_orders.common.config.MOConfig;
import com.brivalio.merchant_orders.common.player.PlayerOrderData;
import com.brivalio.merchant_orders.common.sale.PlayerSaleData;
import com.brivalio.merchant_orders.common.trade.TradePoolRegistry;
import com.brivalio.merchant_orders.core.registry.MOBlocks;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_9306;

public final class CommonEvents {
	private static final int CATALOG_WARMUP_INTERVAL_TICKS = 1;
	/**
	 * Candidate and nanosecond budgets are passed to each CatalogBuild.step; urgent work gets
	 * double the background allowance.
	 */
	private static final int CATALOG_BACKGROUND_CANDIDATES_PER_TICK = 2;
	private static final int CATALOG_URGENT_CANDIDATES_PER_TICK = 4;
	private static final long CATALOG_BACKGROUND_NANOS_PER_TICK = 150000L;
	private static final long CATALOG_URGENT_NANOS_PER_TICK = 300000L;
	/**
	 * A warmup is stepped only on game ticks divisible by these, so background work runs one tick
	 * in six and urgent work one tick in two.
	 */
	private static final int CATALOG_BACKGROUND_STEP_INTERVAL_TICKS = 6;
	private static final int CATALOG_URGENT_STEP_INTERVAL_TICKS = 2;
	/**
	 * Counted in skipped build starts, not game ticks: a decrement happens only on a background
	 * step, so 800 means about 800 × 6 = 4800 game ticks while a player stays in the dimension.
	 */
	private static final int CATALOG_WARMUP_DELAY_TICKS = 100;
	private static final int CATALOG_LOGIN_WARMUP_DELAY_TICKS = 800;
	/**
	 * One warmup per dimension and catalog cycle, shared by every player in that dimension.
	 */
	private static final Map<WarmupKey, CatalogWarmup> CATALOG_WARMUPS = new HashMap<>();

    private CommonEvents() {}

    public static void register() {
		ServerLifecycleEvents.SERVER_STARTING.register(server -> {
			MOConfig.SPEC.load();
			MOConfig.loadCatalogSettings();
			CustomTradesConfig.startServer();
			// Cached catalogs and warmups are static, so they are cleared here so nothing survives
			// from a previous world.
			TradePoolRegistry.clearCatalogCache();
			CATALOG_WARMUPS.clear();
			ProfessionReport.write();
		});
        ServerLifecycleEvents.SERVER_STARTED.register(server -> TradePoolRegistry.captureAll());
		// A failed reload keeps the old trade pools, so the captured pools and warmups are left
		// alone.
		ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resources, success) -> {
			if (!success) {
				return;
			}
			TradePoolRegistry.captureAll();
			// Pending warmups were planned against the old pools, so they are dropped.
			CATALOG_WARMUPS.clear();
		});
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
			CATALOG_WARMUPS.clear();
			TradePoolRegistry.clearCatalogCache();
		});

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
				onPlayerLoggedIn(handler.field_14140));

		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (class_3222 player : server.method_3760().method_14571()) {
				onPlayerTick(player);
			}
		});

		ServerPlayerEvents.COPY_FROM.register((original, clone, alive) -> {
			PlayerOrderData.copyPersistentData(original, clone);
			PlayerSaleData.copy(original, clone);
		});

		// The offer goes into the first trade level, with price and max uses read from config each
		// time an offer is made.
		TradeOfferHelper.registerWanderingTraderOffers(1, offers -> offers.add((trader, rng) ->
				new class_1914(
						new class_9306(class_1802.field_8687, MOConfig.TERMINAL_PRICE.get()),
						new class_1799(MOBlocks.ORDER_TERMINAL.get()),
						MOConfig.TERMINAL_MAX_USES.get(), 10, 0.05f)));
    }

	/**
	 * Queues background warmup with the long login delay, then loads the player's order data for
	 * the current cycle and syncs tier advancements from its XP.
	 */
	public static void onPlayerLoggedIn(class_3222 player) {
		queueCatalogWarmupDelayed(player, CATALOG_LOGIN_WARMUP_DELAY_TICKS);
		// The cycle is game time divided by the refresh period, e.g. 50000 / 24000 = 2.
		long cycle = player.method_51469().method_8510() / MOConfig.catalogRefreshTicks();
		PlayerOrderData data = PlayerOrderData.load(player, cycle);
		MOAdvancements.syncUnlockedTiers(player, data.xp());
    }

	/**
	 * Called for every online player at the end of each server tick; advances the warmup of the
	 * player's dimension by at most one budgeted step.
	 */
	public static void onPlayerTick(class_3222 player) {
		long gameTime = player.method_51469().method_8510();
		long cycle = gameTime / MOConfig.catalogRefreshTicks();
		WarmupKey key = new WarmupKey(player.method_37908().method_27983(), cycle);
		// A new cycle makes warmups for earlier cycles in this dimension useless, so they are
		// dropped before the lookup.
		removeOldWarmups(player.method_37908().method_27983(), cycle);
		CatalogWarmup warmup = CATALOG_WARMUPS.get(key);
		if (warmup == null) {
			return;
		}
		if (player.field_6012 % CATALOG_WARMUP_INTERVAL_TICKS != 0) {
			return;
		}
		// Several players can share one warmup; advance it at most once per game tick.
		if (warmup.lastProcessedGameTime == gameTime) {
			return;
		}
		warmup.lastProcessedGameTime = gameTime;

		// While a build runs, its own urgency sets the pace; when idle, waiting urgent tiers
		// choose the faster interval.
		boolean urgentWork = warmup.currentBuild != null ? warmup.currentUrgent : !warmup.urgentTiers.isEmpty();
		int interval = urgentWork ? CATALOG_URGENT_STEP_INTERVAL_TICKS : CATALOG_BACKGROUND_STEP_INTERVAL_TICKS;
		if (gameTime % interval != 0) {
			return;
		}

		try {
			if (warmup.currentBuild == null) {
				// May leave currentBuild null if the delay is still counting down or every queued
				// tier is already cached.
				warmup.startNextBuild(player);
			}
			if (warmup.currentBuild != null) {
				// step returns true once the build has finished, which frees the warmup to start
				// the next tier on a later step.
				if (warmup.currentBuild.step(
						warmup.currentUrgent ? CATALOG_URGENT_CANDIDATES_PER_TICK : CATALOG_BACKGROUND_CANDIDATES_PER_TICK,
						warmup.currentUrgent ? CATALOG_URGENT_NANOS_PER_TICK : CATALOG_BACKGROUND_NANOS_PER_TICK)) {
					warmup.currentBuild = null;
					warmup.currentTier = -1;
				}
			}
		} catch (RuntimeException exception) {
			CATALOG_WARMUPS.remove(key);
			MerchantOrdersMod.LOGGER.debug("Stopped order catalog warmup for {}", player.method_7334().getName(), exception);
			return;
		}
		// Nothing built or queued any more, so the entry is removed.
		if (warmup.currentBuild == null && warmup.urgentTiers.isEmpty() && warmup.backgroundTiers.isEmpty()) {
			CATALOG_WARMUPS.remove(key);
		}
	}

	public static void queueCatalogWarmup(class_3222 player) {
		queueCatalogWarmupDelayed(player, CATALOG_WARMUP_DELAY_TICKS);
	}

	/**
	 * Adds any tier that is not cached, not being built and not already queued to the back of the
	 * background queue, and keeps the shorter of the old and new delays.
	 */
	private static void queueCatalogWarmupDelayed(class_3222 player, int delayTicks) {
		long cycle = player.method_51469().method_8510() / MOConfig.catalogRefreshTicks();
		WarmupKey key = new WarmupKey(player.method_37908().method_27983(), cycle);
		removeOldWarmups(player.method_37908().method_27983(), cycle);
		ArrayDeque<Integer> tiers = buildWarmupTiers();
		CatalogWarmup warmup = CATALOG_WARMUPS.get(key);
		if (warmup == null) {
			CATALOG_WARMUPS.put(key, new CatalogWarmup(cycle, tiers, delayTicks));
			return;
		}
		while (!tiers.isEmpty()) {
			int tier = tiers.pollFirst();
			if (tier != warmup.currentTier
					&& !warmup.urgentTiers.contains(tier)
					&& !warmup.backgroundTiers.contains(tier)
					&& !TradePoolRegistry.isCatalogCached(player.method_51469(), tier, cycle)) {
				warmup.backgroundTiers.addLast(tier);
			}
		}
		warmup.delayTicks = Math.min(warmup.delayTicks, delayTicks);
	}

	/**
	 * Moves one tier to the front of the urgent queue, creating the warmup if needed. An uncached
	 * tier interrupts a running background build and restarts the background delay, so other tiers
	 * wait until urgent work is done. A cached or out-of-range tier is not queued.
	 */
	public static void queueCatalogWarmup(class_3222 player, int priorityTier) {
		long cycle = player.method_51469().method_8510() / MOConfig.catalogRefreshTicks();
		WarmupKey key = new WarmupKey(player.method_37908().method_27983(), cycle);
		removeOldWarmups(player.method_37908().method_27983(), cycle);
		if (priorityTier < 0 || priorityTier >= MOConstants.TIERS) {
			return;
		}
		CatalogWarmup warmup = CATALOG_WARMUPS.get(key);
		if (warmup == null) {
			warmup = new CatalogWarmup(cycle, buildWarmupTiers(), CATALOG_WARMUP_DELAY_TICKS);
			CATALOG_WARMUPS.put(key, warmup);
		}
		// Removed from both queues first so the tier is never queued twice.
		warmup.backgroundTiers.remove(priorityTier);
		warmup.urgentTiers.remove(priorityTier);
		if (!TradePoolRegistry.isCatalogCached(player.method_51469(), priorityTier, cycle)) {
			warmup.pauseBackgroundBuild();
			warmup.delayTicks = CATALOG_WARMUP_DELAY_TICKS;
			warmup.urgentTiers.addFirst(priorityTier);
		}
	}

	/**
	 * True only when every tier's catalog for the current cycle is cached.
	 */
	public static boolean isCatalogMarketReady(class_3218 level) {
		long cycle = level.method_8510() / MOConfig.catalogRefreshTicks();
		for (int tier = 0; tier < MOConstants.TIERS; tier++) {
			if (!TradePoolRegistry.isCatalogCached(level, tier, cycle)) {
				return false;
			}
		}
		return true;
	}

	private static ArrayDeque<Integer> buildWarmupTiers() {
		ArrayDeque<Integer> tiers = new ArrayDeque<>();
		for (int tier = 0; tier < MOConstants.TIERS; tier++) {
			tiers.add(tier);
		}
		return tiers;
	}

	/**
	 * Only this dimension's entries are touched; warmups in other dimensions keep their own
	 * cycles.
	 */
	private static void removeOldWarmups(class_5321<class_1937> dimension, long currentCycle) {
		CATALOG_WARMUPS.keySet().removeIf(key -> key.dimension().equals(dimension)
				&& key.catalogCycle() != currentCycle);
	}

	/**
	 * currentTier is -1 whenever currentBuild is null. delayTicks only counts down when the urgent
	 * queue is empty.
	 */
	private static final class CatalogWarmup {
		private final long catalogCycle;
		private final ArrayDeque<Integer> urgentTiers = new ArrayDeque<>();
		private final ArrayDeque<Integer> backgroundTiers;
		private int delayTicks;
		private TradePoolRegistry.CatalogBuild currentBuild;
		private boolean currentUrgent;
		private int currentTier = -1;
		private long lastProcessedGameTime = -1;

		private CatalogWarmup(long catalogCycle, ArrayDeque<Integer> backgroundTiers, int delayTicks) {
			this.catalogCycle = catalogCycle;
			this.backgroundTiers = backgroundTiers;
			this.delayTicks = delayTicks;
		}

		private void startNextBuild(class_3222 player) {
			if (startNextBuild(player, urgentTiers, true)) {
				return;
			}
			if (delayTicks > 0) {
				delayTicks--;
				return;
			}
			startNextBuild(player, backgroundTiers, false);
		}

		/**
		 * Throws away the partial background build and puts its tier back at the end of the
		 * background queue to be rebuilt later. An urgent build is never interrupted.
		 */
		private void pauseBackgroundBuild() {
			if (currentBuild == null || currentUrgent || currentTier < 0) {
				return;
			}
			backgroundTiers.remove(currentTier);
			backgroundTiers.addLast(currentTier);
			currentBuild = null;
			currentTier = -1;
		}

		/**
		 * Pops tiers until one needs building and its first zero-budget step leaves it unfinished;
		 * returns true with that build in progress. Tiers that are cached or finish on that first
		 * step are skipped, and false means the queue is now empty.
		 */
		private boolean startNextBuild(class_3222 player, ArrayDeque<Integer> tiers, boolean urgent) {
			while (!tiers.isEmpty()) {
				int tier = tiers.pollFirst();
				if (TradePoolRegistry.isCatalogCached(player.method_51469(), tier, catalogCycle)) {
					continue;
				}
				currentBuild = TradePoolRegistry.beginCatalogBuild(player.method_51469(), tier, catalogCycle);
				currentUrgent = urgent;
				currentTier = tier;
				if (!currentBuild.step(0)) {
					return true;
				}
				currentBuild = null;
				currentTier = -1;
			}
			return false;
		}
	}

	private record WarmupKey(class_5321<class_1937> dimension, long catalogCycle) {}

}
