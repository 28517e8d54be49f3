/*
 * Adds a relationship tab button to each maid container screen. Clicking it sends the maid's
 * entity id to the server in an open-relationship packet. The button is disabled when the current
 * screen is already the relationship screen.
 */
package com.github.tartaricacid.maidlily.client;

import com.github.tartaricacid.maidlily.network.LilyOpenRelationshipPacket;
import com.github.tartaricacid.touhoulittlemaid.api.event.client.MaidContainerGuiEvent;
import com.github.tartaricacid.touhoulittlemaid.client.gui.widget.button.MaidTabButton;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "maid_lily", value = Dist.CLIENT)
public final class LilyGuiEvents {
    private LilyGuiEvents() {
    }

    @SubscribeEvent
    public static void onGuiInit(MaidContainerGuiEvent.Init event) {
        EntityMaid maid = event.getGui().getMaid();
        // The packet needs the maid's id, so screens without a maid get no tab.
        if (maid == null) {
            return;
        }
        // Placed relative to the screen's left and top positions, beside the maid screen's other
        // tabs.
        MaidTabButton button = new MaidTabButton(
                event.getLeftPos() + 169,
                event.getTopPos() + 5,
                182,
                "relationship",
                btn -> PacketDistributor.sendToServer(new LilyOpenRelationshipPacket(maid.getId()))
        );
        // Disabled on the relationship screen itself so clicking it cannot ask to reopen the
        // screen already shown.
        button.active = !(event.getGui() instanceof LilyRelationshipGui);
        event.addButton("maid_lily_relationship", button);
    }
}
