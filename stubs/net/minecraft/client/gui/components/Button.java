// Stand-in for Minecraft's Button, written to run the maid_lily mod here.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    public final int x;
    public final int y;
    public boolean active = true;
    private final Component message;
    private final OnPress onPress;

    /**
     * Unlike Minecraft's Button, this has no width or height.
     */
    public Button(int x, int y, Component message, OnPress onPress) {
        this.x = x;
        this.y = y;
        this.message = message;
        this.onPress = onPress;
    }

    public Component getMessage() {
        return this.message;
    }

    public void onPress() {
        this.onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
