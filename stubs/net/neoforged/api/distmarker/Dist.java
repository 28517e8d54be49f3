// Stand-in for NeoForge's Dist, written to run the maid_lily mod here.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
