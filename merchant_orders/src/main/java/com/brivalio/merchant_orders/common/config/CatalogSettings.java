/*
 * Filters profession ids by namespace or by full id. An id without a colon counts as namespace
 * minecraft.
 */
package com.brivalio.merchant_orders.common.config;

import java.util.Set;

public record CatalogSettings(Set<String> excludedMods, Set<String> excludedProfessions) {
	public boolean excludes(String id) {
		int colon = id.indexOf(':');
		String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
		return excludedMods.contains(namespace) || excludedProfessions.contains(id);
	}
}
