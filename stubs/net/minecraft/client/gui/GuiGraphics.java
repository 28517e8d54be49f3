// Stand-in for Minecraft's GuiGraphics, written to run the maid_lily mod here: records what a screen draws, one line per call.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    /**
     * Calls only append a text line here; nothing is drawn, and every color argument is ignored.
     */
    public final List<String> drawn = new ArrayList<>();

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        this.drawn.add("text \"" + text.getString() + "\" centred at " + x + "," + y);
    }

    public void drawString(Font font, Component text, int x, int y, int color) {
        this.drawn.add("text \"" + text.getString() + "\" at " + x + "," + y);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        this.drawn.add("fill " + minX + "," + minY + " to " + maxX + "," + maxY);
    }

    public void hLine(int minX, int maxX, int y, int color) {
        this.drawn.add("line " + minX + "," + y + " to " + maxX + "," + y);
    }

    public void vLine(int x, int minY, int maxY, int color) {
        this.drawn.add("line " + x + "," + minY + " to " + x + "," + maxY);
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        this.drawn.add("outline " + x + "," + y + " size " + width + "x" + height);
    }
}
