// Stand-in for NeoForge's NeoForge class, written to run the maid_lily mod here: the game event bus.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    public static final IEventBus EVENT_BUS = new IEventBus();

    private NeoForge() {
    }
}
