// Stand-in for NeoForge's IPayloadHandler, written to run the maid_lily mod here.
package net.neoforged.neoforge.network.handling;

public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
