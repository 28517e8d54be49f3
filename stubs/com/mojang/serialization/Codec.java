// Stand-in for DataFixerUpper's Codec, written to run the maid_lily mod here.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

public interface Codec<A> {
    Codec<Integer> INT = primitive("int", JsonPrimitive::isNumber, JsonPrimitive::getAsInt, JsonPrimitive::new);
    Codec<Long> LONG = primitive("long", JsonPrimitive::isNumber, JsonPrimitive::getAsLong, JsonPrimitive::new);
    Codec<String> STRING = primitive("string", JsonPrimitive::isString, JsonPrimitive::getAsString, JsonPrimitive::new);

    JsonElement encode(A value);

    A decode(JsonElement json);

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new MapCodec<>(name, o -> o.map(this::encode).orElse(null), j -> Optional.ofNullable(j).map(this::decode));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        // This always writes the field; DFU leaves out a value equal to the default.
        return new MapCodec<>(name, this::encode, j -> j == null ? defaultValue : decode(j));
    }

    private static <A> Codec<A> primitive(String type, Predicate<JsonPrimitive> is, Function<JsonPrimitive, A> get,
                                          Function<A, JsonElement> put) {
        return of(put, j -> {
            if (j instanceof JsonPrimitive p && is.test(p)) {
                return get.apply(p);
            }
            // Bad input throws here, where DFU's decode returns an error result instead.
            throw new IllegalStateException("Expected " + type + ", got " + j);
        });
    }

    private static <A> Codec<A> of(Function<? super A, ? extends JsonElement> enc, Function<JsonElement, ? extends A> dec) {
        return new Codec<>() {
            public JsonElement encode(A value) {
                return enc.apply(value);
            }

            public A decode(JsonElement json) {
                return dec.apply(json);
            }
        };
    }
}
