// Stand-in for NeoForge's Event, written to run the maid_lily mod here.
package net.neoforged.bus.api;

/**
 * Any event can be canceled here; NeoForge allows it only for events that implement
 * ICancellableEvent.
 */
public abstract class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return this.canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
