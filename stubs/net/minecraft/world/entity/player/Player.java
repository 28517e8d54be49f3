// Stand-in for Minecraft's Player, written to run the maid_lily mod here.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Holds no hunger, abilities or experience, unlike Minecraft's Player.
 */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private boolean shiftKeyDown;

    protected Player(Level level, String name) {
        super(level, name);
    }

    public Inventory getInventory() {
        return this.inventory;
    }

    public boolean isShiftKeyDown() {
        return this.shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }
}
