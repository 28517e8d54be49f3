// Stand-in for NeoForge's ItemStackHandler, written to run the maid_lily mod here.
package net.neoforged.neoforge.items;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    private final ItemStack[] stacks;

    public ItemStackHandler(int size) {
        this.stacks = new ItemStack[size];
        Arrays.fill(this.stacks, ItemStack.EMPTY);
    }

    @Override
    public int getSlots() {
        return this.stacks.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return this.stacks[slot];
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        this.stacks[slot] = stack;
    }

    /** Takes up to the amount from the slot; a simulated take leaves the slot as it is. */
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack stack = this.stacks[slot];
        if (stack.isEmpty()) {
            return ItemStack.EMPTY;
        }
        int taken = Math.min(amount, stack.getCount());
        ItemStack result = stack.copy();
        result.shrink(result.getCount() - taken);
        // No onContentsChanged hook follows a change here, unlike NeoForge's handler.
        if (!simulate) {
            stack.shrink(taken);
        }
        return result;
    }
}
