// Stand-in for the maid host mod's chat bubbles, written to run the maid_lily mod here: each bubble is printed.
package com.github.tartaricacid.touhoulittlemaid.entity.chatbubble;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;

public class ChatBubbleManager {
    private final EntityMaid maid;

    public ChatBubbleManager(EntityMaid maid) {
        this.maid = maid;
    }

    public void addTextChatBubble(String translationKey) {
        Main.print("[bubble] " + this.maid.getDisplayName().getString() + ": " + Component.translatable(translationKey).getString());
    }
}
