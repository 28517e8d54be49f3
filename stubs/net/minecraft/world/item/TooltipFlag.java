// Stand-in for Minecraft's TooltipFlag, written to run the maid_lily mod here.
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL
}
