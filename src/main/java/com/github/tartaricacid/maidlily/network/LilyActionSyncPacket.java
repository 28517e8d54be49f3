/*
 * Server-to-client payload saying that one entity is performing an action, optionally with a
 * partner. It carries entity ids and the action's ordinal. On arrival, handle defers to the client
 * main thread, which decodes the action and passes all three values to ClientLilyActionState.
 */
package com.github.tartaricacid.maidlily.network;

import com.github.tartaricacid.maidlily.action.LilyAction;
import com.github.tartaricacid.maidlily.client.ClientLilyActionState;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

/**
 * partnerId is -1 when LilyNetwork.sendAction has no partner; actionId is a LilyAction ordinal
 * turned back into an action by LilyAction.byId.
 */
public record LilyActionSyncPacket(int actorId, int partnerId, int actionId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<LilyActionSyncPacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("maid_lily", "lily_action_sync"));
    /**
     * Written as three VarInts in the order actor, partner, action; the decoder reads them back in
     * the same order.
     */
    public static final StreamCodec<ByteBuf, LilyActionSyncPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, LilyActionSyncPacket::actorId,
            ByteBufCodecs.VAR_INT, LilyActionSyncPacket::partnerId,
            ByteBufCodecs.VAR_INT, LilyActionSyncPacket::actionId,
            LilyActionSyncPacket::new);

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(LilyActionSyncPacket message, IPayloadContext context) {
        // Packets arriving in any other direction are dropped. enqueueWork moves the state change
        // off the network thread onto the main thread.
        if (context.flow().isClientbound()) {
            context.enqueueWork(() -> applyClient(message));
        }
    }

    /**
     * Client-only, so the call to ClientLilyActionState runs only on the clientbound path guarded
     * above.
     */
    @OnlyIn(Dist.CLIENT)
    private static void applyClient(LilyActionSyncPacket message) {
        ClientLilyActionState.apply(message.actorId(), message.partnerId(), LilyAction.byId(message.actionId()));
    }
}
