/*
 * Holds the latest relationship graph packet on the client; null means none has arrived yet, which
 * the relationship screen draws as a loading message.
 */
package com.github.tartaricacid.maidlily.client;

import com.github.tartaricacid.maidlily.network.LilyGraphPacket;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ClientLilyGraphState {
    private static LilyGraphPacket graph;

    private ClientLilyGraphState() {
    }

    public static LilyGraphPacket getGraph() {
        return graph;
    }

    public static void setGraph(LilyGraphPacket graph) {
        ClientLilyGraphState.graph = graph;
    }

    public static void clear() {
        graph = null;
    }
}
