/*
 * Client-to-server request to open the relationship menu for a maid, given by entity id. handle
 * defers to the main thread. open resolves the maid in the sender's level and silently drops the
 * request if any check fails. Otherwise it halts the maid's pathing and opens a
 * LilyRelationshipContainer menu.
 */
package com.github.tartaricacid.maidlily.network;

import com.github.tartaricacid.maidlily.inventory.LilyRelationshipContainer;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

/**
 * 客户端请求服务端打开结缔女仆关系菜单。
 * 服务端校验所有权、存活、距离、睡眠后再开菜单。
 */
public record LilyOpenRelationshipPacket(int entityId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<LilyOpenRelationshipPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("maid_lily", "open_lily_relationship"));
    public static final StreamCodec<ByteBuf, LilyOpenRelationshipPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, LilyOpenRelationshipPacket::entityId,
            LilyOpenRelationshipPacket::new);

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(LilyOpenRelationshipPacket message, IPayloadContext context) {
        // Clientbound packets of this type are ignored.
        if (!context.flow().isServerbound()) {
            return;
        }
        context.enqueueWork(() -> open(message, context));
    }

    private static void open(LilyOpenRelationshipPacket message, IPayloadContext context) {
        Object playerObj = context.player();
        if (!(playerObj instanceof ServerPlayer player)) {
            return;
        }
        // The id is looked up only in the sender's current level, so an id from another dimension
        // does not resolve.
        Entity entity = player.level().getEntity(message.entityId());
        if (!(entity instanceof EntityMaid maid)) {
            return;
        }
        if (!maid.isOwnedBy(player) || !maid.isAlive() || maid.isSleeping()) {
            return;
        }
        // 4.0 is slack added to the player's entity interaction range before the distance check.
        if (!player.canInteractWithEntity(maid, 4.0D)) {
            return;
        }
        // Stops the maid's current path so she is not walking away when the menu opens.
        maid.getNavigation().stop();
        // The maid's id is also written as an int into the menu's extra data; the client-side menu
        // must read it back with a matching readInt.
        player.openMenu(LilyRelationshipContainer.create(maid.getId()), buf -> buf.writeInt(maid.getId()));
    }
}
