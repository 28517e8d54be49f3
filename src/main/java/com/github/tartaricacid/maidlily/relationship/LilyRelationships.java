/*
 * Keeps two maids' relationship records in step and drives their bond from server-side hooks. Each
 * maid stores its partner as a UUID in an attached LilyRelationData, and a link only counts when
 * both records point at each other. bond, addAffection and setAffection write the first maid's
 * record and copy it onto the second, so both show the same state. onMaidTick runs for every maid,
 * but once a partner resolves, only the primary side (smaller or equal UUID) updates affection,
 * companion sitting, food sharing and the pair's action. Rises in affection pass through
 * updateStage, which uses LilyStages thresholds to grant rewards, while onMaidHurt and onMaidDeath
 * react to damage and death.
 */
package com.github.tartaricacid.maidlily.relationship;

import com.github.tartaricacid.maidlily.action.LilyAction;
import com.github.tartaricacid.maidlily.action.LilyActions;
import com.github.tartaricacid.maidlily.config.LilyConfig;
import com.github.tartaricacid.maidlily.init.LilyAttachments;
import com.github.tartaricacid.maidlily.item.LilyHandHider;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.util.ItemsUtil;

import java.util.Comparator;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Static façade around {@link LilyRelationData}: partner lookups, mutual bond
 * mutations, and the maid tick / hurt / death hooks.
 */
public final class LilyRelationships {
    /**
     * Distance in blocks within which the pair counts as close: it adds 0.6 to each affection gain
     * and, at SOULMATES, unlocks the absorption and strength buffs.
     */
    private static final double CLOSE_DISTANCE = 4.0D;
    /**
     * Game ticks a partner may stay unresolved before this maid drops the link; 6000 ticks is five
     * minutes at 20 ticks per second.
     */
    private static final long MISSING_GRACE_TICKS = 6000L;
    /**
     * Minimum gap in game ticks between two worry reactions, measured against the hurt maid's own
     * lastWorryTime.
     */
    private static final long WORRY_COOLDOWN_TICKS = 160L;
    /**
     * Minimum gap in game ticks between food shares, checked against the primary's
     * lastShareFoodTime, which is stamped on both records after each share.
     */
    private static final long SHARE_FOOD_COOLDOWN_TICKS = 400L;

    private LilyRelationships() {
    }

    /**
     * Returns the relationship record attached to the maid; every other method reads and writes
     * pair state through this.
     */
    public static LilyRelationData data(EntityMaid maid) {
        return maid.getData(LilyAttachments.RELATION.get());
    }

    /** Resolves the partner entity by UUID if it is loaded in the level and the bond is still mutual. */
    public static EntityMaid findPartner(ServerLevel level, EntityMaid maid) {
        Optional<UUID> partnerId = data(maid).getPartnerUuid();
        if (partnerId.isEmpty()) {
            return null;
        }
        Entity entity = level.getEntity(partnerId.get());
        // Rejects a record that points at the maid itself. isBondedPair then rejects one-sided
        // links, so this returns null if the partner has since bonded with another maid.
        if (entity instanceof EntityMaid partner && partner != maid && isBondedPair(maid, partner)) {
            return partner;
        }
        return null;
    }

    /** Resolves an arbitrary UUID to a maid, regardless of partner consistency. */
    public static EntityMaid findByUuid(ServerLevel level, UUID uuid) {
        Entity entity = level.getEntity(uuid);
        return entity instanceof EntityMaid maid ? maid : null;
    }

    /** Mutual partner check — both maids must point to each other (anti-stale-bond guard). */
    public static boolean isBondedPair(EntityMaid first, EntityMaid second) {
        if (first == second || first.isRemoved() || second.isRemoved()) {
            return false;
        }
        Optional<UUID> firstPartner = data(first).getPartnerUuid();
        Optional<UUID> secondPartner = data(second).getPartnerUuid();
        // Both UUIDs must be present and point at each other; for example, if A points to B but B
        // points to C, the result is false.
        return firstPartner.isPresent() && firstPartner.get().equals(second.getUUID())
                && secondPartner.isPresent() && secondPartner.get().equals(first.getUUID());
    }

    /** The "primary" side owns affection ticks; decided by comparing UUIDs. */
    public static boolean isPrimary(EntityMaid first, EntityMaid second) {
        // For two maids with different UUIDs, exactly one argument order returns true, so only one
        // of them runs the shared per-pair work.
        return first.getUUID().compareTo(second.getUUID()) <= 0;
    }

    public static boolean canBond(EntityMaid first, EntityMaid second) {
        if (first == second || first.isRemoved() || second.isRemoved()) {
            return false;
        }
        LilyRelationData firstData = data(first);
        LilyRelationData secondData = data(second);
        // A maid counts as free when it has no partner or is already linked to the other maid, so
        // bonding an existing pair again passes this check.
        boolean firstFree = firstData.getPartnerUuid().isEmpty()
                || firstData.getPartnerUuid().get().equals(second.getUUID());
        boolean secondFree = secondData.getPartnerUuid().isEmpty()
                || secondData.getPartnerUuid().get().equals(first.getUUID());
        return firstFree && secondFree && haveCompatibleOwners(first, second);
    }

    public static boolean haveCompatibleOwners(EntityMaid first, EntityMaid second) {
        UUID firstOwner = first.getOwnerUUID();
        UUID secondOwner = second.getOwnerUUID();
        // Two ownerless maids are compatible. An owned maid is compatible only with a maid of the
        // same owner, so an owned maid and an ownerless one fail.
        if (firstOwner == null && secondOwner == null) {
            return true;
        }
        return firstOwner != null && firstOwner.equals(secondOwner);
    }

    public static boolean bond(ServerLevel level, EntityMaid first, EntityMaid second) {
        // The default bond seeds 4 affection, which byAffection places in ACQUAINTANCE.
        return bond(level, first, second, 4);
    }

    /**
     * Establishes a mutual partner bond, seeding affection and a short first-meeting cooldown.
     * Bonding an already-bonded pair keeps its relationship state and does not re-emit particles.
     */
    public static boolean bond(ServerLevel level, EntityMaid first, EntityMaid second, int initialAffection) {
        if (!canBond(first, second)) {
            return false;
        }
        // Read before the partner fields are written, because after the two setPartner calls below
        // isBondedPair would always return true.
        boolean alreadyBonded = isBondedPair(first, second);
        LilyRelationData firstData = data(first);
        LilyRelationData secondData = data(second);
        // Partner UUIDs are rewritten even for an existing pair; only the seeding, bubbles and
        // particles below are skipped.
        firstData.setPartner(second.getUUID());
        secondData.setPartner(first.getUUID());
        if (!alreadyBonded) {
            firstData.setAffection(initialAffection);
            firstData.setStage(0);
            firstData.setPlotFlags(0);
            // Delay the first autonomous action of a freshly bonded pair.
            firstData.setNextActionTime(level.getGameTime() + 200L);
            // The freshly seeded state is built on the first record and then copied onto the
            // second, so both start from the same values.
            secondData.copyRelationshipStateFrom(firstData);
            addBubble(first, LilyStages.ACQUAINTANCE.getTranslationKey());
            addBubble(second, LilyStages.ACQUAINTANCE.getTranslationKey());
            first.playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 1.0F, 1.2F);
            spawnHeartBurst(level, first.getX(), first.getY() + 1.2D, first.getZ(), 7);
            spawnHeartBurst(level, second.getX(), second.getY() + 1.2D, second.getZ(), 7);
        }
        return true;
    }

    /** Per-tick hook: restores hidden hand items when idle, handles auto-bonding and missing partners, and every 100 ticks updates affection. */
    public static void onMaidTick(ServerLevel level, EntityMaid maid) {
        LilyRelationData relation = data(maid);
        // While no action runs, hand items hidden by LilyHandHider are put back. This happens
        // before the partner checks, so unbonded maids also get their items back.
        if (relation.getAction() == LilyAction.NONE) {
            LilyHandHider.restore(maid);
        }
        if (!relation.hasPartner()) {
            // The auto-bond search runs only when the maid's own tickCount is a multiple of 100,
            // not every tick.
            if (maid.tickCount % 100 == 0) {
                maybeAutoBond(level, maid);
            }
            return;
        }
        EntityMaid partner = findPartner(level, maid);
        if (partner == null) {
            // The maid's action still ticks while its partner cannot be resolved.
            LilyActions.tickAction(level, maid);
            long gameTime = level.getGameTime();
            // A value of 0 means the partner is not currently missing. The first miss stamps the
            // time; for example, a miss stamped at tick 1000 clears the link from tick 7001
            // onward.
            if (relation.getLastMissingTick() == 0L) {
                relation.setLastMissingTick(gameTime);
            } else if (gameTime - relation.getLastMissingTick() > MISSING_GRACE_TICKS) {
                // Only this maid's link is dropped here; the partner's record is left as it is.
                relation.clearPartner();
            }
            return;
        }
        // Reset the missing timer as soon as the partner resolves, so separate short absences
        // never add up to the grace period.
        relation.setLastMissingTick(0L);
        // Owner reassignment breaks compatibility — drop the link defensively.
        if (!haveCompatibleOwners(maid, partner)) {
            clearRelation(level, maid);
            return;
        }
        // Both sides tick; only the primary increments affection.
        if (!isPrimary(maid, partner)) {
            return;
        }
        // Affection, sitting and food sharing run on every 100th tick of the primary's tickCount;
        // the action below ticks every tick.
        if (maid.tickCount % 100 == 0) {
            accumulateAffection(level, maid, partner);
            // Companion-sit and food-sharing only fire while this maid is not mid-action.
            if (relation.getAction() == LilyAction.NONE) {
                updateCompanionSit(level, maid, partner);
                // Food sharing needs at least LOVERS affection (70) and 400 ticks since the
                // primary's last share stamp.
                if (relation.getAffection() >= LilyStages.LOVERS.getMinAffection()
                        && level.getGameTime() - relation.getLastShareFoodTime() >= SHARE_FOOD_COOLDOWN_TICKS) {
                    tryShareFood(level, maid, partner);
                }
            }
        }
        // Only the primary drives the pair's action.
        LilyActions.tickAction(level, maid);
    }

    private static void maybeAutoBond(ServerLevel level, EntityMaid maid) {
        if (!LilyConfig.ENABLE_AUTO_BOND.get()) {
            return;
        }
        // Searches a box grown by 6 blocks on each side, keeps only maids this one can bond with,
        // and picks the nearest by squared distance.
        EntityMaid candidate = level.getEntitiesOfClass(EntityMaid.class,
                        maid.getBoundingBox().inflate(6.0D),
                        other -> other != maid && !other.isRemoved() && canBond(maid, other)).stream()
                .min(Comparator.comparingDouble(maid::distanceToSqr))
                .orElse(null);
        // A non-primary maid does nothing here, so two maids scanning each other do not both call
        // bond; the bond can still form when the other maid's scan picks this one.
        if (candidate != null && isPrimary(maid, candidate)) {
            bond(level, maid, candidate);
        }
    }

    private static void updateCompanionSit(ServerLevel level, EntityMaid first, EntityMaid second) {
        if (!LilyConfig.ENABLE_COMPANION_SIT.get()) {
            return;
        }
        // Sitting together only happens at LOVERS or above.
        if (LilyStages.byAffection(data(first).getAffection()).ordinal() < LilyStages.LOVERS.ordinal()) {
            return;
        }
        // An attack target on either maid blocks all companion-sit handling for this pass.
        if (first.getTarget() != null || second.getTarget() != null) {
            return;
        }
        boolean firstSitting = first.isMaidInSittingPose();
        boolean secondSitting = second.isMaidInSittingPose();
        LilyRelationData firstData = data(first);
        LilyRelationData secondData = data(second);
        // Flag 4 marks a pending sit request and flag 8 marks it as fulfilled. Both are read from
        // the first record, because every branch here sets or clears them on both records
        // together.
        boolean requested = firstData.hasPlotFlag(4);
        boolean done = firstData.hasPlotFlag(8);

        // Both already sitting — mark the request as fulfilled.
        if (firstSitting && secondSitting) {
            firstData.markPlotFlag(4);
            firstData.markPlotFlag(8);
            secondData.markPlotFlag(4);
            secondData.markPlotFlag(8);
            return;
        }
        // Neither sitting — clear stale flags so a fresh request can fire.
        if (!firstSitting && !secondSitting) {
            clearCompanionSitFlags(firstData, secondData);
            return;
        }

        // Exactly one maid is seated at this point; the seated one is the sitter, and the other is
        // the companion who walks over.
        EntityMaid sitter = firstSitting ? first : second;
        EntityMaid companion = firstSitting ? second : first;
        // A finished request with only one maid seated means one stood up. The maid still seated
        // is unseated too and the cycle restarts.
        if (requested && done) {
            // One of the pair has stood back up — reset the companion-sit state.
            sitter.setInSittingPose(false);
            clearCompanionSitFlags(firstData, secondData);
            return;
        }
        if (requested) {
            // While the companion is farther than 2 blocks, it keeps walking at speed 0.6 and the
            // method returns; the distance is checked again on the next 100-tick pass.
            if (companion.distanceTo(sitter) > 2.0D) {
                companion.getNavigation().moveTo(sitter, 0.6D);
                companion.getLookControl().setLookAt(sitter, 30.0F, 30.0F);
                return;
            }
            // requested=true, done=false, companion unsit, sitter sit, distance ≤ 2 → snuggle up and match seated pose
            // (yaw + body yaw + head yaw + force SITTING) so the pair reads as deliberately together.
            companion.getNavigation().stop();
            companion.setYRot(sitter.getYRot());
            companion.setYBodyRot(sitter.yBodyRot);
            companion.setYHeadRot(sitter.getYHeadRot());
            companion.setInSittingPose(true);
            firstData.markPlotFlag(8);
            secondData.markPlotFlag(8);
            addBubble(companion, "message.maid_lily.sit_together");
            spawnHeartBurst(level, companion.getX(), companion.getY() + 1.1D, companion.getZ(), 4);
            return;
        }

        // !requested → roll the configured chance for the current stage.
        double chance = LilyStages.byAffection(firstData.getAffection()).ordinal() >= LilyStages.SOULMATES.ordinal()
                ? LilyConfig.COMPANION_SIT_SOULMATES_CHANCE.get()
                : LilyConfig.COMPANION_SIT_LOVERS_CHANCE.get();
        // SOULMATES and above roll the soulmates chance, and LOVERS rolls the lovers chance. A
        // success only sets the request flag; the walk starts on a later pass once requested is
        // true.
        if (first.getRandom().nextDouble() < chance) {
            firstData.markPlotFlag(4);
            secondData.markPlotFlag(4);
        }
    }

    private static void clearCompanionSitFlags(LilyRelationData firstData, LilyRelationData secondData) {
        // Clears only bits 4 and 8, leaving the fight (1) and sleep (2) plot flags untouched.
        int firstFlags = firstData.getPlotFlags()
                & ~4
                & ~8;
        int secondFlags = secondData.getPlotFlags()
                & ~4
                & ~8;
        firstData.setPlotFlags(firstFlags);
        secondData.setPlotFlags(secondFlags);
    }

    private static void tryShareFood(ServerLevel level, EntityMaid first, EntityMaid second) {
        if (!LilyConfig.ENABLE_FOOD_SHARING.get()) {
            return;
        }
        // A running action on the primary, or either maid sleeping, cancels the share before any
        // inventory is touched.
        if (data(first).getAction() != LilyAction.NONE || first.isSleeping() || second.isSleeping()) {
            return;
        }

        EntityMaid recipient;
        EntityMaid donor;
        // The first injured maid of the pair gets fed.
        if (first.getHealth() < first.getMaxHealth()) {
            recipient = first;
            donor = second;
        } else if (second.getHealth() < second.getMaxHealth()) {
            recipient = second;
            donor = first;
        } else {
            // Both maids at full health means there is nothing to share.
            return;
        }

        IItemHandler inventory = donor.getAvailableInv(false);
        // Looks for food in the donor's available inventory, judged by food properties for the
        // recipient; a negative slot means nothing matched.
        int slot = ItemsUtil.findStackSlot(inventory, stack -> !stack.isEmpty()
                && stack.getFoodProperties(recipient) != null);
        if (slot < 0) {
            return;
        }
        // With simulate set to false, this really removes one item from the donor. An empty result
        // ends the share without stamping the cooldown.
        ItemStack food = inventory.extractItem(slot, 1, false);
        if (food.isEmpty()) {
            return;
        }
        recipient.eat(level, food, food.getFoodProperties(recipient));
        // The cooldown is stamped on both records only after a successful feed.
        data(first).setLastShareFoodTime(level.getGameTime());
        data(second).setLastShareFoodTime(level.getGameTime());
        addBubble(donor, "message.maid_lily.share_food");
        spawnHeartBurst(level, recipient.getX(), recipient.getY() + 1.2D, recipient.getZ(), 5);
    }

    private static void accumulateAffection(ServerLevel level, EntityMaid first, EntityMaid second) {
        // Guards against a pair whose mutual link no longer holds before any buffs or affection
        // are applied.
        if (!isBondedPair(first, second)) {
            return;
        }
        double distance = first.distanceTo(second);
        // Beyond the configured range, nothing happens this pass: no buffs and no affection.
        if (distance > LilyConfig.MAX_RELATIONSHIP_DISTANCE.get()) {
            return;
        }
        // Buffs are applied before the gain is added, so they use the affection value from before
        // this pass.
        applyIntimacyBuff(first, second, distance);

        // Gains are summed as floats then rounded. Base 0.25 alone rounds to 0, so a distant pair
        // that is otherwise idle gains nothing. Base plus close (0.85) rounds to 1, and all
        // bonuses give 3.3, which rounds to 3.
        float gain = 0.25F;
        if (distance <= CLOSE_DISTANCE) {
            gain += 0.6F;
        }
        if (first.isSleeping() && second.isSleeping()) {
            gain += 1.0F;
            markSleepTogetherPlot(first, second);
        }
        // Targets are compared by UUID, so both maids fighting the same mob earn the 0.8 bonus.
        if (first.getTarget() != null && second.getTarget() != null
                && first.getTarget().getUUID().equals(second.getTarget().getUUID())) {
            gain += 0.8F;
            markFightTogetherPlot(first, second);
        }
        if (first.isMaidInSittingPose() && second.isMaidInSittingPose()) {
            gain += 0.5F;
        }
        // Only owned pairs get the 0.15 bonus; ownerless pairs are compatible but get no bonus.
        if (haveCompatibleOwners(first, second) && first.getOwnerUUID() != null) {
            gain += 0.15F;
        }
        // Math.round on a float rounds half up; for example, an owned pair at a distance, both
        // sitting, gets 0.25 + 0.5 + 0.15 = 0.9, which rounds to 1.
        addAffection(level, first, second, Math.round(gain));
    }

    private static void applyIntimacyBuff(EntityMaid first, EntityMaid second, double distance) {
        if (!LilyConfig.ENABLE_INTIMACY_BUFFS.get()) {
            return;
        }
        // Tiers follow the first record's affection: 70 or more gives regeneration and luck, 100
        // or more adds speed, and 100 or more within 4 blocks also adds absorption and strength,
        // all at amplifier 0.
        int affection = data(first).getAffection();
        if (affection < LilyStages.LOVERS.getMinAffection()) {
            return;
        }

        // 120 ticks outlasts the 100-tick pass that reapplies the buffs, so they stay on without
        // gaps while the pair keeps qualifying.
        int duration = 120;
        first.addEffect(new MobEffectInstance(MobEffects.REGENERATION, duration, 0));
        second.addEffect(new MobEffectInstance(MobEffects.REGENERATION, duration, 0));
        first.addEffect(new MobEffectInstance(MobEffects.LUCK, duration, 0));
        second.addEffect(new MobEffectInstance(MobEffects.LUCK, duration, 0));
        if (affection < LilyStages.SOULMATES.getMinAffection()) {
            return;
        }
        first.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, duration, 0));
        second.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, duration, 0));
        if (distance <= CLOSE_DISTANCE) {
            first.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, duration, 0));
            second.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, duration, 0));
            first.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, duration, 0));
            second.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, duration, 0));
        }
    }

    private static void markSleepTogetherPlot(EntityMaid first, EntityMaid second) {
        LilyRelationData firstData = data(first);
        // The sleep-together event fires once per pair: bit 2 on the first record guards the
        // bubbles, and the bit is set on both records.
        if (!firstData.hasPlotFlag(2)) {
            firstData.markPlotFlag(2);
            data(second).markPlotFlag(2);
            addBubble(first, "message.maid_lily.plot.sleep_together");
            addBubble(second, "message.maid_lily.plot.sleep_together");
        }
    }

    private static void markFightTogetherPlot(EntityMaid first, EntityMaid second) {
        LilyRelationData firstData = data(first);
        // Same one-time guard as the sleep event, using bit 1 for fighting together.
        if (!firstData.hasPlotFlag(1)) {
            firstData.markPlotFlag(1);
            data(second).markPlotFlag(1);
            addBubble(first, "message.maid_lily.plot.fight_together");
            addBubble(second, "message.maid_lily.plot.fight_together");
        }
    }

    public static boolean addAffection(ServerLevel level, EntityMaid first, EntityMaid second, int amount) {
        // Calling bond with 0 initial affection acts as a guard. It fails when the pair cannot
        // bond, leaves an existing pair's state alone, and seeds a new bondable pair at 0 before
        // the amount is added.
        if (!bond(level, first, second, 0)) {
            return false;
        }
        LilyRelationData firstData = data(first);
        // No clamp here, so the stored affection can go above 100 or below 0; byAffection clamps
        // only when the stage is worked out.
        firstData.setAffection(firstData.getAffection() + amount);
        data(second).copyRelationshipStateFrom(firstData);
        updateStage(level, first, second);
        return true;
    }

    public static void setAffection(ServerLevel level, EntityMaid first, EntityMaid second, int affection) {
        // Unlike addAffection, this never creates a bond; a pair that is not mutually linked is
        // ignored.
        if (!isBondedPair(first, second)) {
            return;
        }
        LilyRelationData firstData = data(first);
        firstData.setAffection(affection);
        data(second).copyRelationshipStateFrom(firstData);
        updateStage(level, first, second);
    }

    /** Fires stage-specific reward effects on stage-up only — never on stage-down. */
    private static void updateStage(ServerLevel level, EntityMaid first, EntityMaid second) {
        LilyRelationData firstData = data(first);
        LilyRelationData secondData = data(second);
        int oldStage = firstData.getStage();
        int newStage = LilyStages.stageId(firstData.getAffection());
        // The stage only rises. If a pair stored as LOVERS (3) drops to 30 affection and climbs
        // back to 70, newStage 3 is not above 3, so no rewards fire again.
        if (newStage <= oldStage) {
            return;
        }
        firstData.setStage(newStage);
        secondData.setStage(newStage);
        // A jump of several stages grants only the final stage's rewards; for example, going from
        // 40 to 75 runs the LOVERS case and never the CRUSH one.
        LilyStages stage = LilyStages.values()[newStage];
        String line = stage.getTranslationKey();
        addBubble(first, line);
        addBubble(second, line);
        spawnHeartBurst(level, first.getX(), first.getY() + 1.3D, first.getZ(), 10);
        spawnHeartBurst(level, second.getX(), second.getY() + 1.3D, second.getZ(), 10);
        // CRUSH only gets a tiny LUCK pop; LOVERS / SOULMATES kick off actions (hug → kiss).
        switch (stage) {
            case CRUSH -> {
                first.addEffect(new MobEffectInstance(MobEffects.LUCK, 400, 0));
                second.addEffect(new MobEffectInstance(MobEffects.LUCK, 400, 0));
                first.playSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 1.0F, 1.0F);
            }
            case LOVERS -> {
                first.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 0));
                second.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 0));
                first.playSound(SoundEvents.PLAYER_LEVELUP, 0.8F, 1.0F);
                LilyActions.startAction(level, first, second, LilyAction.HUG);
            }
            case SOULMATES -> {
                first.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 400, 1));
                first.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 600, 1));
                second.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 400, 1));
                second.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 600, 1));
                second.playSound(SoundEvents.PLAYER_LEVELUP, 1.0F, 0.8F);
                LilyActions.startAction(level, first, second, LilyAction.KISS);
            }
            // Other stages get only the bubble and hearts above.
            default -> {
            }
        }
    }

    /** Hurt hook: partner rushes an attackable aggressor, otherwise walks to the hurt maid; +2 affection per hit, 8 s cooldown. */
    public static void onMaidHurt(ServerLevel level, EntityMaid maid, float amount, DamageSource source) {
        // Zero or negative damage triggers no reaction.
        if (amount <= 0.0F) {
            return;
        }
        EntityMaid partner = findPartner(level, maid);
        if (partner == null || partner.distanceTo(maid) > LilyConfig.MAX_RELATIONSHIP_DISTANCE.get()) {
            return;
        }
        LilyRelationData relation = data(maid);
        long gameTime = level.getGameTime();
        // The cooldown belongs to the hurt maid's record; for example, after a reaction at tick
        // 1000, hits before tick 1160 are ignored.
        if (gameTime - relation.getLastWorryTime() < WORRY_COOLDOWN_TICKS) {
            return;
        }
        relation.setLastWorryTime(gameTime);
        // addAffection repeats the bond checks and can trigger a stage-up, including its hug or
        // kiss action.
        addAffection(level, maid, partner, 2);
        addBubble(partner, "message.maid_lily.worry");
        spawnHeartBurst(level, partner.getX(), partner.getY() + 1.2D, partner.getZ(), 5);
        maid.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 160, 0));
        partner.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 200, 0));
        partner.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, 0));
        partner.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 120, 0));
        // Aggro a known attacker; otherwise walk the partner toward the hurt maid.
        if (source.getEntity() instanceof LivingEntity attacker && partner.canAttack(attacker)) {
            // The attacker becomes the partner's ATTACK_TARGET memory and last hurt-by mob. A path
            // is started only when navigation is idle, so a path already in progress is kept.
            partner.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, attacker);
            partner.setLastHurtByMob(attacker);
            if (partner.getNavigation().isDone()) {
                partner.getNavigation().moveTo(attacker, 0.75D);
            }
        } else if (partner.getNavigation().isDone()) {
            partner.getNavigation().moveTo(maid, 0.7D);
        }
    }

    /** Death hook: partner mourns (grief bubble + heart burst + slowness/weakness debuffs). */
    public static void onMaidDeath(ServerLevel level, EntityMaid maid) {
        // Mourning needs a loaded, mutually bonded partner; the link itself is not cleared here.
        EntityMaid partner = findPartner(level, maid);
        if (partner == null) {
            return;
        }
        addBubble(partner, "message.maid_lily.grief");
        spawnHeartBurst(level, partner.getX(), partner.getY() + 1.2D, partner.getZ(), 12);
        partner.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 160, 0));
        partner.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 160, 0));
    }

    /** Drops the partner link on both sides when the partner still points back to this maid. */
    public static void clearRelation(ServerLevel level, EntityMaid maid) {
        LilyRelationData relation = data(maid);
        Optional<UUID> partnerId = relation.getPartnerUuid();
        // This side is cleared in every case, but the partner is cleared only if it still points
        // back, so a maid already linked to another maid keeps that link. A running action is
        // finished first, so gravity and hands come back.
        LilyActions.stopActionIfRunning(level, maid);
        relation.clearPartner();
        if (partnerId.isPresent()) {
            // Uses findByUuid rather than findPartner, because this side is already cleared and
            // findPartner would now fail. An unloaded partner keeps its link until its own tick
            // drops it after the grace period.
            EntityMaid partner = findByUuid(level, partnerId.get());
            if (partner != null && data(partner).getPartnerUuid().isPresent()
                    && data(partner).getPartnerUuid().get().equals(maid.getUUID())) {
                data(partner).clearPartner();
            }
        }
    }

    public static void addBubble(EntityMaid maid, String translationKey) {
        maid.getChatBubbleManager().addTextChatBubble(translationKey);
    }

    public static void spawnHeartBurst(ServerLevel level, double x, double y, double z, int count) {
        // Sends count heart particles to clients, spread up to 0.45 blocks on each axis with speed
        // 0.08.
        level.sendParticles(ParticleTypes.HEART, x, y, z, count, 0.45D, 0.45D, 0.45D, 0.08D);
    }

    public static void spawnHeartsBetween(ServerLevel level, EntityMaid first, EntityMaid second) {
        // Centres the hearts at the midpoint of the two maids, 0.7 blocks up, with a tighter
        // spread and fewer particles than spawnHeartBurst.
        double x = (first.getX() + second.getX()) / 2.0D;
        double y = (first.getY() + second.getY()) / 2.0D + 0.7D;
        double z = (first.getZ() + second.getZ()) / 2.0D;
        level.sendParticles(ParticleTypes.HEART, x, y, z, 4, 0.35D, 0.35D, 0.35D, 0.05D);
    }
}
