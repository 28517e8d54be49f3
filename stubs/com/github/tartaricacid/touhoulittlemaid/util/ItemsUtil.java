// Stand-in for the maid host mod's ItemsUtil, written to run the maid_lily mod here.
package com.github.tartaricacid.touhoulittlemaid.util;

import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public final class ItemsUtil {
    private ItemsUtil() {
    }

    /** The first slot whose stack matches, or -1 when none does. */
    public static int findStackSlot(IItemHandler handler, Predicate<ItemStack> filter) {
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            if (filter.test(handler.getStackInSlot(slot))) {
                return slot;
            }
        }
        return -1;
    }
}
