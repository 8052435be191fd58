/*
 * Collects candidate trades per tier from villager professions' trade factories and from the
 * custom trades config, then turns them into seeded catalogs in resumable steps, cached per
 * dimension, tier and cycle. captureAll fills the static pools. beginCatalogBuild snapshots one
 * tier into a CatalogBuild, and that build's step calls turn each candidate into a trade and
 * publish the catalog when all are done.
 */
package com.brivalio.merchant_orders.common.trade;

import com.brivalio.merchant_orders.common.MOConstants;
import com.brivalio.merchant_orders.common.config.CatalogSettings;
import com.brivalio.merchant_orders.common.config.CustomTradesConfig;
import com.brivalio.merchant_orders.common.config.MOConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1914;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3850;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_3854;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/** Trade pools per tier and the catalogs built from them, cached per dimension, tier and cycle. */
public final class TradePoolRegistry {
	/**
	 * Holds one immutable candidate list per tier; tier t holds the factories villagers get at
	 * level t + 1.
	 */
	private static final List<List<Candidate>> PROFESSION_POOLS = new ArrayList<>();
	private static final List<List<StoredTrade>> CUSTOM_POOLS = new ArrayList<>();
	private static final Map<CacheKey, List<StoredTrade>> CATALOGS = new HashMap<>();

	private TradePoolRegistry() {}

	public static void captureAll() {
		PROFESSION_POOLS.clear();
		CatalogSettings settings = MOConfig.catalogSettings();
		// Sorted by id, so a cycle's seeded catalog is the same after a restart.
		var professions = new ArrayList<>(class_3853.field_17067.entrySet());
		professions.sort(Comparator.comparing(entry -> class_7923.field_41195.method_10221(entry.getKey()).toString()));
		for (int tier = 0; tier < MOConstants.TIERS; tier++) {
			List<Candidate> pool = new ArrayList<>();
			for (var entry : professions) {
				// A profession with no trades at this level gives null and is skipped, as is any
				// excluded profession id.
				class_3853.class_1652[] factories = entry.getValue().get(tier + 1);
				if (factories == null || settings.excludes(class_7923.field_41195.method_10221(entry.getKey()).toString())) continue;
				for (class_3853.class_1652 factory : factories) pool.add(new Candidate(entry.getKey(), factory, null));
			}
			PROFESSION_POOLS.add(List.copyOf(pool));
		}
		captureCustom();
	}

	private static void captureCustom() {
		CUSTOM_POOLS.clear();
		boolean excluded = MOConfig.catalogSettings().excludes(CustomTradesConfig.GROUP_ID);
		for (int tier = 0; tier < MOConstants.TIERS; tier++) {
			CUSTOM_POOLS.add(excluded ? List.of() : CustomTradesConfig.tradesForTier(tier));
		}
	}

	public static CatalogBuild beginCatalogBuild(class_3218 level, int tier, long cycle) {
		if (CustomTradesConfig.refreshForCycle(cycle)) captureCustom();
		// Throws for a tier that captureAll has not filled. Profession candidates come first in
		// sorted order and custom ones after; each position feeds its candidate's seed, so this
		// order fixes the catalog.
		List<Candidate> candidates = new ArrayList<>(PROFESSION_POOLS.get(tier));
		for (StoredTrade trade : CUSTOM_POOLS.get(tier)) candidates.add(new Candidate(null, null, trade));
		return new CatalogBuild(level, tier, cycle, candidates);
	}

	public static boolean isCatalogCached(class_1937 level, int tier, long cycle) {
		return CATALOGS.containsKey(new CacheKey(level.method_27983(), tier, cycle));
	}

	@Nullable
	public static List<StoredTrade> cachedCatalog(class_1937 level, int tier, long cycle) {
		return CATALOGS.get(new CacheKey(level.method_27983(), tier, cycle));
	}

	public static void clearCatalogCache() {
		CATALOGS.clear();
	}

	public static final class CatalogBuild {
		private final class_3218 level;
		private final int tier;
		private final long cycle;
		private final List<Candidate> candidates;
		private final List<StoredTrade> trades = new ArrayList<>();
		private final Map<class_3852, class_1646> merchants = new HashMap<>();
		/**
		 * Holds the index of the next candidate. It survives between step calls, so one build can
		 * be spread over several ticks.
		 */
		private int next;

		private CatalogBuild(class_3218 level, int tier, long cycle, List<Candidate> candidates) {
			this.level = level;
			this.tier = tier;
			this.cycle = cycle;
			this.candidates = candidates;
		}

		public boolean step(int maxCandidates) {
			return step(maxCandidates, Long.MAX_VALUE);
		}

		// True once every candidate is done and the catalog cached.
		public boolean step(int maxCandidates, long maxNanos) {
			long start = System.nanoTime();
			// Checked after each candidate, so every step makes progress.
			for (int done = 0; done < maxCandidates && next < candidates.size(); done++) {
				build(candidates.get(next), next++);
				if (System.nanoTime() - start >= maxNanos) break;
			}
			// With maxCandidates 0, next never moves, so such calls never finish a non-empty
			// build.
			if (next < candidates.size()) return false;
			// Older cycles of this dimension are dropped.
			CATALOGS.keySet().removeIf(key -> key.dimension().equals(level.method_27983()) && key.cycle() < cycle);
			// Every tier of an older cycle goes, so finishing cycle 4 also removes tier 0 of cycle
			// 3. An empty candidate list caches an empty catalog on the first call.
			CATALOGS.put(new CacheKey(level.method_27983(), tier, cycle), List.copyOf(trades));
			return true;
		}

		private void build(Candidate candidate, int index) {
			if (candidate.custom() != null) {
				trades.add(candidate.custom());
				return;
			}
			class_1646 merchant = merchants.computeIfAbsent(candidate.profession(), profession -> {
				// Gives the factories a merchant with this profession at level tier + 1. It is
				// reused for all of that profession's factories in this build.
				class_1646 villager = new class_1646(class_1299.field_6077, level);
				villager.method_7195(new class_3850(class_3854.field_17073, profession, tier + 1));
				return villager;
			});
			// The same world seed, cycle, tier and index always give the same offer. cycle, tier +
			// 1 and index + 1 are each multiplied by their own constant and XORed into the world
			// seed; the + 1 keeps tier 0 or index 0 from zeroing a term.
			long seed = level.method_8412() ^ cycle * 0x9E3779B97F4A7C15L ^ (tier + 1L) * 0xC2B2AE3D27D4EB4FL ^ (index + 1L) * 0x165667B19E3779F9L;
			class_1914 offer = candidate.factory().method_7246(merchant, class_5819.method_43049(seed));
			// A factory may return null, and that candidate is then dropped, so catalog positions
			// need not match candidate indices.
			if (offer != null) {
				trades.add(new StoredTrade(offer.method_8246().method_7972(), offer.method_8247().method_7972(),
						offer.method_8250().method_7972(), offer.method_8248(), offer.method_19279()));
			}
		}
	}

	/**
	 * Either profession and factory are set and custom is null, or only custom is set.
	 */
	private record Candidate(class_3852 profession, class_3853.class_1652 factory, StoredTrade custom) {}

	private record CacheKey(class_5321<class_1937> dimension, int tier, long cycle) {}
}
