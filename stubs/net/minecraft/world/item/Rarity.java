// Stand-in for Minecraft's Rarity, written to run the maid_lily mod here.
package net.minecraft.world.item;

public enum Rarity {
    /**
     * Only UNCOMMON exists here; Minecraft also has COMMON, RARE and EPIC.
     */
    UNCOMMON
}
