// Stand-in for Brigadier's ArgumentBuilder, written to run the maid_lily mod here.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    // Children are built when added, as in Brigadier.
    final List<CommandNode<S>> children = new ArrayList<>();
    Command<S> command;
    Predicate<S> requirement = source -> true;
    CommandNode<S> redirect;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /**
     * Brigadier throws IllegalStateException when a redirect is already set; this stub adds the
     * child anyway.
     */
    public T then(ArgumentBuilder<S, ?> argument) {
        children.add(argument.build());
        return self();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return self();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return self();
    }

    public T redirect(CommandNode<S> target) {
        redirect = target;
        return self();
    }

    public abstract CommandNode<S> build();
}
