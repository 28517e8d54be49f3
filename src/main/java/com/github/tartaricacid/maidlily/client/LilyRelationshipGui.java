/*
 * Draws a maid's relationship graph. init clears the cached graph and asks the server for a fresh
 * one. renderAddition shows a loading line until a reply lands in ClientLilyGraphState, then lays
 * out nodes by name. The focus maid sits at the centre, up to ten names from entries involving her
 * sit on an inner ring of radius 48, and the remaining names go on an outer ring of radius 78.
 * Links are drawn between placed names, then the nodes and their labels, then affection values
 * under the focus's partners.
 */
package com.github.tartaricacid.maidlily.client;

import com.github.tartaricacid.maidlily.inventory.LilyRelationshipContainer;
import com.github.tartaricacid.maidlily.network.LilyGraphPacket;
import com.github.tartaricacid.maidlily.network.LilyGraphRequestPacket;
import com.github.tartaricacid.touhoulittlemaid.client.gui.entity.maid.AbstractMaidContainerGui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

@OnlyIn(Dist.CLIENT)
public final class LilyRelationshipGui extends AbstractMaidContainerGui<LilyRelationshipContainer> {
    public LilyRelationshipGui(LilyRelationshipContainer container, Inventory inventory, Component title) {
        super(container, inventory, title);
    }

    @Override
    protected void init() {
        super.init();
        // Cleared before the request so a graph left from an earlier maid is not shown while the
        // reply is pending.
        ClientLilyGraphState.setGraph(null);
        PacketDistributor.sendToServer(new LilyGraphRequestPacket(maid.getId()));
    }

    /**
     * The drawing box is 176 by 200 pixels, offset 80 right and 28 down from the screen origin.
     */
    protected void renderAddition(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        int left = this.leftPos + 80;
        int top = this.topPos + 28;
        int width = 176;
        int height = 200;
        Font font = this.font;
        graphics.drawCenteredString(font, Component.translatable("screen.maid_lily.relationship"), left + width / 2, top + 6, 0xFFFFCCEE);

        LilyGraphPacket graph = ClientLilyGraphState.getGraph();
        if (graph == null) {
            graphics.drawCenteredString(font, Component.translatable("screen.maid_lily.relationship.loading"), left + width / 2, top + height / 2, 0xFFAAAAAA);
            return;
        }

        int centerX = left + width / 2;
        // The centre sits 8 pixels below the box middle, leaving space under the title.
        int centerY = top + height / 2 + 8;
        // Keyed by name, so a name already placed keeps its first position in the outer loop;
        // insertion order puts the focus node first.
        Map<String, Node> nodes = new LinkedHashMap<>();
        nodes.put(graph.focusName(), new Node(centerX, centerY, true));

        List<LilyGraphPacket.GraphEntry> directEntries = new ArrayList<>();
        List<LilyGraphPacket.GraphEntry> otherEntries = new ArrayList<>();
        for (LilyGraphPacket.GraphEntry entry : graph.entries()) {
            if (entry.involves(graph.focusName())) {
                directEntries.add(entry);
            } else {
                otherEntries.add(entry);
            }
        }

        int innerRadius = 48;
        for (int i = 0; i < Math.min(directEntries.size(), 10); i++) {
            LilyGraphPacket.GraphEntry entry = directEntries.get(i);
            String other = entry.leftName().equals(graph.focusName()) ? entry.rightName() : entry.leftName();
            // Evenly spaced from -π/2, the top of the screen since y grows downward; with four
            // entries the nodes go top, right, bottom, left.
            double angle = Math.PI * 2.0 * i / Math.min(directEntries.size(), 10) - Math.PI / 2.0;
            int x = centerX + (int) (Math.cos(angle) * innerRadius);
            int y = centerY + (int) (Math.sin(angle) * innerRadius);
            // put overwrites, so if two direct entries name the same other maid, the later angle
            // wins.
            nodes.put(other, new Node(x, y, false));
        }

        int outerRadius = 78;
        int index = 0;
        // Index advances only for newly placed names, up to two per entry, so the divisor counts
        // two slots per entry; the 0.35 radian offset turns it off the inner ring's angles.
        for (LilyGraphPacket.GraphEntry entry : otherEntries) {
            if (!nodes.containsKey(entry.leftName())) {
                // With three other entries the divisor is 6, so index 0 sits at 0.35 rad and index
                // 1 at π/3 + 0.35 rad.
                double angle = Math.PI * 2.0 * index / Math.max(1, otherEntries.size() * 2) + 0.35;
                nodes.put(entry.leftName(), new Node(centerX + (int) (Math.cos(angle) * outerRadius), centerY + (int) (Math.sin(angle) * outerRadius), false));
                index++;
            }
            if (!nodes.containsKey(entry.rightName())) {
                double angle = Math.PI * 2.0 * index / Math.max(1, otherEntries.size() * 2) + 0.35;
                nodes.put(entry.rightName(), new Node(centerX + (int) (Math.cos(angle) * outerRadius), centerY + (int) (Math.sin(angle) * outerRadius), false));
                index++;
            }
        }

        // Links are drawn as an L: horizontal at the left node's height, then vertical at the right
        // node's x.
        // Entries whose names got no node, such as direct ones past the tenth, are skipped.
        for (LilyGraphPacket.GraphEntry entry : graph.entries()) {
            Node left2 = nodes.get(entry.leftName());
            Node right2 = nodes.get(entry.rightName());
            if (left2 == null || right2 == null) {
                continue;
            }
            graphics.hLine(Math.min(left2.x(), right2.x()), Math.max(left2.x(), right2.x()), left2.y(), 0x99FF99CC);
            graphics.vLine(right2.x(), Math.min(left2.y(), right2.y()), Math.max(left2.y(), right2.y()), 0x99FF99CC);
        }

        for (Map.Entry<String, Node> mapEntry : nodes.entrySet()) {
            Node node = mapEntry.getValue();
            // The focus node gets a lighter fill than the others.
            int color = node.focus() ? 0xFFFFD9EC : 0xFFFFB3D9;
            // A 6 by 6 square centred on the node, with its name 10 pixels above.
            graphics.fill(node.x() - 3, node.y() - 3, node.x() + 3, node.y() + 3, color);
            graphics.renderOutline(node.x() - 3, node.y() - 3, 6, 6, 0xFFFF77B5);
            graphics.drawCenteredString(font, Component.literal(mapEntry.getKey()), node.x(), node.y() - 10, 0xFFFFFFFF);
        }

        // Affection labels go 8 pixels below each direct partner's node.
        for (LilyGraphPacket.GraphEntry entry : directEntries) {
            String otherName = entry.leftName().equals(graph.focusName()) ? entry.rightName() : entry.leftName();
            Node other = nodes.get(otherName);
            if (other == null) {
                continue;
            }
            graphics.drawCenteredString(font, Component.literal(entry.affection() + "/100"), other.x(), other.y() + 8, 0xFFFFAAD4);
        }
    }

    /**
     * Screen position of a name and whether it is the focus maid.
     */
    private record Node(int x, int y, boolean focus) {
    }
}
