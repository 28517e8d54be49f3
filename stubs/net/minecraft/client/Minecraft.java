// Stand-in for Minecraft's client, written to run the maid_lily mod here: the client's view of the world and the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** Null while the client is not connected to a world. */
    public ClientLevel level;
    public Player player;
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // Always 480x270 here; the real client passes its scaled window size.
            screen.init(480, 270);
            Main.print("[screen] opened " + screen.getTitle().getString());
        }
    }
}
