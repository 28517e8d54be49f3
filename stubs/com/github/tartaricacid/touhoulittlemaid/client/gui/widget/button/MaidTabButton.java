// Stand-in for the maid host mod's MaidTabButton, written to run the maid_lily mod here.
package com.github.tartaricacid.touhoulittlemaid.client.gui.widget.button;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class MaidTabButton extends Button {
    /** The texture offset picks the tab's icon, which this stand-in does not draw. */
    public MaidTabButton(int x, int y, int textureX, String name, OnPress onPress) {
        super(x, y, Component.literal(name), onPress);
    }
}
