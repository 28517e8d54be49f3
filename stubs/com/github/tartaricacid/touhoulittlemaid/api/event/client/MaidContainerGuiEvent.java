// Stand-in for the maid host mod's MaidContainerGuiEvent, written to run the maid_lily mod here.
package com.github.tartaricacid.touhoulittlemaid.api.event.client;

import com.github.tartaricacid.touhoulittlemaid.client.gui.entity.maid.AbstractMaidContainerGui;

import java.util.Map;

import net.minecraft.client.gui.components.Button;
import net.neoforged.bus.api.Event;

public abstract class MaidContainerGuiEvent extends Event {
    /** Posted when a maid screen is set up, so other mods can add their buttons to it. */
    public static class Init extends MaidContainerGuiEvent {
        private final AbstractMaidContainerGui<?> gui;
        private final int leftPos;
        private final int topPos;
        private final Map<String, Button> buttons;

        public Init(AbstractMaidContainerGui<?> gui, int leftPos, int topPos, Map<String, Button> buttons) {
            this.gui = gui;
            this.leftPos = leftPos;
            this.topPos = topPos;
            this.buttons = buttons;
        }

        public AbstractMaidContainerGui<?> getGui() {
            return this.gui;
        }

        public int getLeftPos() {
            return this.leftPos;
        }

        public int getTopPos() {
            return this.topPos;
        }

        public void addButton(String name, Button button) {
            this.buttons.put(name, button);
        }
    }
}
