// Stand-in for NeoForge's ModConfigSpec, written to run the maid_lily mod here: defined values, loaded from a TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public List<ConfigValue<?>> getValues() {
        return this.values;
    }

    /**
     * Reads each value from the file, which is written with the defaults when missing; a missing,
     * mistyped or out-of-range value falls back to its default, and the file is saved corrected.
     */
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.of(file, TomlFormat.instance())) {
            config.load();
            for (ConfigValue<?> value : this.values) {
                Object read = value.reader.apply(config.get(value.path));
                value.value = read == null ? value.defaultValue : read;
                config.set(value.path, value.value);
                config.setComment(value.path, " " + value.comment);
            }
            config.save();
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final T defaultValue;
        private final String comment;
        private final String translation;
        private final Function<Object, T> reader;
        private Object value;

        ConfigValue(Builder builder, String path, T defaultValue, Function<Object, T> reader) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = builder.comment;
            this.translation = builder.translation;
            this.reader = reader;
            this.value = defaultValue;
        }

        public String getTranslationKey() {
            return this.translation;
        }

        /**
         * Before any load this gives the default, unlike NeoForge, which throws while the config
         * is not yet loaded.
         */
        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            return (T) this.value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String path, boolean defaultValue) {
            super(builder, path, defaultValue, raw -> raw instanceof Boolean value ? value : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        /**
         * An out-of-range number falls back to the default here, whereas NeoForge clamps it to the
         * nearer bound.
         */
        IntValue(Builder builder, String path, int defaultValue, int min, int max) {
            super(builder, path, defaultValue, raw -> (raw instanceof Integer || raw instanceof Long)
                    && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max ? ((Number) raw).intValue() : null);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        /**
         * Out-of-range values likewise fall back to the default here instead of being clamped.
         */
        DoubleValue(Builder builder, String path, double defaultValue, double min, double max) {
            super(builder, path, defaultValue, raw -> raw instanceof Number number
                    && number.doubleValue() >= min && number.doubleValue() <= max ? number.doubleValue() : null);
        }
    }

    /** A comment and a translation key apply to the next value defined only. */
    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";
        private String translation;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder translation(String translationKey) {
            this.translation = translationKey;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(this, path, defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(this, path, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(this, path, defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            this.values.add(value);
            this.comment = "";
            this.translation = null;
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(this.values));
        }
    }
}
