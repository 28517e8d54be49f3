// Stand-in for the maid host mod's maid screen base, written to run the maid_lily mod here.
package com.github.tartaricacid.touhoulittlemaid.client.gui.entity.maid;

import com.github.tartaricacid.touhoulittlemaid.api.event.client.MaidContainerGuiEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.inventory.container.AbstractMaidContainer;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.common.NeoForge;

public abstract class AbstractMaidContainerGui<T extends AbstractMaidContainer> extends AbstractContainerScreen<T> {
    protected final EntityMaid maid;
    private final Map<String, Button> buttons = new LinkedHashMap<>();

    protected AbstractMaidContainerGui(T container, Inventory inventory, Component title) {
        super(container, inventory, title);
        this.maid = container.getMaid();
        this.imageWidth = 256;
        this.imageHeight = 250;
    }

    @Override
    protected void init() {
        super.init();
        this.buttons.clear();
        NeoForge.EVENT_BUS.post(new MaidContainerGuiEvent.Init(this, this.leftPos, this.topPos, this.buttons));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // This stub draws only each added button's name as text and never calls super.render, so
        // slots, background and widgets stay undrawn, unlike the host mod's screen.
        this.buttons.forEach((name, button) -> graphics.drawString(this.font, Component.literal("[" + name + (button.active ? "]" : " (off)]")), button.x, button.y, 0xFFFFFF));
        renderAddition(graphics, mouseX, mouseY, partialTick);
    }

    /** Subclasses draw their own content here, over the base screen. */
    protected void renderAddition(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    public EntityMaid getMaid() {
        return this.maid;
    }

    public Map<String, Button> getButtons() {
        return this.buttons;
    }
}
