/*
 * Routes Touhou Little Maid events and entity ticks into the relationship and action logic, and
 * runs the two-click lily bouquet pairing. Each handler does its work only when the maid or player
 * is in a ServerLevel, so on the client a bouquet click is cancelled and nothing else happens. The
 * bouquet keeps the first maid's UUID in a data component on the stack; a second click on another
 * maid either deepens an existing bond or tries to form a new one, and the bouquet is used up on
 * success.
 */
package com.github.tartaricacid.maidlily.event;

import com.github.tartaricacid.maidlily.action.LilyAction;
import com.github.tartaricacid.maidlily.action.LilyActions;
import com.github.tartaricacid.maidlily.init.LilyDataComponents;
import com.github.tartaricacid.maidlily.init.LilyItems;
import com.github.tartaricacid.maidlily.item.LilyHandHider;
import com.github.tartaricacid.maidlily.relationship.LilyRelationships;
import com.github.tartaricacid.touhoulittlemaid.api.event.InteractMaidEvent;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidDeathEvent;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidHurtEvent;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidTickEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * The annotation registers the static SubscribeEvent methods below on the event bus for the
 * maid_lily mod id.
 */
@EventBusSubscriber(modid = "maid_lily")
public final class LilyEvents {
    private LilyEvents() {
    }

    @SubscribeEvent
    public static void onMaidTick(MaidTickEvent event) {
        EntityMaid maid = event.getMaid();
        if (maid.level() instanceof ServerLevel serverLevel) {
            LilyRelationships.onMaidTick(serverLevel, maid);
        }
    }

    /**
     * This event fires for every entity, so the instanceof checks drop anything that is not a maid
     * in a server level.
     */
    @SubscribeEvent
    public static void onEntityTickPost(EntityTickEvent.Post event) {
        if (event.getEntity() instanceof EntityMaid maid && maid.level() instanceof ServerLevel serverLevel) {
            LilyActions.postTickAction(serverLevel, maid);
        }
    }

    @SubscribeEvent
    public static void onMaidHurt(MaidHurtEvent event) {
        // Cancelled hurt and death events are skipped, so relationship state is not updated for
        // damage or deaths that were prevented.
        if (!event.isCanceled() && event.getMaid().level() instanceof ServerLevel serverLevel) {
            LilyRelationships.onMaidHurt(serverLevel, event.getMaid(), event.getAmount(), event.getSource());
        }
    }

    @SubscribeEvent
    public static void onMaidDeath(MaidDeathEvent event) {
        if (!event.isCanceled() && event.getMaid().level() instanceof ServerLevel serverLevel) {
            LilyHandHider.restore(event.getMaid());
            LilyRelationships.onMaidDeath(serverLevel, event.getMaid());
        }
    }

    @SubscribeEvent
    public static void onInteractMaid(InteractMaidEvent event) {
        ItemStack stack = event.getStack();
        if (!stack.is(LilyItems.LILY_BOUQUET.get())) {
            return;
        }

        // Cancelled for any bouquet click before the server check, so the click is cancelled even
        // when the handler then returns early on the client.
        event.setCanceled(true);
        Player player = event.getPlayer();
        if (!(player.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        // The first click remembers a maid on the bouquet, the second click pairs her with the clicked maid
        EntityMaid clickedMaid = event.getMaid();
        UUID selected = stack.get(LilyDataComponents.LILY_BOUQUET_TARGET.get());
        if (selected == null) {
            stack.set(LilyDataComponents.LILY_BOUQUET_TARGET.get(), clickedMaid.getUUID());
            sendMessage(player, "message.maid_lily.bouquet.first", clickedMaid.getDisplayName());
            return;
        }

        // Clicking the remembered maid again only sends a message, unless the player is sneaking,
        // which also clears the stored UUID so a new first maid can be chosen.
        if (selected.equals(clickedMaid.getUUID())) {
            if (player.isShiftKeyDown()) {
                stack.remove(LilyDataComponents.LILY_BOUQUET_TARGET.get());
            }
            sendMessage(player, "message.maid_lily.bouquet.same");
            return;
        }

        // If the remembered maid cannot be found in this level, the stored UUID is cleared so the
        // next click starts over as a first click.
        EntityMaid firstMaid = LilyRelationships.findByUuid(serverLevel, selected);
        if (firstMaid == null) {
            stack.remove(LilyDataComponents.LILY_BOUQUET_TARGET.get());
            sendMessage(player, "message.maid_lily.bouquet.fail");
            return;
        }

        if (LilyRelationships.isBondedPair(firstMaid, clickedMaid)) {
            LilyRelationships.addAffection(serverLevel, firstMaid, clickedMaid, 12);
            LilyActions.startAction(serverLevel, firstMaid, clickedMaid, LilyAction.HUG);
            consumeBouquet(stack);
            sendMessage(player, "message.maid_lily.bouquet.bonded", firstMaid.getDisplayName(), clickedMaid.getDisplayName());
            return;
        }

        // bond is called with 8; on success the new pair also gets 6 affection and a hug. On
        // failure the stored UUID is kept, so the same first maid stays selected for another try.
        if (LilyRelationships.bond(serverLevel, firstMaid, clickedMaid, 8)) {
            LilyRelationships.addAffection(serverLevel, firstMaid, clickedMaid, 6);
            LilyActions.startAction(serverLevel, firstMaid, clickedMaid, LilyAction.HUG);
            consumeBouquet(stack);
            sendMessage(player, "message.maid_lily.bouquet.formed", firstMaid.getDisplayName(), clickedMaid.getDisplayName());
        } else {
            // Names the first maid as taken if she already has a partner, otherwise the clicked
            // maid.
            EntityMaid takenMaid = LilyRelationships.data(firstMaid).hasPartner() ? firstMaid : clickedMaid;
            sendMessage(player, "message.maid_lily.bouquet.taken", takenMaid.getDisplayName());
        }
    }

    /**
     * Clears the stored target and shrinks by one; because the bouquet stacks to 1, this leaves
     * the stack empty.
     */
    private static void consumeBouquet(ItemStack stack) {
        stack.remove(LilyDataComponents.LILY_BOUQUET_TARGET.get());
        stack.shrink(1);
    }

    /**
     * Messages reach only server players; args fill the translation key's placeholders, such as
     * the maids' display names.
     */
    private static void sendMessage(Player player, String translationKey, Object... args) {
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.sendSystemMessage(Component.translatable(translationKey, args));
        }
    }
}
