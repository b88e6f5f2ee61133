// Stand-in for Forge 47: net.minecraftforge.common.ForgeConfigSpec.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;

/**
 * A config layout: sections and values, each with a default, a check and a comment. Built once
 * by a {@link Builder}; its values read from the night-config {@link CommentedConfig} given to
 * {@link #setConfig} (the loaded TOML file), and throw IllegalStateException before that.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /** Binds the spec to a loaded config after correcting values that are absent or invalid. */
    public void setConfig(CommentedConfig config) {
        correct(config);
        this.config = config;
    }

    /**
     * Corrects missing or invalid values, and puts the comments: a number outside its range becomes
     * the nearest bound, anything else the default. Returns how many values it replaced.
     */
    public int correct(CommentedConfig config) {
        // Forge also removes entries the spec does not define and counts them; this stub leaves
        // them.
        int fixed = 0;
        for (Map.Entry<List<String>, String> e : sectionComments.entrySet()) {
            if (!config.contains(e.getKey())) config.set(e.getKey(), config.createSubConfig());
            config.setComment(e.getKey(), e.getValue());
        }
        for (ConfigValue<?> v : values) {
            Object raw = config.get(v.path);
            if (raw == null || !v.valid.test(raw)) {
                config.set(v.path, v.correction.apply(raw));
                fixed++;
            }
            if (v.comment != null) config.setComment(v.path, v.comment);
        }
        return fixed;
    }

    /** Lays out a spec: comment(...) applies to the next define or push; push/pop open and close sections. */
    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<String> current = new ArrayList<>();
        private String pendingComment;

        public Builder comment(String... lines) {
            pendingComment = String.join("\n", lines);
            return this;
        }

        public Builder push(String section) {
            current.add(section);
            if (pendingComment != null) sectionComments.put(List.copyOf(current), pendingComment);
            pendingComment = null;
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > current.size()) throw new IllegalArgumentException("Attempted to pop " + count + " sections when only " + current.size() + " are open");
            for (int i = 0; i < count; i++) current.remove(current.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue, o -> o instanceof Boolean, o -> defaultValue, takeComment(null)));
        }

        /** A whole number out of range is clamped to it; anything else is replaced by the default. */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            // Forge writes "Range: > min" when max is Integer.MAX_VALUE and "Range: < max" when
            // min is Integer.MIN_VALUE; this stub always writes both bounds.
            return add(new IntValue(path(name), defaultValue,
                    o -> o instanceof Number n && n.doubleValue() == n.longValue() && n.longValue() >= min && n.longValue() <= max,
                    o -> o instanceof Number n && n.doubleValue() == n.longValue() ? (int) Math.max(min, Math.min(max, n.longValue())) : defaultValue,
                    takeComment("Range: " + min + " ~ " + max)));
        }

        /** A number out of range is clamped to it; anything else is replaced by the default. */
        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), defaultValue,
                    o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max,
                    o -> o instanceof Number n ? Math.max(min, Math.min(max, n.doubleValue())) : defaultValue,
                    takeComment("Range: " + min + " ~ " + max)));
        }

        /** A list that may be empty, each element checked by elementValidator. */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            // Forge corrects a list by dropping its invalid elements; this stub replaces the whole
            // list with the default.
            return add(new ConfigValue<>(path(name), defaultValue,
                    o -> o instanceof List<?> list && list.stream().allMatch(elementValidator), o -> defaultValue, takeComment(null)));
        }

        public ForgeConfigSpec build() {
            if (!current.isEmpty()) throw new IllegalStateException("Unbalanced push/pop in config spec: still in " + current);
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values), new LinkedHashMap<>(sectionComments));
            for (ConfigValue<?> v : values) v.spec = spec;
            return spec;
        }

        private List<String> path(String name) {
            List<String> p = new ArrayList<>(current);
            p.add(name);
            return List.copyOf(p);
        }

        private String takeComment(String extra) {
            String c = pendingComment;
            pendingComment = null;
            if (extra == null) return c;
            return c == null ? extra : c + "\n" + extra;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    /** One value of the spec, read from the bound config. */
    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final T defaultValue;
        final Predicate<Object> valid;
        final Function<Object, Object> correction;
        final String comment;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> valid, Function<Object, Object> correction, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.valid = valid;
            this.correction = correction;
            this.comment = comment;
        }

        @Override
        public T get() {
            if (spec == null || spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            // Forge caches the value after the first read until the config reloads; this stub
            // reads the config on every call.
            Object raw = spec.config.get(path);
            return convert(raw == null || !valid.test(raw) ? defaultValue : raw);
        }

        @SuppressWarnings("unchecked")
        T convert(Object raw) {
            return (T) raw;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, Predicate<Object> valid, Function<Object, Object> correction, String comment) {
            super(path, defaultValue, valid, correction, comment);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Integer defaultValue, Predicate<Object> valid, Function<Object, Object> correction, String comment) {
            super(path, defaultValue, valid, correction, comment);
        }

        @Override
        Integer convert(Object raw) {
            return ((Number) raw).intValue();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Double defaultValue, Predicate<Object> valid, Function<Object, Object> correction, String comment) {
            super(path, defaultValue, valid, correction, comment);
        }

        @Override
        Double convert(Object raw) {
            return ((Number) raw).doubleValue();
        }
    }
}
