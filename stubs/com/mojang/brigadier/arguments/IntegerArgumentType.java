// Stand-in for Brigadier's IntegerArgumentType, written to run the maid_lily mod here.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;
    private final int maximum;

    private IntegerArgumentType(int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int value = reader.readInt();
        // On these range errors this stub leaves the cursor after the number; Brigadier moves it
        // back to where the number began.
        if (value < minimum) {
            throw new CommandSyntaxException(new LiteralMessage("Integer must not be less than " + minimum + ", found " + value));
        }
        if (value > maximum) {
            throw new CommandSyntaxException(new LiteralMessage("Integer must not be more than " + maximum + ", found " + value));
        }
        return value;
    }
}
