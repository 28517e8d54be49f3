/*
 * Server reply carrying a relationship graph: the focused maid's entity id and display name, plus
 * a list of bonded pairs with their affection. LilyGraphRequestPacket.answer builds it. On the
 * client, handle queues it onto the main thread and it is stored whole in ClientLilyGraphState.
 */
package com.github.tartaricacid.maidlily.network;

import com.github.tartaricacid.maidlily.client.ClientLilyGraphState;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

public record LilyGraphPacket(int focusId, String focusName, List<GraphEntry> entries)
        implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<LilyGraphPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("maid_lily", "lily_graph"));
    /**
     * Wire layout: focus id as a VarInt, focus name as a UTF-8 string, then the entry count
     * followed by each entry in GraphEntry's own layout.
     */
    public static final StreamCodec<ByteBuf, LilyGraphPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, LilyGraphPacket::focusId,
            ByteBufCodecs.STRING_UTF8, LilyGraphPacket::focusName,
            GraphEntry.STREAM_CODEC.apply(ByteBufCodecs.list()), LilyGraphPacket::entries,
            LilyGraphPacket::new);

    /**
     * Pairs are identified by display name, not entity id, so two maids sharing a name cannot be
     * told apart on the client.
     */
    public record GraphEntry(String leftName, String rightName, int affection) {
        public static final StreamCodec<ByteBuf, GraphEntry> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, GraphEntry::leftName,
                ByteBufCodecs.STRING_UTF8, GraphEntry::rightName,
                ByteBufCodecs.VAR_INT, GraphEntry::affection,
                GraphEntry::new);

        /**
         * Matches either side by exact string equality: for entry ("A", "B", 5), involves("B") is
         * true and involves("b") is false.
         */
        public boolean involves(String name) {
            return this.leftName.equals(name) || this.rightName.equals(name);
        }
    }

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(LilyGraphPacket message, IPayloadContext context) {
        // Only clientbound packets are used; the graph is stored on the main thread through
        // enqueueWork.
        if (context.flow().isClientbound()) {
            context.enqueueWork(() -> accept(message));
        }
    }

    @OnlyIn(Dist.CLIENT)
    private static void accept(LilyGraphPacket message) {
        // Replaces the whole previously stored graph with this message.
        ClientLilyGraphState.setGraph(message);
    }
}
