/*
 * Binds the relationship menu type to LilyRelationshipGui, casting the menu, so that menu opens
 * this screen; registerScreens is written as a RegisterMenuScreensEvent listener.
 */
package com.github.tartaricacid.maidlily.client;

import com.github.tartaricacid.maidlily.init.LilyMenus;
import com.github.tartaricacid.maidlily.inventory.LilyRelationshipContainer;

import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public final class LilyClientSetup {
    private LilyClientSetup() {
    }

    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(LilyMenus.RELATIONSHIP.get(), (menu, inventory, title) ->
                new LilyRelationshipGui((LilyRelationshipContainer) menu, inventory, title));
    }
}
