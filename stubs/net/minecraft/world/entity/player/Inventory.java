// Stand-in for Minecraft's player Inventory, written to run the maid_lily mod here.
package net.minecraft.world.entity.player;

public class Inventory {
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }
}
