/*
 * Empties both client caches, the paired actions and the relationship graph, whenever the local
 * player logs in, logs out or is cloned. This keeps entries keyed by entity ids or built for an
 * earlier connection or player object from being read afterwards.
 */
package com.github.tartaricacid.maidlily.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

@EventBusSubscriber(modid = "maid_lily", value = Dist.CLIENT)
public final class LilyClientEvents {
    private LilyClientEvents() {
    }

    @SubscribeEvent
    public static void onLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        ClientLilyActionState.clearAll();
        ClientLilyGraphState.clear();
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientLilyActionState.clearAll();
        ClientLilyGraphState.clear();
    }

    @SubscribeEvent
    public static void onClone(ClientPlayerNetworkEvent.Clone event) {
        ClientLilyActionState.clearAll();
        ClientLilyGraphState.clear();
    }
}
