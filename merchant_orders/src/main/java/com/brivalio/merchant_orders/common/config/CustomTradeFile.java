/*
 * Parses a TOML custom-trades document into immutable trade definitions and a list of per-trade
 * error messages. parse rejects unknown root keys, then makes two passes over the trades array.
 * The first pass counts every string id so that duplicates can be rejected. The second validates
 * each table through small typed readers, which all signal problems by throwing
 * IllegalArgumentException. A bad trade is caught, recorded under its id or position and skipped,
 * while root-level problems escape from parse.
 */
package com.brivalio.merchant_orders.common.config;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;

public final class CustomTradeFile {
    private static final Set<String> ROOT_KEYS = Set.of("custom_trades_enabled", "trades");
    private static final Set<String> TRADE_KEYS = Set.of("id", "enabled", "level", "cost", "cost_b", "result", "max_uses", "xp");

    private CustomTradeFile() {}

    public record Stack(String item, int count) {}
    /**
     * costB is null when the table has no cost_b; level, maxUses, xp and each count are already
     * range-checked when a Definition is built.
     */
    public record Definition(String id, boolean enabled, int level, Stack cost, Stack costB, Stack result, int maxUses, int xp) {}
    public record Parsed(boolean enabled, List<Definition> definitions, List<String> errors) {}

    /**
     * maxStackSize maps a full item ID to the largest count allowed for it, and a value below 1
     * marks the item as unknown. The returned definitions include disabled trades, in file order.
     */
    public static Parsed parse(Reader reader, ToIntFunction<String> maxStackSize) {
        UnmodifiableConfig root = new TomlParser().parse(reader);
        checkKeys(root, ROOT_KEYS);
        boolean enabled = bool(root, "custom_trades_enabled");
        Object rawTrades = root.get("trades");
        // A file with no trades array is valid and yields an empty definition list.
        if (rawTrades == null) rawTrades = List.of();
        if (!(rawTrades instanceof List<?> source)) {
            throw error("trades must be an array of [[trades]] tables");
        }

        List<String> errors = new ArrayList<>();
        List<Definition> definitions = new ArrayList<>();
        Map<String, Integer> ids = new HashMap<>();
        // The count covers every table, valid or not, so if two tables share the id shop_a the
        // count is 2 and both are rejected, not just the second.
        for (Object raw : source) {
            if (raw instanceof UnmodifiableConfig table && table.get("id") instanceof String id) {
                ids.merge(id, 1, Integer::sum);
            }
        }
        // Holds the exchange of each enabled trade accepted so far; disabled trades never enter
        // it, so they may repeat an exchange.
        Set<Signature> enabledExchanges = new HashSet<>();
        for (int i = 0; i < source.size(); i++) {
            Object raw = source.get(i);
            // Errors name the trade by its id when it has a string id, otherwise by its 1-based
            // position, so the third entry is #3.
            String label = "#" + (i + 1);
            if (raw instanceof UnmodifiableConfig table && table.get("id") instanceof String id) label = id;
            try {
                if (!(raw instanceof UnmodifiableConfig table)) throw error("expected a [[trades]] table");
                checkKeys(table, TRADE_KEYS);
                String id = string(table, "id");
                if (!id.matches("[a-z0-9_-]+")) throw error("id must contain only a-z, 0-9, _ and -");
                if (ids.getOrDefault(id, 0) != 1) throw error("id must be UNIQUE FOR EACH TRADE, including disabled trades");
                boolean tradeEnabled = bool(table, "enabled");
                int level = integer(table, "level", 1, 5);
                Stack cost = stack(table, "cost", maxStackSize);
                // cost_b is the only optional field; when it is absent it stays null.
                Stack costB = table.contains("cost_b") ? stack(table, "cost_b", maxStackSize) : null;
                Stack result = stack(table, "result", maxStackSize);
                int maxUses = integer(table, "max_uses", 1, Short.MAX_VALUE);
                int xp = integer(table, "xp", 1, 20);
                // add returns false when an equal Signature is already present. Record equality
                // compares level and the three stacks, with a null cost_b equal to another null.
                // Two enabled trades that differ only in max_uses or xp therefore collide, and the
                // later one is rejected.
                if (tradeEnabled && !enabledExchanges.add(new Signature(level, cost, costB, result))) {
                    throw error("duplicate enabled exchange at the same level (cost, cost_b and result)");
                }
                definitions.add(new Definition(id, tradeEnabled, level, cost, costB, result, maxUses, xp));
            } catch (IllegalArgumentException exception) {
                errors.add("Trade '" + label + "': " + exception.getMessage());
            }
        }
        return new Parsed(enabled, List.copyOf(definitions), List.copyOf(errors));
    }

    /**
     * Checks the ID pattern before calling maxStackSize, so the callback only sees well-formed
     * namespace:path IDs. count is then bounded by that item's own limit, for example 1 to 16 when
     * the callback returns 16.
     */
    private static Stack stack(UnmodifiableConfig parent, String key, ToIntFunction<String> maxStackSize) {
        Object raw = required(parent, key);
        if (!(raw instanceof UnmodifiableConfig table)) throw error(key + " must be { item = \"modid:item\", count = 1 }");
        checkKeys(table, Set.of("item", "count"));
        String item = string(table, "item");
        if (!item.matches("[a-z0-9_.-]+:[a-z0-9/._-]+")) throw error(key + ".item must be a full registry ID: modid:item");
        int max = maxStackSize.applyAsInt(item);
        if (max < 1) throw error(key + ".item: unknown or empty item '" + item + "'");
        return new Stack(item, integer(table, "count", 1, max));
    }

    private static Object required(UnmodifiableConfig table, String key) {
        Object value = table.get(key);
        if (value == null) throw error("missing required field '" + key + "'");
        return value;
    }
    private static String string(UnmodifiableConfig table, String key) {
        Object value = required(table, key);
        if (value instanceof String text && !text.isBlank()) return text;
        throw error(key + " must be a non-empty string");
    }
    private static boolean bool(UnmodifiableConfig table, String key) {
        Object value = required(table, key);
        if (value instanceof Boolean bool) return bool;
        throw error(key + " must be true or false");
    }
    /**
     * Accepts Integer or Long and checks the range on the long before narrowing, so a TOML value
     * like 5000000000 is rejected instead of wrapping when cast.
     */
    private static int integer(UnmodifiableConfig table, String key, int min, int max) {
        Object value = required(table, key);
        if (!(value instanceof Integer) && !(value instanceof Long)) throw error(key + " must be an integer");
        long number = ((Number) value).longValue();
        if (number < min || number > max) throw error(key + " must be between " + min + " and " + max);
        return (int) number;
    }
    /**
     * Any key outside the allowed set fails the whole table, so a misspelled field is reported
     * rather than silently ignored.
     */
    private static void checkKeys(UnmodifiableConfig table, Set<String> allowed) {
        for (String key : table.valueMap().keySet()) {
            if (!allowed.contains(key)) throw error("unknown field '" + key + "'");
        }
    }
    private static IllegalArgumentException error(String message) { return new IllegalArgumentException(message); }

    /**
     * Identity of an exchange for duplicate detection; it leaves out id, enabled, maxUses and xp.
     */
    private record Signature(int level, Stack cost, Stack costB, Stack result) {}
}
