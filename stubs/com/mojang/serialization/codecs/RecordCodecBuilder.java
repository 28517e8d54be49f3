// Stand-in for DataFixerUpper's RecordCodecBuilder, written to run the maid_lily mod here.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function10;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public interface P2<O, F1, F2> {
        Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> ctor);
    }

    public interface P10<O, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10> {
        Codec<O> apply(Instance<O> instance, Function10<F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, O> ctor);
    }

    public static final class Instance<O> {
        private Instance() {
        }

        @SuppressWarnings("unchecked")
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return (i, ctor) -> build(v -> ctor.apply((F1) v[0], (F2) v[1]), f1, f2);
        }

        @SuppressWarnings("unchecked")
        public <F1, F2, F3, F4, F5, F6, F7, F8, F9, F10> P10<O, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10> group(
                RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6,
                RecordCodecBuilder<O, F7> f7, RecordCodecBuilder<O, F8> f8, RecordCodecBuilder<O, F9> f9,
                RecordCodecBuilder<O, F10> f10) {
            return (i, ctor) -> build(v -> ctor.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3], (F5) v[4],
                    (F6) v[5], (F7) v[6], (F8) v[7], (F9) v[8], (F10) v[9]), f1, f2, f3, f4, f5, f6, f7, f8, f9, f10);
        }
    }

    // Field values are decoded in group order into v, then handed to the constructor.
    @SafeVarargs
    private static <O> Codec<O> build(Function<Object[], O> ctor, RecordCodecBuilder<O, ?>... fields) {
        return new Codec<>() {
            public JsonElement encode(O value) {
                JsonObject json = new JsonObject();
                for (RecordCodecBuilder<O, ?> f : fields) {
                    f.write(value, json);
                }
                return json;
            }

            public O decode(JsonElement json) {
                if (!(json instanceof JsonObject object)) {
                    // DFU reports a non-object input as an error result; this stub throws.
                    throw new IllegalStateException("Expected object, got " + json);
                }
                Object[] v = new Object[fields.length];
                for (int k = 0; k < v.length; k++) {
                    v[k] = fields[k].field.decode(object);
                }
                return ctor.apply(v);
            }
        };
    }

    private void write(O value, JsonObject into) {
        field.encode(getter.apply(value), into);
    }
}
