/*
 * Registers two entity data attachments under the maid_lily namespace, one for relationship data
 * and one for stored hand items. Both are serialized with their codecs so they are saved and
 * loaded with the entity, and each starts from a new default instance when nothing has been stored
 * yet.
 */
package com.github.tartaricacid.maidlily.init;

import com.github.tartaricacid.maidlily.item.LilyHandItemsData;
import com.github.tartaricacid.maidlily.relationship.LilyRelationData;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class LilyAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "maid_lily");

    /**
     * Only this attachment is marked copyOnDeath; HAND_ITEMS is not.
     */
    public static final Supplier<AttachmentType<LilyRelationData>> RELATION = ATTACHMENT_TYPES.register("relationship", () ->
            AttachmentType.<LilyRelationData>builder(LilyRelationData::new)
                    .serialize(LilyRelationData.CODEC)
                    .copyOnDeath()
                    .build());

    public static final Supplier<AttachmentType<LilyHandItemsData>> HAND_ITEMS = ATTACHMENT_TYPES.register("hand_items", () ->
            AttachmentType.<LilyHandItemsData>builder(LilyHandItemsData::new)
                    .serialize(LilyHandItemsData.CODEC)
                    .build());

    private LilyAttachments() {
    }
}
