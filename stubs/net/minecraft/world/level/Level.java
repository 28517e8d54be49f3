// Stand-in for Minecraft's Level, written to run the maid_lily mod here.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public abstract class Level {
    public abstract Entity getEntity(int id);

    public abstract long getGameTime();
}
