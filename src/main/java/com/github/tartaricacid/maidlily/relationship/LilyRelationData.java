/*
 * Holds the relationship state with one partner: the partner UUID, affection, stage, the current
 * action with its tick counter, plot-flag bits and several timestamps. CODEC saves every field
 * under an optional key with a zero or NONE default, so missing keys load as a fresh record, and
 * it rebuilds instances through the private constructor. The setters clamp affection and stage,
 * setAction resets the tick when the action becomes NONE, and clearPartner returns every field to
 * the same defaults. copyRelationshipStateFrom moves state between instances while keeping the
 * receiver's partner.
 */
package com.github.tartaricacid.maidlily.relationship;

import com.github.tartaricacid.maidlily.action.LilyAction;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.util.Mth;

public final class LilyRelationData {
    /**
     * Plot flags are single bits (1, 2, 4, 8) combined in plotFlags, so each can be set on its
     * own; a new flag needs the next unused bit, such as 1 << 4.
     */
    public static final int FLAG_FOUGHT_TOGETHER = 1;
    public static final int FLAG_SLEPT_TOGETHER = 1 << 1;
    public static final int FLAG_COMPANION_SIT = 1 << 2;
    public static final int FLAG_COMPANION_SIT_DONE = 1 << 3;


    /**
     * The action is written as its enum name and read back through LilyAction.byName in the
     * private constructor; because every key is optional, an empty tag decodes to the same state
     * as the no-arg constructor.
     */
    public static final Codec<LilyRelationData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            UUIDUtil.CODEC.optionalFieldOf("partner_uuid").forGetter(LilyRelationData::getPartnerUuid),
            Codec.INT.optionalFieldOf("affection", 0).forGetter(LilyRelationData::getAffection),
            Codec.INT.optionalFieldOf("stage", 0).forGetter(LilyRelationData::getStage),
            Codec.LONG.optionalFieldOf("next_action_time", 0L).forGetter(LilyRelationData::getNextActionTime),
            Codec.STRING.optionalFieldOf("action", LilyAction.NONE.name()).forGetter(data -> data.action.name()),
            Codec.INT.optionalFieldOf("action_tick", 0).forGetter(LilyRelationData::getActionTick),
            Codec.INT.optionalFieldOf("plot_flags", 0).forGetter(LilyRelationData::getPlotFlags),
            Codec.LONG.optionalFieldOf("last_missing_tick", 0L).forGetter(LilyRelationData::getLastMissingTick),
            Codec.LONG.optionalFieldOf("last_worry_time", 0L).forGetter(LilyRelationData::getLastWorryTime),
            Codec.LONG.optionalFieldOf("last_share_food_time", 0L).forGetter(LilyRelationData::getLastShareFoodTime)
    ).apply(instance, (partnerUuid, affection, stage, nextActionTime, action, actionTick, plotFlags, lastMissingTick, lastWorryTime, lastShareFoodTime) -> new LilyRelationData(
            partnerUuid,
            affection,
            stage,
            nextActionTime,
            action,
            actionTick,
            plotFlags,
            lastMissingTick,
            lastWorryTime,
            lastShareFoodTime
    )));

    private Optional<UUID> partnerUuid = Optional.empty();
    private int affection;
    private int stage;
    private long nextActionTime;
    private LilyAction action = LilyAction.NONE;
    private int actionTick;
    private int plotFlags;
    private long lastMissingTick;
    private long lastWorryTime;
    private long lastShareFoodTime;

    public LilyRelationData() {
    }

    /**
     * Assigns decoded values as they are, without the clamping that setAffection and setStage
     * apply, so a stored affection or stage outside those ranges loads unchanged.
     */
    private LilyRelationData(Optional<UUID> partnerUuid, int affection, int stage, long nextActionTime, String action, int actionTick, int plotFlags,
                             long lastMissingTick, long lastWorryTime, long lastShareFoodTime) {
        this.partnerUuid = partnerUuid;
        this.affection = affection;
        this.stage = stage;
        this.nextActionTime = nextActionTime;
        this.action = LilyAction.byName(action);
        this.actionTick = actionTick;
        this.plotFlags = plotFlags;
        this.lastMissingTick = lastMissingTick;
        this.lastWorryTime = lastWorryTime;
        this.lastShareFoodTime = lastShareFoodTime;
    }

    public Optional<UUID> getPartnerUuid() {
        return partnerUuid;
    }

    public boolean hasPartner() {
        return partnerUuid.isPresent();
    }

    /**
     * Only the partner changes here; affection, stage and flags keep their values. Optional.of
     * throws NullPointerException for a null UUID.
     */
    public void setPartner(UUID partnerUuid) {
        this.partnerUuid = Optional.of(partnerUuid);
    }

    /**
     * Resets every field to the codec defaults, so a cleared record serializes like a new one.
     */
    public void clearPartner() {
        this.partnerUuid = Optional.empty();
        this.affection = 0;
        this.stage = 0;
        this.action = LilyAction.NONE;
        this.actionTick = 0;
        this.plotFlags = 0;
        this.lastMissingTick = 0;
        this.nextActionTime = 0;
        this.lastWorryTime = 0;
        this.lastShareFoodTime = 0;
    }

    public int getAffection() {
        return affection;
    }

    public void setAffection(int affection) {
        // Keeps affection within 0..100; for example, 120 becomes 100 and -5 becomes 0.
        this.affection = Mth.clamp(affection, 0, 100);
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        // The upper bound follows the number of LilyStages constants: with four constants, 7
        // becomes 3 and -1 becomes 0.
        this.stage = Mth.clamp(stage, 0, LilyStages.values().length - 1);
    }

    public long getNextActionTime() {
        return nextActionTime;
    }

    public void setNextActionTime(long nextActionTime) {
        this.nextActionTime = nextActionTime;
    }

    public LilyAction getAction() {
        return action;
    }

    public void setAction(LilyAction action) {
        this.action = action;
        // Only NONE resets the tick; switching directly between two other actions keeps the
        // running actionTick unless the caller sets it.
        if (action == LilyAction.NONE) {
            this.actionTick = 0;
        }
    }

    public int getActionTick() {
        return actionTick;
    }

    public void setActionTick(int actionTick) {
        this.actionTick = actionTick;
    }

    public int getPlotFlags() {
        return this.plotFlags;
    }

    public void setPlotFlags(int plotFlags) {
        this.plotFlags = plotFlags;
    }

    public boolean hasPlotFlag(int flag) {
        // True if any bit of the mask is set, so a combined mask such as FLAG_FOUGHT_TOGETHER |
        // FLAG_SLEPT_TOGETHER (3) matches when either one is set.
        return (this.plotFlags & flag) != 0;
    }

    public void markPlotFlag(int flag) {
        // OR only adds bits; flags are cleared only through setPlotFlags or clearPartner.
        this.plotFlags |= flag;
    }

    public long getLastMissingTick() {
        return lastMissingTick;
    }

    public void setLastMissingTick(long lastMissingTick) {
        this.lastMissingTick = lastMissingTick;
    }

    public long getLastWorryTime() {
        return lastWorryTime;
    }

    public void setLastWorryTime(long lastWorryTime) {
        this.lastWorryTime = lastWorryTime;
    }

    public long getLastShareFoodTime() {
        return lastShareFoodTime;
    }

    public void setLastShareFoodTime(long lastShareFoodTime) {
        this.lastShareFoodTime = lastShareFoodTime;
    }

    // Copies everything except the partner UUID
    public void copyRelationshipStateFrom(LilyRelationData other) {
        // Copies field by field, so a new field must be added here as well as in CODEC, the
        // private constructor and clearPartner to keep all four consistent.
        this.affection = other.affection;
        this.stage = other.stage;
        this.nextActionTime = other.nextActionTime;
        this.action = other.action;
        this.actionTick = other.actionTick;
        this.plotFlags = other.plotFlags;
        this.lastMissingTick = other.lastMissingTick;
        this.lastWorryTime = other.lastWorryTime;
        this.lastShareFoodTime = other.lastShareFoodTime;
    }
}
