// Stand-in for Minecraft's MobEffects, written to run the maid_lily mod here (the eight the mod gives).
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect MOVEMENT_SPEED = new MobEffect("speed");
    public static final MobEffect MOVEMENT_SLOWDOWN = new MobEffect("slowness");
    public static final MobEffect DAMAGE_BOOST = new MobEffect("strength");
    public static final MobEffect REGENERATION = new MobEffect("regeneration");
    public static final MobEffect DAMAGE_RESISTANCE = new MobEffect("resistance");
    public static final MobEffect WEAKNESS = new MobEffect("weakness");
    public static final MobEffect ABSORPTION = new MobEffect("absorption");
    public static final MobEffect LUCK = new MobEffect("luck");

    private MobEffects() {
    }
}
