/*
 * Registers the mod's four payloads under one protocol version and sends action-sync packets.
 * Action sync and graph packets go to clients; graph requests and menu-open requests go to the
 * server. Each handler delegates to the packet's static handle. sendAction is the server-side
 * entry point that fans a single action out to the players watching the maids involved.
 */
package com.github.tartaricacid.maidlily.network;

import com.github.tartaricacid.maidlily.action.LilyAction;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class LilyNetwork {
    /**
     * Version string passed to the registrar for all payloads registered below.
     */
    private static final String VERSION = "1";

    private LilyNetwork() {
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(VERSION);
        // 动作同步给客户端
        registrar.playToClient(LilyActionSyncPacket.TYPE, LilyActionSyncPacket.STREAM_CODEC,
                (message, context) -> LilyActionSyncPacket.handle(message, context));
        // 图谱请求/回包
        registrar.playToServer(LilyGraphRequestPacket.TYPE, LilyGraphRequestPacket.STREAM_CODEC,
                (message, context) -> LilyGraphRequestPacket.handle(message, context));
        registrar.playToClient(LilyGraphPacket.TYPE, LilyGraphPacket.STREAM_CODEC,
                (message, context) -> LilyGraphPacket.handle(message, context));
        // 打开关系菜单(服务端校验)
        registrar.playToServer(LilyOpenRelationshipPacket.TYPE, LilyOpenRelationshipPacket.STREAM_CODEC,
                (message, context) -> LilyOpenRelationshipPacket.handle(message, context));
    }

    /**
     * 广播一次动作同步:把"actor 当前在做 action"(及其 partner)发给所有追踪 actor 的玩家与 actor 自己;
     * 有 partner 时,再以 partner 为主体向追踪 partner 的玩家发一份。
     */
    public static void sendAction(EntityMaid actor, EntityMaid partner, LilyAction action) {
        // -1 stands for "no partner" and reaches the client as partnerId.
        int partnerId = partner == null ? -1 : partner.getId();
        // The enum ordinal is the wire id, so reordering LilyAction constants changes what ids
        // already in use mean to the receiver's LilyAction.byId.
        LilyActionSyncPacket packet = new LilyActionSyncPacket(actor.getId(), partnerId, action.ordinal());
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(actor, packet);
        // The mirror swaps the ids so the partner is the subject of its own packet. Example: actor
        // 10 with partner 20 sends (10, 20, a) to watchers of 10 and (20, 10, a) to watchers of
        // 20. The mirror is skipped when the partner is the actor itself.
        if (partner != null && partner != actor) {
            LilyActionSyncPacket mirror = new LilyActionSyncPacket(partner.getId(), actor.getId(), action.ordinal());
            PacketDistributor.sendToPlayersTrackingEntityAndSelf(partner, mirror);
        }
    }
}
