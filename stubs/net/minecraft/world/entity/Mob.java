// Stand-in for Minecraft's Mob, written to run the maid_lily mod here.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

/**
 * The target lives in the brain's attack target memory here, whereas Minecraft keeps a separate
 * target field on the mob.
 */
public abstract class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);

    protected Mob(Level level, String name) {
        super(level, name);
    }

    @Override
    public void tick() {
        super.tick();
        customServerAiStep();
        this.navigation.tick();
    }

    protected void customServerAiStep() {
    }

    public abstract Brain<?> getBrain();

    public PathNavigation getNavigation() {
        return this.navigation;
    }

    public LookControl getLookControl() {
        return this.lookControl;
    }

    public LivingEntity getTarget() {
        return getBrain().getMemory(MemoryModuleType.ATTACK_TARGET);
    }

    public void setTarget(LivingEntity target) {
        getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, target);
    }
}
