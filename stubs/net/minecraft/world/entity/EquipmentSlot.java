// Stand-in for Minecraft's EquipmentSlot, written to run the maid_lily mod here.
package net.minecraft.world.entity;

/**
 * Only the two hands exist here; Minecraft also has armour slots.
 */
public enum EquipmentSlot {
    MAINHAND,
    OFFHAND
}
