/*
 * Declares typed settings through a Builder and backs them with a TOML file in the loader's config
 * directory. push and pop nest names into dotted keys, pending comment lines attach to the next
 * defined value, and values are kept in definition order. load writes a commented file of defaults
 * when none exists, parses it, and passes each key's raw value to its ConfigValue. Each parser
 * either accepts the value or the setting falls back to its default. Values hold their defaults
 * until load runs.
 */
package com.brivalio.merchant_orders.common.config;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.brivalio.merchant_orders.MerchantOrdersMod;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;

public final class FabricConfigSpec {
    private final LinkedHashMap<String, ConfigValue<?>> values;

    private FabricConfigSpec(LinkedHashMap<String, ConfigValue<?>> values) {
        // Copying the map means values defined on the Builder after build are not loaded by this
        // spec.
        this.values = new LinkedHashMap<>(values);
    }

    /**
     * When the file is missing, defaults are written first and then read back like any user file.
     * An IO or parse failure leaves every value as it was.
     */
    public void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("merchant_orders-common.toml");
        try {
            Files.createDirectories(file.getParent());
            if (!Files.exists(file)) {
                StringBuilder text = new StringBuilder("# Merchant Orders - server-authoritative settings. Restart the world/server to apply changes.\n\n");
                for (Map.Entry<String, ConfigValue<?>> entry : values.entrySet()) {
                    for (String comment : entry.getValue().comments) text.append("# ").append(comment).append('\n');
                    // Dotted keys such as trades.max = 5 are valid TOML and nest into tables;
                    // config.get below resolves the same dotted path.
                    text.append(entry.getKey()).append(" = ").append(format(entry.getValue().defaultValue)).append("\n\n");
                }
                try {
                    // CREATE_NEW fails instead of overwriting if another writer created the file
                    // after the exists check.
                    Files.writeString(file, text, StandardCharsets.UTF_8, StandardOpenOption.CREATE_NEW);
                } catch (FileAlreadyExistsException ignored) {
                    // The file was created in the meantime; read the existing one.
                }
            }
            UnmodifiableConfig config;
            try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                config = new TomlParser().parse(reader);
            }
            for (Map.Entry<String, ConfigValue<?>> entry : values.entrySet()) {
                // Keys absent from the file get their default, so an older file keeps working
                // after new settings are added.
                entry.getValue().read(config.get(entry.getKey()), entry.getKey());
            }
        } catch (IOException | RuntimeException exception) {
            MerchantOrdersMod.LOGGER.warn("Could not load {}; keeping the current configuration", file, exception);
        }
    }

    private static String format(Object value) {
        // Backslashes are escaped before quotes; the reverse order would double the backslash just
        // added in front of each quote. Lists recurse element by element inside brackets.
        if (value instanceof String text) return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        if (value instanceof List<?> list) return list.stream().map(FabricConfigSpec::format)
                .collect(Collectors.joining(", ", "[", "]"));
        return value.toString();
    }

    public static class ConfigValue<T> {
        private final T defaultValue;
        /**
         * volatile so a value replaced by load or set is seen by threads that call get.
         */
        private volatile T value;
        /**
         * Turns a raw TOML value into T or throws IllegalArgumentException; set and read both go
         * through it.
         */
        private final Function<Object, T> parser;
        private List<String> comments = List.of();

        private ConfigValue(T initial, Function<Object, T> parser) {
            this.value = initial;
            this.defaultValue = initial;
            this.parser = parser;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            // Validates through the parser, so an out-of-range value throws and the stored value
            // stays unchanged.
            this.value = parser.apply(value);
        }

        private void read(Object raw, String key) {
            try {
                // An absent key restores the default, which also undoes an earlier set.
                this.value = raw == null ? defaultValue : parser.apply(raw);
            } catch (IllegalArgumentException exception) {
                this.value = defaultValue;
                MerchantOrdersMod.LOGGER.warn("Invalid setting {}={}; using {}", key, raw, defaultValue);
            }
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        private IntValue(int value, int minimum, int maximum) {
            super(value, raw -> {
                // The range is checked on the long before narrowing, so 3000000000 fails as out of
                // range rather than wrapping to a negative int.
                if (!(raw instanceof Integer) && !(raw instanceof Long)) throw new IllegalArgumentException("integer required");
                long number = ((Number) raw).longValue();
                if (number < minimum || number > maximum) throw new IllegalArgumentException("out of range");
                return (int) number;
            });
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        private DoubleValue(double value, double minimum, double maximum) {
            super(value, raw -> {
                // Any Number passes, so an integer 2 in the file is accepted as 2.0; the
                // finiteness check rejects NaN and infinities.
                if (!(raw instanceof Number number)) throw new IllegalArgumentException("number required");
                double n = number.doubleValue();
                if (!Double.isFinite(n) || n < minimum || n > maximum) throw new IllegalArgumentException("out of range");
                return n;
            });
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        private BooleanValue(boolean value) {
            super(value, raw -> {
                if (!(raw instanceof Boolean bool)) throw new IllegalArgumentException("boolean required");
                return bool;
            });
        }
    }

    public static final class Builder {
        private final Deque<String> path = new ArrayDeque<>();
        private final LinkedHashMap<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private List<String> comments = List.of();

        /**
         * Comments stay pending until the next define call takes them; calling comment twice keeps
         * only the second set.
         */
        public Builder comment(String... lines) { comments = List.of(lines); return this; }
        public Builder push(String group) { path.addLast(group); return this; }
        /**
         * pop must match an earlier push, since removeLast on an empty deque throws
         * NoSuchElementException.
         */
        public Builder pop() { path.removeLast(); return this; }

        private <T extends ConfigValue<?>> T add(String name, T value) {
            // With trades pushed, a value named max is registered under the key trades.max.
            String key = path.isEmpty() ? name : String.join(".", path) + "." + name;
            ((ConfigValue<?>) value).comments = comments;
            comments = List.of();
            // Reusing a full key replaces the earlier value but keeps its first position in the
            // LinkedHashMap, so the file still writes it where it first appeared.
            values.put(key, value);
            return value;
        }

        public IntValue defineInRange(String key, int value, int min, int max) { return add(key, new IntValue(value, min, max)); }
        public DoubleValue defineInRange(String key, double value, double min, double max) { return add(key, new DoubleValue(value, min, max)); }
        public BooleanValue define(String key, boolean value) { return add(key, new BooleanValue(value)); }

        /**
         * Every element must satisfy the validator. A single bad element rejects the whole list,
         * which then falls back to the default, and an accepted list is copied into an immutable
         * one.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String key, List<? extends T> initial, Supplier<T> sample, Predicate<Object> validator) {
            return add(key, new ConfigValue<>(List.copyOf(initial), raw -> {
                if (!(raw instanceof List<?> list) || !list.stream().allMatch(validator)) throw new IllegalArgumentException("invalid list");
                return List.copyOf((List<? extends T>) list);
            }));
        }

        /**
         * Captures the values defined so far; further definitions on this Builder do not reach the
         * returned spec.
         */
        public FabricConfigSpec build() { return new FabricConfigSpec(values); }
    }
}
