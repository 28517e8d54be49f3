// Stand-in for DataFixerUpper's MapCodec, written to run the maid_lily mod here.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public final class MapCodec<A> {
    private final String name;
    // A null result from enc writes nothing; dec gets null for a missing field.
    private final Function<A, JsonElement> enc;
    private final Function<JsonElement, A> dec;

    MapCodec(String name, Function<A, JsonElement> enc, Function<JsonElement, A> dec) {
        this.name = name;
        this.enc = enc;
        this.dec = dec;
    }

    public void encode(A value, JsonObject into) {
        JsonElement json = enc.apply(value);
        if (json != null) {
            into.add(name, json);
        }
    }

    public A decode(JsonObject from) {
        return dec.apply(from.get(name));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
