// Stand-in for NeoForge's OnlyIn, written to run the maid_lily mod here; client and server share one process, so nothing is stripped.
package net.neoforged.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
