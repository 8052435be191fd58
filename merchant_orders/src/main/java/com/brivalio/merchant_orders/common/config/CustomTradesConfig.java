/*
 * Keeps the server's current set of enabled custom trades, loaded from a TOML file in the loader's
 * config directory. startServer clears the state and loads once, refreshForCycle reloads only when
 * a newer cycle number arrives, and tradesForTier reads the loaded entries. reload copies a
 * bundled template when the file is missing, parses it through CustomTradeFile and turns each
 * enabled definition into a StoredTrade. Every public method synchronizes on the class, so a
 * reload and a read never interleave.
 */
package com.brivalio.merchant_orders.common.config;

import com.brivalio.merchant_orders.MerchantOrdersMod;
import com.brivalio.merchant_orders.common.trade.StoredTrade;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Server-side holder of the custom trades loaded from the config file. */
public final class CustomTradesConfig {
    public static final String GROUP_ID = "merchant_orders:custom";
    public static final String FILE_NAME = "merchant_orders-custom-trades.toml";

    private static List<Entry> entries = List.of();
    /**
     * Long.MIN_VALUE means no cycle has been seen since startServer.
     */
    private static long activeCycle = Long.MIN_VALUE;
    /**
     * Set after the first successful load; from then on a file with any per-trade error is not
     * applied at all.
     */
    private static boolean hasWorkingConfig;

    private CustomTradesConfig() {}

    public static synchronized void startServer() {
        entries = List.of();
        activeCycle = Long.MIN_VALUE;
        hasWorkingConfig = false;
        reload();
    }

    /** Returns true only if the effective enabled set changed. */
    public static synchronized boolean refreshForCycle(long cycle) {
        // The first cycle after startServer only records its number, because startServer has just
        // loaded the file. Afterwards, with activeCycle at 7, cycle 7 or 6 does nothing and cycle
        // 8 triggers a reload.
        if (activeCycle == Long.MIN_VALUE) {
            activeCycle = cycle;
            return false;
        }
        if (cycle <= activeCycle) return false;
        activeCycle = cycle;
        return reload();
    }

    public static synchronized List<StoredTrade> tradesForTier(int tier) {
        List<StoredTrade> result = new ArrayList<>();
        // Tiers are zero-based while the file's level runs from 1 to 5, so tier 0 returns the
        // level 1 trades.
        for (Entry entry : entries) if (entry.definition().level() == tier + 1) result.add(entry.trade());
        return List.copyOf(result);
    }

    private static boolean reload() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
        try {
            if (!Files.exists(path)) {
                Files.createDirectories(path.getParent());
                try (InputStream template = CustomTradesConfig.class
                        .getResourceAsStream("/" + FILE_NAME)) {
                    if (template == null) {
                        throw new IOException("Missing bundled custom trades template");
                    }
                    try {
                        Files.copy(template, path);
                    } catch (FileAlreadyExistsException ignored) {
                        // The file was created in the meantime; use it as is.
                    }
                }
            }
            CustomTradeFile.Parsed parsed;
            try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                parsed = CustomTradeFile.parse(reader, CustomTradesConfig::maxStackSize);
            }
            for (String error : parsed.errors()) {
                MerchantOrdersMod.LOGGER.warn("[Custom Trades] {}: {}", FILE_NAME, error);
            }
            // Before any working config exists, the valid trades of a file with errors are still
            // applied, so the server starts with whatever could be parsed.
            if (hasWorkingConfig && !parsed.errors().isEmpty()) {
                MerchantOrdersMod.LOGGER.warn(
                        "[Custom Trades] Keeping the last working configuration; fix {} before the next catalog cycle", path);
                return false;
            }
            List<Entry> next = new ArrayList<>();
            // With custom_trades_enabled false the new list is empty, which clears any trades
            // loaded earlier and counts as a change if there were any.
            if (parsed.enabled()) {
                for (CustomTradeFile.Definition definition : parsed.definitions()) {
                    if (!definition.enabled()) continue;
                    next.add(new Entry(definition, new StoredTrade(stack(definition.cost()),
                            stack(definition.costB()), stack(definition.result()), definition.maxUses(), definition.xp())));
                }
            }
            // Changes are judged on definitions alone, and list equality is ordered, so merely
            // reordering trades in the file also reports a change.
            boolean changed = !entries.stream().map(Entry::definition).toList().equals(
                    next.stream().map(Entry::definition).toList());
            entries = List.copyOf(next); // atomic swap: never expose a partially parsed file
            hasWorkingConfig = true;
            MerchantOrdersMod.LOGGER.info("[Custom Trades] Loaded {} enabled trades from {} (group {})",
                    entries.size(), path, GROUP_ID);
            return changed;
        } catch (IOException | RuntimeException exception) {
            MerchantOrdersMod.LOGGER.warn(
                    "[Custom Trades] Could not load {}; keeping the last working configuration: {}", path,
                    exception.toString());
            return false;
        }
    }

    /**
     * Returns 0 when the ID does not parse, the lookup rejects it, or the resulting stack is
     * empty. CustomTradeFile reports 0 as an unknown item; any other result becomes the upper
     * bound for that stack's count.
     */
    private static int maxStackSize(String id) {
        class_2960 location = class_2960.method_12829(id);
        if (location == null || !class_7923.field_41178.method_10250(location)) return 0;
        class_1799 stack = class_7923.field_41178.method_10223(location).method_7854();
        return stack.method_7960() ? 0 : stack.method_7914();
    }

    private static class_1799 stack(CustomTradeFile.Stack definition) {
        // An absent cost_b becomes class_1799.field_8037 rather than null. Other IDs are looked up
        // without checks, relying on parse having already validated them through maxStackSize.
        if (definition == null) return class_1799.field_8037;
        return new class_1799(class_7923.field_41178.method_10223(class_2960.method_12829(definition.item())), definition.count());
    }

    /**
     * Pairs each definition with its built trade, so change detection compares definitions while
     * tradesForTier hands out the trades.
     */
    private record Entry(CustomTradeFile.Definition definition, StoredTrade trade) {
    }
}
