// Stand-in for Minecraft's Mth, written to run the maid_lily mod here.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    /**
     * Exact here, while Minecraft's Mth.sin reads a lookup table.
     */
    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    public static float sin(float value) {
        return (float) Math.sin(value);
    }

    /** Wraps an angle into -180 (exclusive) to 180 degrees. */
    public static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }
}
