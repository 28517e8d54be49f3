// Stand-in for Minecraft's CommandSourceStack, written to run the maid_lily mod here: a command typed by the player.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer player) {
    public boolean hasPermission(int level) {
        return this.player.getPermissionLevel() >= level;
    }

    public ServerLevel getLevel() {
        return (ServerLevel) this.player.level();
    }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        // allowLogging is ignored here; the game also tells other operators.
        this.player.sendSystemMessage(message.get());
    }
}
