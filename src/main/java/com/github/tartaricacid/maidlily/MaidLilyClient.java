/*
 * Client entry point, built only on the client because of dist = CLIENT; it queues screen
 * registration and exposes the config through NeoForge's generic configuration screen.
 */
package com.github.tartaricacid.maidlily;

import com.github.tartaricacid.maidlily.client.LilyClientSetup;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = MaidLily.MOD_ID, dist = Dist.CLIENT)
public final class MaidLilyClient {
    public MaidLilyClient(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(LilyClientSetup::registerScreens);
        // Gives the mod list a config button.
        modContainer.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
