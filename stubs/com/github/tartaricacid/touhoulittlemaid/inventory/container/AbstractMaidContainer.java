// Stand-in for the maid host mod's maid container base, written to run the maid_lily mod here.
package com.github.tartaricacid.touhoulittlemaid.inventory.container;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public abstract class AbstractMaidContainer extends AbstractContainerMenu {
    private final EntityMaid maid;

    /** The maid is looked up by entity id in the level of the player the menu is for. */
    protected AbstractMaidContainer(MenuType<?> type, int id, Inventory inventory, int entityId) {
        super(type, id);
        this.maid = inventory.player.level().getEntity(entityId) instanceof EntityMaid found ? found : null;
    }

    public EntityMaid getMaid() {
        return this.maid;
    }
}
