// Stand-in for Minecraft's MobEffectInstance, written to run the maid_lily mod here.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() {
        return this.effect;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getAmplifier() {
        return this.amplifier;
    }

    /** Counts one tick down; false once the effect has run out. */
    public boolean tick() {
        // A duration of -1 ends on the first tick here; Minecraft treats it as infinite.
        return --this.duration > 0;
    }

    @Override
    public String toString() {
        return this.effect.name() + " " + (this.amplifier + 1) + " (" + this.duration + " ticks)";
    }
}
