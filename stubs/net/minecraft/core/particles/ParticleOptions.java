// Stand-in for Minecraft's ParticleOptions, written to run the maid_lily mod here.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
}
