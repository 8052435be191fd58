/*
 * Writes a sorted reference file listing every ID in a registry the log messages call villager
 * professions, plus the virtual merchant_orders:custom group, each marked EXCLUDED or ALLOWED by
 * the catalog settings. Before writing, it warns in the log about excluded namespaces or
 * profession IDs that match nothing registered. It runs at server start, after the catalog
 * settings have been loaded.
 */
package com.brivalio.merchant_orders.common.event;

import com.brivalio.merchant_orders.MerchantOrdersMod;
import com.brivalio.merchant_orders.common.config.CatalogSettings;
import com.brivalio.merchant_orders.common.config.MOConfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_7923;

final class ProfessionReport {
	private ProfessionReport() {}

	static void write() {
		// TreeSets keep the IDs and namespaces sorted, so the warnings and report lines come out
		// in alphabetical order.
		Set<String> ids = new TreeSet<>();
		Set<String> namespaces = new TreeSet<>();
		class_7923.field_41195.method_10235().forEach(registeredId -> {
			ids.add(registeredId.toString());
			namespaces.add(registeredId.method_12836());
		});
		// The virtual custom group is not in the registry, so it is added by hand so that
		// excluding it is not reported as unknown.
		ids.add("merchant_orders:custom");
		namespaces.add("merchant_orders");

		CatalogSettings settings = MOConfig.catalogSettings();
		settings.excludedMods().stream()
				.filter(namespace -> !namespaces.contains(namespace))
				.sorted()
				.forEach(namespace -> MerchantOrdersMod.LOGGER.warn(
						"Excluded namespace has no registered villager professions: {}", namespace));
		settings.excludedProfessions().stream()
				.filter(profession -> !ids.contains(profession))
				.sorted()
				.forEach(profession -> MerchantOrdersMod.LOGGER.warn(
						"Excluded villager profession is not registered: {}", profession));

		ArrayList<String> lines = new ArrayList<>();
		lines.add("# Merchant Orders - registered villager profession IDs");
		lines.add("# Generated on world/server startup. Reference only; edit merchant_orders-common.toml to change settings.");
		lines.add("# Copy the ID before the tab into trades.excludedProfessions.");
		lines.add("# Status applies only to the order catalog. Vanilla none/nitwit entries may have no trades.");
		lines.add("# merchant_orders:custom is the virtual group for custom terminal trades.");
		// Each line is the ID, a tab, then its status, so the ID can be copied straight into the
		// exclusion list.
		for (String id : ids) {
			lines.add(id + "\t" + (settings.excludes(id) ? "EXCLUDED" : "ALLOWED"));
		}

		Path path = FabricLoader.getInstance().getConfigDir().resolve("merchant_orders-professions.txt");
		try {
			Files.createDirectories(path.getParent());
			Files.write(path, lines, StandardCharsets.UTF_8);
			MerchantOrdersMod.LOGGER.info("Wrote villager profession reference to {}", path);
		} catch (IOException exception) {
			MerchantOrdersMod.LOGGER.warn("Could not write villager profession reference {}", path, exception);
		}
	}
}
