/*
 * Registers one creative tab whose icon and only entry are the lily bouquet.
 */
package com.github.tartaricacid.maidlily.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class LilyCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "maid_lily");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = TABS.register("main", () ->
            CreativeModeTab.builder()
                    .title(Component.translatable("item_group.maid_lily.main"))
                    .icon(() -> LilyItems.LILY_BOUQUET.get().getDefaultInstance())
                    .displayItems((params, output) -> output.accept(LilyItems.LILY_BOUQUET.get()))
                    .build());

    private LilyCreativeTabs() {
    }
}
