// Stand-in for Minecraft's Behavior, written to run the maid_lily mod here: the start / tick / stop cycle.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/**
 * Unlike Minecraft, the entry condition map given to the constructor is ignored, so only
 * checkExtraStartConditions decides whether tryStart starts the behaviour; Minecraft also requires
 * the listed memories.
 */
public abstract class Behavior<E extends LivingEntity> implements BehaviorControl<E> {
    private final int minDuration;
    private final int maxDuration;
    private boolean running;
    private long endTimestamp;

    protected Behavior(Map<MemoryModuleType<?>, ?> entryCondition, int minDuration, int maxDuration) {
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public final boolean tryStart(ServerLevel level, E entity, long gameTime) {
        if (!checkExtraStartConditions(level, entity)) {
            return false;
        }
        this.running = true;
        this.endTimestamp = gameTime + this.minDuration + entity.getRandom().nextInt(this.maxDuration + 1 - this.minDuration);
        start(level, entity, gameTime);
        return true;
    }

    /** Keeps going while canStillUse holds and the duration drawn at the start has not passed. */
    @Override
    public final void tickOrStop(ServerLevel level, E entity, long gameTime) {
        if (gameTime <= this.endTimestamp && canStillUse(level, entity, gameTime)) {
            tick(level, entity, gameTime);
        } else {
            doStop(level, entity, gameTime);
        }
    }

    @Override
    public final void doStop(ServerLevel level, E entity, long gameTime) {
        this.running = false;
        stop(level, entity, gameTime);
    }

    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        return true;
    }

    protected boolean canStillUse(ServerLevel level, E entity, long gameTime) {
        return false;
    }

    protected void start(ServerLevel level, E entity, long gameTime) {
    }

    protected void tick(ServerLevel level, E entity, long gameTime) {
    }

    protected void stop(ServerLevel level, E entity, long gameTime) {
    }
}
