/*
 * Common mod entry point that attaches each deferred register (attachments, data components,
 * items, creative tabs and menus) to the mod event bus. It also queues the network listener and
 * registers the server config, wiring registries before loading continues.
 */
package com.github.tartaricacid.maidlily;

import com.github.tartaricacid.maidlily.config.LilyConfig;
import com.github.tartaricacid.maidlily.init.LilyAttachments;
import com.github.tartaricacid.maidlily.init.LilyCreativeTabs;
import com.github.tartaricacid.maidlily.init.LilyDataComponents;
import com.github.tartaricacid.maidlily.init.LilyItems;
import com.github.tartaricacid.maidlily.init.LilyMenus;
import com.github.tartaricacid.maidlily.network.LilyNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(MaidLily.MOD_ID)
public final class MaidLily {
    public static final String MOD_ID = "maid_lily";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public MaidLily(IEventBus modEventBus, ModContainer modContainer) {
        LilyAttachments.ATTACHMENT_TYPES.register(modEventBus);
        LilyDataComponents.DATA_COMPONENTS.register(modEventBus);
        LilyItems.ITEMS.register(modEventBus);
        LilyCreativeTabs.TABS.register(modEventBus);
        LilyMenus.MENUS.register(modEventBus);
        // Only a listener is added here; LilyNetwork::register runs later, when the bus fires its
        // event.
        modEventBus.addListener(LilyNetwork::register);

        // The SERVER type means these values are loaded per world on the server side.
        modContainer.registerConfig(ModConfig.Type.SERVER, LilyConfig.SPEC);
    }
}
