// Stand-in for Minecraft's ServerPlayer, written to run the maid_lily mod here.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.main.Main;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    /**
     * The game gives a non-operator 0, not 2.
     */
    private int permissionLevel = 2;
    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public int getPermissionLevel() {
        return this.permissionLevel;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public void sendSystemMessage(Component message) {
        Main.print("[chat] " + message.getString());
    }

    /**
     * Creates the server's menu, then the client reads the extra data through the menu type's
     * factory and opens the screen registered for that type.
     */
    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        // No wrap here; the game cycles ids from 1 to 100.
        int containerId = ++this.containerCounter;
        AbstractContainerMenu menu = provider.createMenu(containerId, getInventory(), this);
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(buffer);
        if (Minecraft.getInstance().level != null) {
            MenuScreens.create(menu.getType(), Minecraft.getInstance(), containerId, provider.getDisplayName(), buffer);
        }
    }

    /** Reach is the survival entity range of 3 blocks plus the buffer, from the eyes to the box. */
    public boolean canInteractWithEntity(Entity entity, double buffer) {
        double reach = 3.0D + buffer;
        return entity.getBoundingBox().distanceToSqr(getX(), getY() + 1.62D, getZ()) < reach * reach;
    }
}
