// Stand-in for Minecraft's SoundEvents, written to run the maid_lily mod here (the five the mod plays).
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_CHIME = new SoundEvent("block.amethyst_block.chime");
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = new SoundEvent("entity.experience_orb.pickup");
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent("entity.player.levelup");
    public static final SoundEvent CAT_PURR = new SoundEvent("entity.cat.purr");
    public static final Holder<SoundEvent> NOTE_BLOCK_HARP = new Holder<>(new SoundEvent("block.note_block.harp"));

    private SoundEvents() {
    }
}
