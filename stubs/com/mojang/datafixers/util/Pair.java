// Stand-in for DataFixerUpper's Pair, written to run the maid_lily mod here.
package com.mojang.datafixers.util;

// Components are named after DFU's getters, so the record adds no other accessors.
public record Pair<F, S>(F getFirst, S getSecond) {
    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }
}
