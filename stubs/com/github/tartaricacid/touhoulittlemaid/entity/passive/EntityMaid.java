// Stand-in for the maid host mod's EntityMaid, written to run the maid_lily mod here.
package com.github.tartaricacid.touhoulittlemaid.entity.passive;

import com.github.tartaricacid.touhoulittlemaid.api.entity.ai.IExtraMaidBrain;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidTickEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.ExtraMaidBrainManager;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.ChatBubbleManager;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.items.ItemStackHandler;

public class EntityMaid extends Mob {
    private final Brain<EntityMaid> brain;
    private final ChatBubbleManager chatBubbleManager = new ChatBubbleManager(this);
    private final ItemStackHandler backpack = new ItemStackHandler(15);
    private UUID ownerUuid;
    private boolean sitting;

    /** The brain runs the core behaviours of every extra maid brain, by priority. */
    public EntityMaid(ServerLevel level, String name) {
        super(level, name);
        List<Pair<Integer, BehaviorControl<? super EntityMaid>>> behaviors = new ArrayList<>();
        for (IExtraMaidBrain extra : ExtraMaidBrainManager.EXTRA_MAID_BRAINS) {
            behaviors.addAll(extra.getCoreBehaviors());
        }
        behaviors.sort(Comparator.comparing(Pair::getFirst));
        List<BehaviorControl<? super EntityMaid>> core = new ArrayList<>();
        behaviors.forEach(pair -> core.add(pair.getSecond()));
        // This stub's brain holds only the core behaviours of the registered extra brains; the
        // host mod's maid brain also has behaviours and activities of her own.
        this.brain = new Brain<>(core);
    }

    @Override
    protected void customServerAiStep() {
        NeoForge.EVENT_BUS.post(new MaidTickEvent(this));
        this.brain.tick((ServerLevel) level(), this);
    }

    @Override
    public Brain<EntityMaid> getBrain() {
        return this.brain;
    }

    public UUID getOwnerUUID() {
        return this.ownerUuid;
    }

    public void setOwnerUUID(UUID ownerUuid) {
        this.ownerUuid = ownerUuid;
    }

    public boolean isOwnedBy(LivingEntity entity) {
        return entity.getUUID().equals(this.ownerUuid);
    }

    /** A maid never attacks her owner. */
    @Override
    public boolean canAttack(LivingEntity target) {
        return !isOwnedBy(target) && super.canAttack(target);
    }

    public boolean isMaidInSittingPose() {
        return this.sitting;
    }

    public void setInSittingPose(boolean sitting) {
        this.sitting = sitting;
    }

    /** Swinging arms are only drawn, which this stand-in does not do. */
    public void setSwingingArms(boolean swingingArms) {
    }

    /** The maid's backpack; the flag would add her hands, which this stand-in leaves out. */
    public ItemStackHandler getAvailableInv(boolean handsFirst) {
        return this.backpack;
    }

    public ChatBubbleManager getChatBubbleManager() {
        return this.chatBubbleManager;
    }
}
