// Stand-in for NeoForge's ClientPlayerNetworkEvent, written to run the maid_lily mod here.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/**
 * These events carry no player or connection here, unlike NeoForge's, which do.
 */
public abstract class ClientPlayerNetworkEvent extends Event {
    public static class LoggingIn extends ClientPlayerNetworkEvent {
    }

    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }

    public static class Clone extends ClientPlayerNetworkEvent {
    }
}
