// Stand-in for the maid host mod's InteractMaidEvent, written to run the maid_lily mod here.
package com.github.tartaricacid.touhoulittlemaid.api.event;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InteractMaidEvent extends MaidEvent {
    private final Player player;
    private final ItemStack stack;

    public InteractMaidEvent(EntityMaid maid, Player player, ItemStack stack) {
        super(maid);
        this.player = player;
        this.stack = stack;
    }

    public Player getPlayer() {
        return this.player;
    }

    public ItemStack getStack() {
        return this.stack;
    }
}
