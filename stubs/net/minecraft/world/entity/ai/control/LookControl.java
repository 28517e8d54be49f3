// Stand-in for Minecraft's LookControl, written to run the maid_lily mod here: turns the head toward what it is told to look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /**
     * Both limits are ignored and the head turns at once, unlike Minecraft.
     */
    public void setLookAt(Entity entity, float maxYaw, float maxPitch) {
        double yaw = Mth.atan2(entity.getZ() - this.mob.getZ(), entity.getX() - this.mob.getX()) * (180.0D / Math.PI) - 90.0D;
        this.mob.setYHeadRot(Mth.wrapDegrees((float) yaw));
    }
}
