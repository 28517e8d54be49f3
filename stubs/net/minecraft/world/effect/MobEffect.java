// Stand-in for Minecraft's MobEffect, written to run the maid_lily mod here.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
