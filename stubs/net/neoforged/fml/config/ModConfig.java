// Stand-in for NeoForge's ModConfig, written to run the maid_lily mod here.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type type, ModConfigSpec spec, String fileName) {
    public enum Type {
        /**
         * Only SERVER exists here; NeoForge also has COMMON and CLIENT.
         */
        SERVER
    }
}
