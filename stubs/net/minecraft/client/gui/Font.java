// Stand-in for Minecraft's Font, written to run the maid_lily mod here; text is recorded, not drawn.
package net.minecraft.client.gui;

/**
 * Empty here; Minecraft's Font measures and draws text.
 */
public class Font {
}
