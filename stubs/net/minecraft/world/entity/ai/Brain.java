// Stand-in for Minecraft's Brain, written to run the maid_lily mod here: memories and the core behaviours it runs each tick.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.schedule.Activity;

public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();
    private final List<BehaviorControl<? super E>> coreBehaviors;

    public Brain(List<BehaviorControl<? super E>> coreBehaviors) {
        this.coreBehaviors = coreBehaviors;
    }

    /** This stand-in schedules no work or rest, so the idle activity is always the active one. */
    public boolean isActive(Activity activity) {
        return activity == Activity.IDLE;
    }

    public <U> void setMemory(MemoryModuleType<U> type, U value) {
        if (value == null) {
            this.memories.remove(type);
        } else {
            this.memories.put(type, value);
        }
    }

    @SuppressWarnings("unchecked")
    public <U> U getMemory(MemoryModuleType<U> type) {
        return (U) this.memories.get(type);
    }

    /** Starts each stopped behaviour whose conditions hold, then ticks or stops each running one. */
    public void tick(ServerLevel level, E entity) {
        long gameTime = level.getGameTime();
        for (BehaviorControl<? super E> behavior : this.coreBehaviors) {
            if (!behavior.isRunning()) {
                behavior.tryStart(level, entity, gameTime);
            }
        }
        for (BehaviorControl<? super E> behavior : this.coreBehaviors) {
            if (behavior.isRunning()) {
                behavior.tickOrStop(level, entity, gameTime);
            }
        }
    }
}
