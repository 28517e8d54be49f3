// Stand-in for NeoForge's NeoForgeRegistries, written to run the maid_lily mod here.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.neoforged.neoforge.attachment.AttachmentType;

public final class NeoForgeRegistries {
    private NeoForgeRegistries() {
    }

    public static final class Keys {
        /**
         * A registry here, where NeoForge's Keys holds a ResourceKey.
         */
        public static final Registry<AttachmentType<?>> ATTACHMENT_TYPES = new Registry<>();

        private Keys() {
        }
    }
}
