// Stand-in for NeoForge's ConfigurationScreen, written to run the maid_lily mod here: lists each setting of the mod's configs with its value.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer container;

    public ConfigurationScreen(ModContainer container, Screen parent) {
        super(Component.literal(container.getModId() + " configuration"));
        this.container = container;
    }

    /**
     * Settings are only drawn as text here, unlike NeoForge's screen, which lets each value be
     * edited and saved.
     */
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int y = 20;
        for (ModConfig config : this.container.getConfigs()) {
            for (ModConfigSpec.ConfigValue<?> value : config.spec().getValues()) {
                graphics.drawString(this.font, Component.translatable(value.getTranslationKey()), 10, y, 0xFFFFFF);
                graphics.drawString(this.font, Component.literal(String.valueOf(value.get())), 300, y, 0xFFFFFF);
                y += 12;
            }
        }
    }
}
