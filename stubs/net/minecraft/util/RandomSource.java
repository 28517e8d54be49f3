// Stand-in for Minecraft's RandomSource, written to run the maid_lily mod here.
package net.minecraft.util;

import java.util.Random;

/**
 * A class extending java.util.Random here; Minecraft's RandomSource is an interface.
 */
public class RandomSource extends Random {
}
