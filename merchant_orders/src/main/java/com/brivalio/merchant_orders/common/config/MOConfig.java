/*
 * Declares the mod's config values in nested groups and keeps an immutable snapshot of the catalog
 * exclusions. The static block fills the groups villages (with integratedVillages nested inside),
 * terminal and trades, then builds SPEC from them. loadCatalogSettings copies the current
 * exclusion lists into a CatalogSettings. catalogSettings returns that snapshot, or a fresh copy
 * of the live values if none has been loaded yet.
 */
package com.brivalio.merchant_orders.common.config;

import java.util.List;
import java.util.Set;

public final class MOConfig {
	private static final FabricConfigSpec.Builder BUILDER = new FabricConfigSpec.Builder();
	public static final FabricConfigSpec.BooleanValue SPAWN_IN_VILLAGES;
	public static final FabricConfigSpec.IntValue VILLAGE_SPAWN_CHANCE_PERCENT;
	public static final FabricConfigSpec.BooleanValue INTEGRATED_VILLAGES_INTEGRATION;
	public static final FabricConfigSpec.ConfigValue<List<? extends String>> INTEGRATED_VILLAGE_TYPES;
	public static final FabricConfigSpec.IntValue TERMINAL_PRICE;
	public static final FabricConfigSpec.IntValue TERMINAL_MAX_USES;
	public static final FabricConfigSpec.IntValue CATALOG_REFRESH_TICKS;
	public static final FabricConfigSpec.ConfigValue<List<? extends String>> EXCLUDED_MODS;
	public static final FabricConfigSpec.ConfigValue<List<? extends String>> EXCLUDED_PROFESSIONS;
	public static final FabricConfigSpec SPEC;

	static {
		// Each push opens a group and each pop closes one. The pop().pop() below leaves both
		// integratedVillages and villages before terminal opens.
		BUILDER.push("villages");
		SPAWN_IN_VILLAGES = BUILDER.comment("Order boards in villages.").define("spawnInVillages", true);
		VILLAGE_SPAWN_CHANCE_PERCENT = BUILDER.comment("Percent of villages that get one.")
				.defineInRange("spawnChancePercent", 50, 0, 100);
		BUILDER.push("integratedVillages");
		INTEGRATED_VILLAGES_INTEGRATION = BUILDER.comment("Boards in Integrated Villages too.").define("enabled", true);
		INTEGRATED_VILLAGE_TYPES = BUILDER.comment("Its structure paths that may get one.")
				.defineListAllowEmpty("villageTypes", List.of("swamp_village", "jungle_village", "mountain_village",
						"badlands_village", "cherry_village"), () -> "", MOConfig::isName);
		BUILDER.pop().pop().push("terminal");
		TERMINAL_PRICE = BUILDER.comment("Wandering trader: emeralds per order terminal.")
				.defineInRange("wanderingTraderPrice", 20, 1, 64);
		TERMINAL_MAX_USES = BUILDER.comment("Wandering trader: terminals for sale.")
				.defineInRange("wanderingTraderMaxUses", 2, 1, 64);
		BUILDER.pop().push("trades");
		CATALOG_REFRESH_TICKS = BUILDER.comment("Ticks between catalog refreshes (24000 = one day).")
				.defineInRange("catalogRefreshTicks", 24000, 1, Integer.MAX_VALUE);
		EXCLUDED_MODS = BUILDER.comment("Mod namespaces whose professions the catalog skips.")
				.defineListAllowEmpty("excludedMods", List.of(), () -> "", MOConfig::isName);
		EXCLUDED_PROFESSIONS = BUILDER.comment("Profession IDs the catalog skips; see merchant_orders-professions.txt.")
				.defineListAllowEmpty("excludedProfessions", List.of(), () -> "", MOConfig::isName);
		SPEC = BUILDER.pop().build();
	}

	/**
	 * volatile so a snapshot stored by loadCatalogSettings is seen by readers on other threads.
	 */
	private static volatile CatalogSettings catalogSettings;

	private MOConfig() {}

	private static boolean isName(Object value) {
		return value instanceof String text && !text.isBlank();
	}

	public static void loadCatalogSettings() {
		catalogSettings = current();
	}

	public static CatalogSettings catalogSettings() {
		CatalogSettings settings = catalogSettings;
		// Before the first load, every call builds a new snapshot from the live values.
		return settings != null ? settings : current();
	}

	private static CatalogSettings current() {
		// Set.copyOf gives immutable sets and merges duplicate entries.
		return new CatalogSettings(Set.copyOf(EXCLUDED_MODS.get()), Set.copyOf(EXCLUDED_PROFESSIONS.get()));
	}

	public static int catalogRefreshTicks() {
		return CATALOG_REFRESH_TICKS.get();
	}
}
