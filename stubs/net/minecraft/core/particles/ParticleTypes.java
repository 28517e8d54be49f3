// Stand-in for Minecraft's ParticleTypes, written to run the maid_lily mod here (the two the mod sends).
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions HEART = new ParticleOptions("heart");
    public static final ParticleOptions NOTE = new ParticleOptions("note");

    private ParticleTypes() {
    }
}
