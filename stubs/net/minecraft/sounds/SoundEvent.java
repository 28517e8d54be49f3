// Stand-in for Minecraft's SoundEvent, written to run the maid_lily mod here.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
