/*
 * Defines the menu behind the maid relationship screen. On the server, the MenuProvider from
 * create builds it for a given entity id. On the client, TYPE's factory rebuilds it from the same
 * id read off the opening buffer. Both copies therefore pass one maid's id to
 * AbstractMaidContainer, which binds them to that maid.
 */
package com.github.tartaricacid.maidlily.inventory;

import com.github.tartaricacid.touhoulittlemaid.inventory.container.AbstractMaidContainer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;

public class LilyRelationshipContainer extends AbstractMaidContainer {
    /**
     * The client's copy reads the maid's entity id that LilyOpenRelationshipPacket wrote.
     */
    public static final MenuType<LilyRelationshipContainer> TYPE = IMenuTypeExtension.create((windowId, inventory, data) ->
            new LilyRelationshipContainer(windowId, inventory, data.readInt()));

    public LilyRelationshipContainer(int id, Inventory inventory, int entityId) {
        super(TYPE, id, inventory, entityId);
    }

    /**
     * The anonymous provider captures entityId. The id must also reach the client's buffer as a
     * single int, because TYPE's factory reads exactly one int back.
     */
    public static MenuProvider create(int entityId) {
        return new MenuProvider() {
            @Override
            public Component getDisplayName() {
                // A translation key rather than fixed text, so the client resolves the title in
                // its own language.
                return Component.translatable("screen.maid_lily.relationship");
            }

            @Override
            public AbstractContainerMenu createMenu(int index, Inventory inventory, Player player) {
                return new LilyRelationshipContainer(index, inventory, entityId);
            }
        };
    }
}
