// Stand-in for Minecraft's PathNavigation, written to run the maid_lily mod here: walks a mob in a straight line.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;

public class PathNavigation {
    private final Mob mob;
    private Entity targetEntity;
    private double targetX;
    private double targetZ;
    private double speed;
    private boolean done = true;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(Entity entity, double speed) {
        this.targetEntity = entity;
        this.speed = speed;
        this.done = false;
        return true;
    }

    /**
     * y is ignored and true is always returned; Minecraft's returns false when no path is found.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetX = x;
        this.targetZ = z;
        this.speed = speed;
        this.done = false;
        return true;
    }

    public void stop() {
        this.done = true;
        this.targetEntity = null;
    }

    public boolean isDone() {
        return this.done;
    }

    /**
     * Moves the mob a quarter of its speed in blocks toward the target; a path to an entity ends
     * within a block of it, a path to a point at the point, and a block in the way ends either.
     */
    public void tick() {
        if (this.done) {
            return;
        }
        double x = this.targetEntity == null ? this.targetX : this.targetEntity.getX();
        double z = this.targetEntity == null ? this.targetZ : this.targetEntity.getZ();
        double dx = x - this.mob.getX();
        double dz = z - this.mob.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance <= (this.targetEntity == null ? 0.05D : 1.0D)) {
            stop();
            return;
        }
        double step = Math.min(distance, this.speed * 0.25D);
        double moveX = dx / distance * step;
        double moveZ = dz / distance * step;
        AABB next = this.mob.getBoundingBox().move(moveX, 0.0D, moveZ);
        if (!((ServerLevel) this.mob.level()).noBlockCollision(this.mob, next)) {
            stop();
            return;
        }
        this.mob.moveTo(this.mob.getX() + moveX, this.mob.getY(), this.mob.getZ() + moveZ, this.mob.getYRot(), this.mob.getXRot());
    }
}
