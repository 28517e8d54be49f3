/*
 * Temporarily empties a maid's hands by moving both held stacks into the HAND_ITEMS attachment,
 * and later puts them back. The attachment counts as "hidden" whenever it holds a non-empty stack,
 * so hide and restore are meant to be called as a pair, hide first.
 */
package com.github.tartaricacid.maidlily.item;

import com.github.tartaricacid.maidlily.init.LilyAttachments;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public final class LilyHandHider {
    private LilyHandHider() {
    }

    public static void hide(EntityMaid maid) {
        LilyHandItemsData data = maid.getData(LilyAttachments.HAND_ITEMS.get());
        // When stacks are already stashed, returning here keeps them instead of overwriting them
        // with the now-empty hands.
        if (data.isHidden()) {
            return;
        }
        data.store(maid.getMainHandItem(), maid.getOffhandItem());
        maid.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        maid.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
    }

    public static void restore(EntityMaid maid) {
        LilyHandItemsData data = maid.getData(LilyAttachments.HAND_ITEMS.get());
        // With nothing stored, the hands are left untouched, so calling restore without an earlier
        // hide never wipes items the maid is holding.
        if (!data.isHidden()) {
            data.clear();
            return;
        }
        // The copies are taken before clear(), so the maid receives fresh stacks and not the
        // stored instances.
        ItemStack mainHand = data.getMainHand().copy();
        ItemStack offHand = data.getOffHand().copy();
        data.clear();
        maid.setItemSlot(EquipmentSlot.MAINHAND, mainHand);
        maid.setItemSlot(EquipmentSlot.OFFHAND, offHand);
    }
}
