// Stand-in for Brigadier's CommandDispatcher, written to run the maid_lily mod here.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        return (LiteralCommandNode<S>) root.addChild(command.build());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String rest = input.startsWith("/") ? input.substring(1) : input;
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        do {
            // After a match, go on from the redirect target's children.
            CommandNode<S> from = node.getRedirect() == null ? node : node.getRedirect();
            if (node != root) {
                // Exactly one space, then more text, and somewhere for it to go.
                if (!rest.matches(" \\S.*") || from.getChildren().isEmpty()) {
                    throw new CommandSyntaxException(new LiteralMessage("Incorrect argument for command"));
                }
                rest = rest.substring(1);
            }
            CommandNode<S> match = null;
            Object value = null;
            String left = null;
            CommandSyntaxException error = null;
            for (CommandNode<S> child : from.getChildren()) {
                // A child the source may not use is treated as absent.
                if (!child.canUse(source)) {
                    continue;
                }
                StringReader reader = new StringReader(rest);
                if (child.getType() == null) {
                    // A matching literal wins over any argument.
                    if (reader.readUnquotedString().equals(child.getName())) {
                        match = child;
                        left = reader.getRemaining();
                        break;
                    }
                } else if (match == null) {
                    // Only the first argument child that parses is kept here; Brigadier parses
                    // every relevant child and then chooses among the results.
                    try {
                        value = child.getType().parse(reader);
                        match = child;
                        left = reader.getRemaining();
                    } catch (CommandSyntaxException e) {
                        error = e;
                    }
                }
            }
            if (match == null) {
                throw error != null ? error : new CommandSyntaxException(new LiteralMessage("Unknown or incomplete command"));
            }
            if (match.getType() != null) {
                arguments.put(match.getName(), value);
            }
            node = match;
            rest = left;
        } while (!rest.isEmpty());
        if (node.getCommand() == null) {
            throw new CommandSyntaxException(new LiteralMessage("Unknown or incomplete command"));
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
