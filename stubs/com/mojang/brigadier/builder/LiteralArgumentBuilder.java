// Stand-in for Brigadier's LiteralArgumentBuilder, written to run the maid_lily mod here.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.LiteralCommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    public LiteralCommandNode<S> build() {
        // No redirect modifier or fork flag is passed, unlike Brigadier.
        LiteralCommandNode<S> node = new LiteralCommandNode<>(literal, command, requirement, redirect);
        children.forEach(node::addChild);
        return node;
    }
}
