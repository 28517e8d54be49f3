/*
 * Runs a timed paired action between a maid and her partner as a brain behavior. The start check
 * accepts only the primary maid of a pair where both are awake, unmounted, without a target and in
 * the idle activity. If an action is already running it is adopted. Otherwise a new one needs auto
 * actions enabled, crush-level affection, a passed cooldown, a stage-based start distance and a
 * stage-based random roll. start hands the action to LilyActions. canStillUse keeps it going while
 * the pair stays idle and within 24 blocks. stop ends the action.
 */
package com.github.tartaricacid.maidlily.action;

import com.github.tartaricacid.maidlily.config.LilyConfig;
import com.github.tartaricacid.maidlily.relationship.LilyRelationships;
import com.github.tartaricacid.maidlily.relationship.LilyStages;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.schedule.Activity;

public final class LilyDateBehavior extends Behavior<EntityMaid> {
    /**
     * 24 blocks, wider than the widest start radius of 22, so a pair that starts at the edge still
     * has room to drift before the action is cut.
     */
    private static final double RUNNING_MAX_DISTANCE_SQ = 24.0 * 24.0;

    public LilyDateBehavior() {
        // No required memories; the minimum and maximum duration are both 240, so each run times
        // out after 240 ticks and stop is called.
        super(Map.of(), 240, 240);
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, EntityMaid self) {
        if (self.isSleeping() || self.getVehicle() != null || self.getTarget() != null) {
            return false;
        }
        if (!self.getBrain().isActive(Activity.IDLE)) {
            return false;
        }
        EntityMaid partner = LilyRelationships.findPartner(level, self);
        if (partner == null || partner.isSleeping() || partner.getVehicle() != null || partner.getTarget() != null
                || !partner.getBrain().isActive(Activity.IDLE)) {
            return false;
        }
        // Only the maid isPrimary picks runs this, so a pair drives one action from one side
        // instead of both maids starting their own.
        if (!LilyRelationships.isPrimary(self, partner)) {
            return false;
        }
        // A running action is adopted before the config, affection, cooldown, distance and chance
        // checks, so it continues even when those would refuse a new start.
        if (LilyActions.isActionRunning(self)) {
            return true;
        }
        if (!LilyConfig.ENABLE_AUTO_ACTIONS.get()) {
            return false;
        }
        if (LilyRelationships.data(self).getAffection() < LilyStages.CRUSH.getMinAffection()) {
            return false;
        }
        // getNextActionTime acts as a cooldown: no new action starts before that game tick.
        if (level.getGameTime() < LilyRelationships.data(self).getNextActionTime()) {
            return false;
        }
        if (self.distanceToSqr(partner) > getStartDistanceSq(self)) {
            return false;
        }
        // With a chance of 0.1, about one in ten passing checks starts an action.
        return self.getRandom().nextFloat() < getTriggerChance(self);
    }

    private static float getTriggerChance(EntityMaid self) {
        int stage = LilyRelationships.data(self).getStage();
        // Stages are compared by ordinal from the highest band down, so a soulmates stage is not
        // caught by the lovers branch.
        if (stage >= LilyStages.SOULMATES.ordinal()) {
            return LilyConfig.ACTION_SOULMATES_CHANCE.get().floatValue();
        }
        if (stage >= LilyStages.LOVERS.ordinal()) {
            return LilyConfig.ACTION_LOVERS_CHANCE.get().floatValue();
        }
        return LilyConfig.ACTION_CRUSH_CHANCE.get().floatValue();
    }

    /**
     * Start radius grows with the stage: 8 blocks below lovers, 16 for lovers, 22 for soulmates,
     * squared to match distanceToSqr.
     */
    private static double getStartDistanceSq(EntityMaid self) {
        int stage = LilyRelationships.data(self).getStage();
        if (stage >= LilyStages.SOULMATES.ordinal()) {
            return 22.0 * 22.0;
        }
        if (stage >= LilyStages.LOVERS.ordinal()) {
            return 16.0 * 16.0;
        }
        return 8.0 * 8.0;
    }

    @Override
    protected boolean canStillUse(ServerLevel level, EntityMaid self, long gameTime) {
        // Ends the run once the action is no longer running or the partner link is gone, even
        // before the 240-tick limit.
        if (!LilyActions.isActionRunning(self) || !LilyRelationships.data(self).hasPartner()) {
            return false;
        }
        EntityMaid partner = LilyRelationships.findPartner(level, self);
        if (partner == null || !LilyRelationships.isPrimary(self, partner) || self.isSleeping() || partner.isSleeping()
                || self.getVehicle() != null || partner.getVehicle() != null || self.getTarget() != null
                || partner.getTarget() != null) {
            return false;
        }
        if (!self.getBrain().isActive(Activity.IDLE) || !partner.getBrain().isActive(Activity.IDLE)) {
            return false;
        }
        return self.distanceToSqr(partner) <= RUNNING_MAX_DISTANCE_SQ;
    }

    @Override
    protected void start(ServerLevel level, EntityMaid self, long gameTime) {
        LilyActions.beginOrAdoptAction(level, self);
    }

    @Override
    protected void tick(ServerLevel level, EntityMaid self, long gameTime) {
    }

    @Override
    protected void stop(ServerLevel level, EntityMaid self, long gameTime) {
        // Called both on timeout and when canStillUse fails, so the action is stopped either way.
        LilyActions.stopActionIfRunning(level, self);
    }
}
