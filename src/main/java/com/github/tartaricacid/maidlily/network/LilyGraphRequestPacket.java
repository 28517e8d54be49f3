/*
 * Client request for the relationship graph around a maid, given by entity id. On the server main
 * thread, answer checks that the sender is a server player in a server level and that the id names
 * a maid. It then collects every maid loaded in that level, tests each unordered pair once for a
 * bond, and sends a LilyGraphPacket back to the requester only.
 */
package com.github.tartaricacid.maidlily.network;

import com.github.tartaricacid.maidlily.relationship.LilyRelationships;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

public record LilyGraphRequestPacket(int focusId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<LilyGraphRequestPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("maid_lily", "lily_graph_request"));
    public static final StreamCodec<ByteBuf, LilyGraphRequestPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, LilyGraphRequestPacket::focusId,
            LilyGraphRequestPacket::new);

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(LilyGraphRequestPacket message, IPayloadContext context) {
        // Clientbound packets of this type are ignored.
        if (!context.flow().isServerbound()) {
            return;
        }
        context.enqueueWork(() -> answer(message, context));
    }

    private static void answer(LilyGraphRequestPacket message, IPayloadContext context) {
        Object playerObj = context.player();
        // A ServerLevel is required because the entity enumeration below comes from it.
        if (!(playerObj instanceof ServerPlayer player) || !(player.level() instanceof ServerLevel level)) {
            return;
        }
        Entity focus = level.getEntity(message.focusId());
        // An unknown or non-maid id ends here with no reply, so the client keeps whatever graph it
        // already had.
        if (!(focus instanceof EntityMaid focusMaid)) {
            return;
        }
        List<EntityMaid> all = new ArrayList<>();
        // 枚举当前加载维度内所有女仆,作为图谱候选集
        for (Entity entity : level.getEntities().getAll()) {
            // Removed maids are skipped so that despawned or killed entities that are still listed
            // do not appear in the graph.
            if (entity instanceof EntityMaid other && !other.isRemoved()) {
                all.add(other);
            }
        }
        List<LilyGraphPacket.GraphEntry> entries = new ArrayList<>();
        // j starts at i + 1, so each pair is tested once and a maid is never paired with itself; 4
        // maids give 6 pairs, n maids give n(n-1)/2.
        for (int i = 0; i < all.size(); i++) {
            EntityMaid first = all.get(i);
            for (int j = i + 1; j < all.size(); j++) {
                EntityMaid second = all.get(j);
                if (LilyRelationships.isBondedPair(first, second)) {
                    // 在结缔女仆之间,按 first 侧的存档查询好感度
                    int affection = LilyRelationships.data(first).getAffection();
                    entries.add(new LilyGraphPacket.GraphEntry(first.getDisplayName().getString(),
                            second.getDisplayName().getString(), affection));
                }
            }
        }
        // entries lists every bonded pair in the level, not only pairs that include the focus
        // maid; GraphEntry.involves lets the client filter them.
        LilyGraphPacket reply = new LilyGraphPacket(focusMaid.getId(), focusMaid.getDisplayName().getString(), entries);
        // 只发回请求者,不广播
        PacketDistributor.sendToPlayer(player, reply);
    }
}
