// Stand-in for NeoForge's PacketDistributor, written to run the maid_lily mod here: a loopback between the server and the one client of this process.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class PacketDistributor {
    private static final Map<ResourceLocation, Registration<?>> PAYLOADS = new HashMap<>();
    private static final Queue<Runnable> WORK = new ArrayDeque<>();

    private PacketDistributor() {
    }

    public static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler, PacketFlow flow) {
        PAYLOADS.put(type.id(), new Registration<>(codec, handler, flow));
    }

    /** The one player tracks every entity of the level, so the packet goes to the client while it is connected. */
    public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload) {
        if (Minecraft.getInstance().level != null) {
            deliver(payload, PacketFlow.CLIENTBOUND, Minecraft.getInstance().player);
        }
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // The player is ignored, and the packet goes to this process's one client.
        sendToPlayersTrackingEntityAndSelf(player, payload);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        deliver(payload, PacketFlow.SERVERBOUND, Minecraft.getInstance().player);
    }

    /** Runs the work that handlers queued, as the game loop does between ticks. */
    public static void runQueuedWork() {
        while (!WORK.isEmpty()) {
            WORK.poll().run();
        }
    }

    /** Encodes the payload with its registered codec, decodes it on the other side and hands it to its handler. */
    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(T payload, PacketFlow flow, Player player) {
        Registration<T> registration = (Registration<T>) PAYLOADS.get(payload.type().id());
        if (registration == null || registration.flow() != flow) {
            throw new IllegalStateException("No " + flow + " payload registered for " + payload.type().id());
        }
        ByteBuf buffer = Unpooled.buffer();
        registration.codec().encode(buffer, payload);
        T received = registration.codec().decode(buffer);
        // The handler runs inside the send call here, before it returns; NeoForge delivers it over
        // the connection.
        registration.handler().handle(received, new Context(flow, player));
    }

    private record Registration<T>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler, PacketFlow flow) {
    }

    private record Context(PacketFlow flow, Player player) implements IPayloadContext {
        @Override
        public void enqueueWork(Runnable task) {
            WORK.add(task);
        }
    }
}
