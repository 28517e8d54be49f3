// Stand-in for Minecraft's Activity, written to run the maid_lily mod here.
package net.minecraft.world.entity.schedule;

public final class Activity {
    public static final Activity IDLE = new Activity();

    private Activity() {
    }
}
