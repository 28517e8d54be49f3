// Stand-in for Minecraft's EntityArgument, written to run the maid_lily mod here: an entity named by its name or UUID.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public final class EntityArgument implements ArgumentType<String> {
    private EntityArgument() {
    }

    public static EntityArgument entity() {
        return new EntityArgument();
    }

    @Override
    public String parse(StringReader reader) {
        // Reads one bare word, without the game's @ selectors.
        return reader.readUnquotedString();
    }

    public static Entity getEntity(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String word = context.getArgument(name, String.class);
        for (Entity entity : context.getSource().getLevel().getEntities().getAll()) {
            if (word.equals(entity.getDisplayName().getString()) || word.equals(entity.getUUID().toString())) {
                return entity;
            }
        }
        throw new CommandSyntaxException(Component.literal("No entity was found"));
    }
}
