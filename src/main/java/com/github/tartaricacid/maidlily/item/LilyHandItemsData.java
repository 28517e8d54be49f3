/*
 * Holds copies of a maid's main-hand and off-hand stacks for LilyHandHider. It saves through
 * CODEC, where both fields are optional and default to empty. Storing two empty stacks leaves the
 * data not hidden.
 */
package com.github.tartaricacid.maidlily.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.ItemStack;

public final class LilyHandItemsData {
    /**
     * Missing keys decode as ItemStack.EMPTY, so saved data lacking either hand still loads.
     */
    public static final Codec<LilyHandItemsData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ItemStack.OPTIONAL_CODEC.optionalFieldOf("main_hand", ItemStack.EMPTY).forGetter(LilyHandItemsData::getMainHand),
            ItemStack.OPTIONAL_CODEC.optionalFieldOf("off_hand", ItemStack.EMPTY).forGetter(LilyHandItemsData::getOffHand))
            .apply(instance, LilyHandItemsData::new));

    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;

    public LilyHandItemsData() {
    }

    private LilyHandItemsData(ItemStack mainHand, ItemStack offHand) {
        this.mainHand = mainHand;
        this.offHand = offHand;
    }

    /**
     * Returns the stored instance itself; LilyHandHider.restore copies it before giving it back to
     * the maid.
     */
    public ItemStack getMainHand() {
        return this.mainHand;
    }

    public ItemStack getOffHand() {
        return this.offHand;
    }

    /**
     * True when either stored stack is non-empty; with both hands empty, nothing is considered
     * hidden.
     */
    public boolean isHidden() {
        return !this.mainHand.isEmpty() || !this.offHand.isEmpty();
    }

    public void store(ItemStack mainHand, ItemStack offHand) {
        // Copies are stored so that later changes to the stacks the maid holds cannot alter what
        // was saved.
        this.mainHand = mainHand.copy();
        this.offHand = offHand.copy();
    }

    public void clear() {
        this.mainHand = ItemStack.EMPTY;
        this.offHand = ItemStack.EMPTY;
    }
}
