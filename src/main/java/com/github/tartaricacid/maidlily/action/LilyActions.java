/*
 * Runs server-side paired interactions between two bonded maids, one timed action at a time.
 * startAction writes the same action and a zero tick into both maids' LilyRelationData. tickAction
 * is called for each maid, but only the primary of the pair drives it. It sends the pair to a
 * per-action handler that first walks them together, then stops them, turns them to face each
 * other and plays effects. postTickAction re-applies the snapped positions after the tick, and
 * finishAction clears both maids, restores gravity and hands, and sets a shared cooldown.
 */
package com.github.tartaricacid.maidlily.action;

import com.github.tartaricacid.maidlily.item.LilyHandHider;
import com.github.tartaricacid.maidlily.network.LilyNetwork;
import com.github.tartaricacid.maidlily.relationship.LilyRelationData;
import com.github.tartaricacid.maidlily.relationship.LilyRelationships;
import com.github.tartaricacid.maidlily.relationship.LilyStages;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.AABB;

public final class LilyActions {
    /**
     * Compared with squared distances: 16 is 4 blocks, and beyond that chooseAction returns
     * APPROACH instead of a real action.
     */
    private static final double APPROACH_RANGE_SQ = 16.0D;
    /**
     * 1.5 blocks squared, the point where approaching and hand-holding stop walking.
     */
    private static final double CLOSE_RANGE_SQ = 2.25D;
    private static final double HUG_RANGE_SQ = 1.4D * 1.4D;
    private static final double KISS_RANGE_SQ = 1.1D * 1.1D;
    private static final double DANCE_RANGE_SQ = 3.2D * 3.2D;


    /**
     * 0.72 blocks squared; a kiss pair farther apart than this is pulled to 0.38 blocks.
     */
    private static final double KISS_SNAP_MIN_SQ = 0.5184D;
    private static final double EMBRACE_DISTANCE = 0.62D;


    /**
     * Height above the lifter's feet at which the hugged maid is held.
     */
    private static final double HUG_LIFT_HEIGHT = 0.42D;


    private static final double DATE_HOLD_DISTANCE = 0.95D;


    /**
     * 1.15 blocks squared; a date pair farther apart keeps walking instead of holding.
     */
    private static final double DATE_HOLD_MIN_SQ = 1.3224999999999998D;

    private static final double DANCE_RADIUS = 1.05D;
    /**
     * Radians added per tick, so one full turn of the dance takes about 74 ticks (2π / 0.085).
     */
    private static final double DANCE_ANGLE_SPEED = 0.085D;
    private static final int DATE_AFFECTION_INTERVAL = 100;

    private LilyActions() {
    }

    /**
     * Reads only this maid's own data and does not check that a partner exists.
     */
    public static boolean isActionRunning(EntityMaid maid) {
        return LilyRelationships.data(maid).getAction() != LilyAction.NONE;
    }

    /**
     * Ignores NONE and a maid paired with itself. It bonds the two first if they are not yet a
     * bonded pair, and does nothing if bonding fails. Both maids get the action and tick 0, and
     * their navigation is stopped so each handler starts from a standstill. The chime is played
     * only from the first maid.
     */
    public static void startAction(ServerLevel level, EntityMaid first, EntityMaid second, LilyAction action) {
        if (action == LilyAction.NONE || first == second) {
            return;
        }
        // Short-circuit: bond is tried only when the pair is not already bonded.
        if (!LilyRelationships.isBondedPair(first, second) && !LilyRelationships.bond(level, first, second)) {
            return;
        }
        LilyHandHider.hide(first);
        LilyHandHider.hide(second);
        LilyRelationData firstData = LilyRelationships.data(first);
        LilyRelationData secondData = LilyRelationships.data(second);
        firstData.setAction(action);
        firstData.setActionTick(0);
        secondData.setAction(action);
        secondData.setActionTick(0);
        first.getNavigation().stop();
        second.getNavigation().stop();
        LilyNetwork.sendAction(first, second, action);
        LilyRelationships.addBubble(first, action.getTranslationKey());
        LilyRelationships.addBubble(second, action.getTranslationKey());
        first.playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 1.0F, 1.4F);
    }

    public static void startDate(ServerLevel level, EntityMaid first, EntityMaid second) {
        startAction(level, first, second, LilyAction.DATE);
    }


    /**
     * Does nothing if this maid already has an action, or if it is not the primary of its pair.
     * This keeps the two maids of a pair from each starting their own action; whatever the partner
     * holds is overwritten by startAction.
     */
    public static void beginOrAdoptAction(ServerLevel level, EntityMaid maid) {
        LilyRelationData relation = LilyRelationships.data(maid);
        if (relation.getAction() != LilyAction.NONE) {
            return;
        }
        EntityMaid partner = LilyRelationships.findPartner(level, maid);
        if (partner == null || !LilyRelationships.isPrimary(maid, partner)) {
            return;
        }
        LilyAction action = chooseAction(maid, partner);
        startAction(level, maid, partner, action);
    }

    /**
     * Beyond 4 blocks this always gives APPROACH. Otherwise the choice depends on the first maid's
     * stage ordinal: reaching CRUSH adds HUG, HOLD_HANDS and DATE, and reaching LOVERS adds DANCE
     * and KISS. A stage passing both checks has five candidates, each picked with chance 1/5. A
     * stage passing neither falls back to HUG.
     */
    private static LilyAction chooseAction(EntityMaid first, EntityMaid second) {
        double distanceSq = first.distanceToSqr(second);
        if (distanceSq > APPROACH_RANGE_SQ) {
            return LilyAction.APPROACH;
        }
        int stage = LilyRelationships.data(first).getStage();
        List<LilyAction> candidates = new ArrayList<>();
        if (stage >= LilyStages.CRUSH.ordinal()) {
            candidates.add(LilyAction.HUG);
            candidates.add(LilyAction.HOLD_HANDS);
            candidates.add(LilyAction.DATE);
        }
        if (stage >= LilyStages.LOVERS.ordinal()) {
            candidates.add(LilyAction.DANCE);
            candidates.add(LilyAction.KISS);
        }
        if (candidates.isEmpty()) {
            return LilyAction.HUG;
        }
        return candidates.get(ThreadLocalRandom.current().nextInt(candidates.size()));
    }

    /**
     * The first three cases are handled in order. A missing partner ends the action for this maid
     * alone. A non-primary maid returns untouched, because its partner's call advances both.
     * Targets, sleep or riding cancel the action for both maids.
     */
    public static void tickAction(ServerLevel level, EntityMaid maid) {
        LilyRelationData relation = LilyRelationships.data(maid);
        LilyAction action = relation.getAction();
        if (action == LilyAction.NONE) {
            return;
        }
        EntityMaid partner = LilyRelationships.findPartner(level, maid);
        if (partner == null) {
            finishAction(level, maid, null);
            return;
        }
        if (!LilyRelationships.isPrimary(maid, partner)) {
            return;
        }
        if (maid.getTarget() != null || partner.getTarget() != null || maid.isSleeping() || partner.isSleeping() || maid.getVehicle() != null || partner.getVehicle() != null) {
            finishAction(level, maid, partner);
            return;
        }

        LilyRelationData partnerData = LilyRelationships.data(partner);
        // Re-syncs a partner whose action was cleared while the primary still holds one.
        if (partnerData.getAction() == LilyAction.NONE) {
            partnerData.setAction(action);
        }
        int tick = relation.getActionTick();
        double distanceSq = maid.distanceToSqr(partner);
        switch (action) {
            case APPROACH -> tickApproach(level, maid, partner, tick, distanceSq);
            case DATE -> tickDate(level, maid, partner, tick, distanceSq);
            case HUG -> tickHug(level, maid, partner, tick, distanceSq);
            case HOLD_HANDS -> tickHoldHands(level, maid, partner, tick, distanceSq);
            case DANCE -> tickDance(level, maid, partner, tick, distanceSq);
            case KISS -> tickKiss(level, maid, partner, tick, distanceSq);
            default -> finishAction(level, maid, partner);
        }
        LilyAction currentAction = relation.getAction();
        // Rebroadcasts the running action every 20 ticks (ticks 0, 20, 40, …).
        if (currentAction != LilyAction.NONE && tick % 20 == 0) {
            LilyNetwork.sendAction(maid, partner, currentAction);
        }
        // If the handler switched actions (APPROACH choosing its follow-up), the counter restarts
        // at 1, overriding the 0 that tickApproach wrote. The same happens after the default case
        // finishes the action, since NONE differs from the old action. Both maids always share one
        // tick value.
        int nextTick = currentAction == action ? tick + 1 : 1;
        relation.setActionTick(nextTick);
        partnerData.setActionTick(nextTick);
        // Skipped when the action changed this tick. For a duration of 200, ticks 0 through 199
        // run and the action ends as nextTick reaches 200.
        if (nextTick >= action.getDurationTicks() && currentAction == action) {
            finishAction(level, maid, partner);
        }
    }

    /**
     * Once within 1.5 blocks, picks and starts the real action. At that distance chooseAction can
     * never return APPROACH again.
     */
    private static void tickApproach(ServerLevel level, EntityMaid first, EntityMaid second, int tick, double distanceSq) {
        if (distanceSq > CLOSE_RANGE_SQ) {
            moveToward(first, second, 0.55D);
            moveToward(second, first, 0.55D);
            faceEachOther(first, second);
            return;
        }
        LilyAction nextAction = chooseAction(first, second);
        LilyRelationships.data(first).setAction(nextAction);
        LilyRelationships.data(first).setActionTick(0);
        LilyRelationships.data(second).setAction(nextAction);
        LilyRelationships.data(second).setActionTick(0);
        LilyNetwork.sendAction(first, second, nextAction);
    }

    /**
     * Walks the pair to within 1.15 blocks, then holds them facing each other. Affection rises by
     * 2 every 100 ticks, skipping tick 0. Hearts appear every 30 ticks, including tick 0.
     */
    private static void tickDate(ServerLevel level, EntityMaid first, EntityMaid second, int tick, double distanceSq) {
        if (distanceSq > DATE_HOLD_MIN_SQ) {
            moveClose(first, second, 0.5D);
            moveClose(second, first, 0.5D);
            faceEachOther(first, second);
            return;
        }
        stopNavigation(first);
        stopNavigation(second);
        faceEachOther(first, second);


        // 0.9025 is DATE_HOLD_DISTANCE squared, so the snap only draws the pair closer and never
        // pushes them apart.
        if (distanceSq > 0.9025D) {
            snapTogether(level, first, second, DATE_HOLD_DISTANCE);
        }
        if (tick > 0 && tick % DATE_AFFECTION_INTERVAL == 0) {
            LilyRelationships.addAffection(level, first, second, 2);
        }
        if (tick % 30 == 0) {
            LilyRelationships.spawnHeartsBetween(level, first, second);
        }
    }

    private static void tickHug(ServerLevel level, EntityMaid first, EntityMaid second, int tick, double distanceSq) {
        if (distanceSq > HUG_RANGE_SQ) {
            moveClose(first, second, 0.6D);
            moveClose(second, first, 0.6D);
            faceEachOther(first, second);
            return;
        }
        stopNavigation(first);
        stopNavigation(second);
        faceEachOther(first, second);
        snapHugTogether(level, first, second);

        // tickAction only reaches here for the primary maid, so the non-primary second maid is the
        // one lifted.
        EntityMaid liftedMaid = LilyRelationships.isPrimary(first, second) ? second : first;
        EntityMaid lifter = liftedMaid == first ? second : first;
        liftedMaid.setNoGravity(true);
        lifter.setNoGravity(false);
        double desiredLiftY = lifter.getY() + HUG_LIFT_HEIGHT;
        if (Math.abs(liftedMaid.getY() - desiredLiftY) > 0.02D) {
            liftedMaid.moveTo(liftedMaid.getX(), desiredLiftY, liftedMaid.getZ(), liftedMaid.getYRot(), liftedMaid.getXRot());
        }
        if (tick % 10 == 0) {
            LilyRelationships.spawnHeartsBetween(level, first, second);
        }
        if (tick == 40) {
            first.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 120, 0));
            second.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 120, 0));
            first.playSound(SoundEvents.CAT_PURR, 0.7F, 1.0F);
        }
    }

    /**
     * Never snaps here; the 1.0-block spacing is applied only in postTickAction.
     */
    private static void tickHoldHands(ServerLevel level, EntityMaid first, EntityMaid second, int tick, double distanceSq) {
        if (distanceSq > CLOSE_RANGE_SQ) {
            moveToward(first, second, 0.55D);
            moveToward(second, first, 0.55D);
            faceEachOther(first, second);
            return;
        }
        stopNavigation(first);
        stopNavigation(second);
        faceEachOther(first, second);
        if (tick % 15 == 0) {
            LilyRelationships.spawnHeartsBetween(level, first, second);
        }
    }

    /**
     * Starts circling once within 3.2 blocks. A harp note plays every 20 ticks, and note particles
     * and hearts appear every 8.
     */
    private static void tickDance(ServerLevel level, EntityMaid first, EntityMaid second, int tick, double distanceSq) {
        if (distanceSq > DANCE_RANGE_SQ) {
            moveToward(first, second, 0.5D);
            moveToward(second, first, 0.5D);
            faceEachOther(first, second);
            return;
        }
        stopNavigation(first);
        stopNavigation(second);
        danceCircle(level, first, second, tick);
        if (tick % 20 == 0) {
            first.playSound(SoundEvents.NOTE_BLOCK_HARP.value(), 0.8F, 1.0F);
        }
        if (tick % 8 == 0) {
            level.sendParticles(ParticleTypes.NOTE, first.getX(), first.getY() + 1.3D, first.getZ(), 1, 0.3D, 0.3D, 0.3D, 0.05D);
            level.sendParticles(ParticleTypes.NOTE, second.getX(), second.getY() + 1.3D, second.getZ(), 1, 0.3D, 0.3D, 0.3D, 0.05D);
            LilyRelationships.spawnHeartsBetween(level, first, second);
        }
    }

    /**
     * Walks the pair to within 1.1 blocks, then draws them to 0.38 apart. At tick 20 both get
     * Regeneration II (amplifier 1) for 300 ticks, Absorption for 400 and Luck for 600.
     */
    private static void tickKiss(ServerLevel level, EntityMaid first, EntityMaid second, int tick, double distanceSq) {
        if (distanceSq > KISS_RANGE_SQ) {
            moveClose(first, second, 0.65D);
            moveClose(second, first, 0.65D);
            faceEachOther(first, second);
            return;
        }
        stopNavigation(first);
        stopNavigation(second);
        faceEachOther(first, second);


        if (distanceSq > KISS_SNAP_MIN_SQ) {
            snapKissTogether(level, first, second);
        }
        if (tick % 10 == 0) {
            LilyRelationships.spawnHeartBurst(level, first.getX(), first.getY() + 1.25D, first.getZ(), 3);
            LilyRelationships.spawnHeartBurst(level, second.getX(), second.getY() + 1.25D, second.getZ(), 3);
        }
        if (tick == 20) {
            LilyRelationships.spawnHeartBurst(level, first.getX(), first.getY() + 1.3D, first.getZ(), 10);
            LilyRelationships.spawnHeartBurst(level, second.getX(), second.getY() + 1.3D, second.getZ(), 10);
            first.playSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 1.0F, 1.2F);
            first.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 300, 1));
            first.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 400, 0));
            first.addEffect(new MobEffectInstance(MobEffects.LUCK, 600, 0));
            second.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 300, 1));
            second.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 400, 0));
            second.addEffect(new MobEffectInstance(MobEffects.LUCK, 600, 0));
        }
    }

    /**
     * Sets a new path only when the old one is done, so the route is not recomputed every tick.
     * The path is aimed at the entity itself.
     */
    private static void moveToward(EntityMaid maid, EntityMaid target, double speed) {
        if (maid.getNavigation().isDone()) {
            maid.getNavigation().moveTo(target, speed);
        }
    }

    /**
     * Paths to the target's coordinates at the moment of the call, not to the entity.
     */
    private static void moveClose(EntityMaid maid, EntityMaid target, double speed) {
        if (maid.getNavigation().isDone()) {
            maid.getNavigation().moveTo(target.getX(), target.getY(), target.getZ(), speed);
        }
    }

    /**
     * Places both maids symmetrically about their horizontal midpoint along the line joining them,
     * desiredDistance apart, at their average Y. Example: (0,0) and (2,0) with 0.95 become x 0.525
     * and 1.475. A gap under 0.05 is skipped, since the direction would be undefined. Either spot
     * colliding with blocks cancels the whole move.
     */
    private static void snapTogether(ServerLevel level, EntityMaid first, EntityMaid second, double desiredDistance) {
        double dx = second.getX() - first.getX();
        double dz = second.getZ() - first.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance < 0.05D) {
            return;
        }
        double nx = dx / distance;
        double nz = dz / distance;
        double halfDistance = desiredDistance / 2.0D;
        double midX = (first.getX() + second.getX()) / 2.0D;
        double midY = (first.getY() + second.getY()) / 2.0D;
        double midZ = (first.getZ() + second.getZ()) / 2.0D;
        double firstX = midX - nx * halfDistance;
        double firstZ = midZ - nz * halfDistance;
        double secondX = midX + nx * halfDistance;
        double secondZ = midZ + nz * halfDistance;
        if (!canStandAt(level, first, firstX, midY, firstZ) || !canStandAt(level, second, secondX, midY, secondZ)) {
            return;
        }
        // atan2 in degrees minus 90 turns the direction into yaw, where 0 faces +Z. For dx 0, dz
        // 1: 90 - 90 = 0.
        float yaw = (float) (Mth.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
        float oppositeYaw = Mth.wrapDegrees(yaw + 180.0F);
        first.moveTo(firstX, midY, firstZ, yaw, first.getXRot());
        second.moveTo(secondX, midY, secondZ, oppositeYaw, second.getXRot());
        first.setYBodyRot(yaw);
        first.setYHeadRot(yaw);
        second.setYBodyRot(oppositeYaw);
        second.setYHeadRot(oppositeYaw);
    }

    /**
     * Shifts the maid's current bounding box to the new spot and tests it only against blocks,
     * since no entity is passed.
     */
    private static boolean canStandAt(ServerLevel level, EntityMaid maid, double x, double y, double z) {
        AABB box = maid.getBoundingBox().move(x - maid.getX(), y - maid.getY(), z - maid.getZ());
        return level.noBlockCollision(null, box);
    }

    private static void snapKissTogether(ServerLevel level, EntityMaid first, EntityMaid second) {
        snapTogether(level, first, second, 0.38D);
    }

    /**
     * Sets the two maids 0.55 apart about their midpoint. The lifter keeps its own Y and the
     * lifted maid goes to that Y + 0.42. If either box would hit blocks, neither maid moves.
     */
    private static void snapHugTogether(ServerLevel level, EntityMaid first, EntityMaid second) {
        EntityMaid lifter = LilyRelationships.isPrimary(first, second) ? first : second;
        EntityMaid lifted = lifter == first ? second : first;
        double dx = lifted.getX() - lifter.getX();
        double dz = lifted.getZ() - lifter.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance < 0.05D) {
            return;
        }
        double nx = dx / distance;
        double nz = dz / distance;
        double desiredDistance = 0.55D;
        double midX = (lifter.getX() + lifted.getX()) / 2.0D;
        double midZ = (lifter.getZ() + lifted.getZ()) / 2.0D;
        double lifterY = lifter.getY();
        double liftedY = lifterY + HUG_LIFT_HEIGHT;
        double lifterX = midX - nx * desiredDistance / 2.0D;
        double lifterZ = midZ - nz * desiredDistance / 2.0D;
        double liftedX = midX + nx * desiredDistance / 2.0D;
        double liftedZ = midZ + nz * desiredDistance / 2.0D;
        if (!canStandAt(level, lifter, lifterX, lifterY, lifterZ) || !canStandAt(level, lifted, liftedX, liftedY, liftedZ)) {
            return;
        }
        float yaw = (float) (Mth.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
        float oppositeYaw = Mth.wrapDegrees(yaw + 180.0F);
        lifter.moveTo(lifterX, lifterY, lifterZ, yaw, lifter.getXRot());
        lifted.moveTo(liftedX, liftedY, liftedZ, oppositeYaw, lifted.getXRot());
        lifted.setNoGravity(true);
        lifter.setYBodyRot(yaw);
        lifter.setYHeadRot(yaw);
        lifted.setYBodyRot(oppositeYaw);
        lifted.setYHeadRot(oppositeYaw);
    }

    /**
     * Puts the maids at opposite ends of a 2.1-block diameter turning by tick × 0.085 radians. At
     * tick 0 the first is at center + (1.05, 0) and the second at center − (1.05, 0). Because the
     * placement is symmetric, the recomputed midpoint stays fixed. Y uses the lower maid. A
     * blocked spot skips this step and leaves both where they are.
     */
    private static void danceCircle(ServerLevel level, EntityMaid first, EntityMaid second, int tick) {
        double centerX = (first.getX() + second.getX()) / 2.0D;
        double centerY = Math.min(first.getY(), second.getY());
        double centerZ = (first.getZ() + second.getZ()) / 2.0D;
        double angle = tick * DANCE_ANGLE_SPEED;
        double firstX = centerX + Math.cos(angle) * DANCE_RADIUS;
        double firstZ = centerZ + Math.sin(angle) * DANCE_RADIUS;
        double secondX = centerX - Math.cos(angle) * DANCE_RADIUS;
        double secondZ = centerZ - Math.sin(angle) * DANCE_RADIUS;
        if (!canStandAt(level, first, firstX, centerY, firstZ) || !canStandAt(level, second, secondX, centerY, secondZ)) {
            return;
        }
        float firstYaw = yawTo(firstX, firstZ, secondX, secondZ);
        float secondYaw = Mth.wrapDegrees(firstYaw + 180.0F);
        first.moveTo(firstX, centerY, firstZ, firstYaw, first.getXRot());
        second.moveTo(secondX, centerY, secondZ, secondYaw, second.getXRot());
        first.setYBodyRot(firstYaw);
        first.setYHeadRot(firstYaw);
        second.setYBodyRot(secondYaw);
        second.setYHeadRot(secondYaw);
    }

    private static float yawTo(double fromX, double fromZ, double toX, double toZ) {
        return (float) (Mth.atan2(toZ - fromZ, toX - fromX) * (180.0D / Math.PI)) - 90.0F;
    }

    private static void stopNavigation(EntityMaid maid) {
        maid.getNavigation().stop();
    }

    /**
     * Sets body and head yaw directly as well as the look target, so the turn takes effect at
     * once.
     */
    private static void faceEachOther(EntityMaid first, EntityMaid second) {
        first.getLookControl().setLookAt(second, 30.0F, 30.0F);
        second.getLookControl().setLookAt(first, 30.0F, 30.0F);
        float yaw = (float) (Mth.atan2(second.getZ() - first.getZ(), second.getX() - first.getX()) * (180.0D / Math.PI)) - 90.0F;
        float oppositeYaw = Mth.wrapDegrees(yaw + 180.0F);
        first.setYBodyRot(yaw);
        first.setYHeadRot(yaw);
        second.setYBodyRot(oppositeYaw);
        second.setYHeadRot(oppositeYaw);
    }

    /**
     * Returns base plus a random value in [0, random) for the stage given by affection. Example:
     * LOVERS gives 300 to 699 ticks, and stages outside the three named cases give 1000 to 1799.
     */
    private static long getActionCooldown(int affection) {
        LilyStages stage = LilyStages.byAffection(affection);
        long base;
        long random;
        switch (stage) {
            case SOULMATES -> {
                base = 160;
                random = 240;
            }
            case LOVERS -> {
                base = 300;
                random = 400;
            }
            case CRUSH -> {
                base = 600;
                random = 600;
            }
            default -> {
                base = 1000;
                random = 800;
            }
        }
        return base + ThreadLocalRandom.current().nextLong(random);
    }

    /**
     * Returns early if this maid has no action, so repeated calls are harmless. The cooldown comes
     * from this maid's affection, and the partner gets the same nextActionTime. NONE is broadcast
     * even with a null partner.
     */
    private static void finishAction(ServerLevel level, EntityMaid maid, EntityMaid partner) {
        LilyRelationData relation = LilyRelationships.data(maid);
        LilyAction finishedAction = relation.getAction();
        if (finishedAction == LilyAction.NONE) {
            return;
        }
        long nextActionTime = level.getGameTime() + getActionCooldown(relation.getAffection());
        relation.setAction(LilyAction.NONE);
        relation.setNextActionTime(nextActionTime);

        maid.setSwingingArms(false);
        maid.setNoGravity(false);
        LilyHandHider.restore(maid);
        LilyNetwork.sendAction(maid, partner, LilyAction.NONE);

        if (partner != null) {
            // Drops the lifted maid back to the lifter's Y and clears its fall distance, so
            // landing does not count as a fall.
            if (finishedAction == LilyAction.HUG) {
                EntityMaid lifter = LilyRelationships.isPrimary(maid, partner) ? maid : partner;
                EntityMaid lifted = lifter == maid ? partner : maid;
                lifted.moveTo(lifted.getX(), lifter.getY(), lifted.getZ(), lifted.getYRot(), lifted.getXRot());
                lifted.fallDistance = 0.0F;
                lifted.setOnGround(true);
            }
            LilyRelationData partnerData = LilyRelationships.data(partner);
            partnerData.setAction(LilyAction.NONE);
            partnerData.setNextActionTime(nextActionTime);
            partner.setSwingingArms(false);
            partner.setNoGravity(false);
            LilyHandHider.restore(partner);
        }
    }

    public static void stopActionIfRunning(ServerLevel level, EntityMaid maid) {
        EntityMaid partner = LilyRelationships.findPartner(level, maid);
        finishAction(level, maid, partner);
    }


    /**
     * Re-applies the snap for the primary only, using the same distance thresholds as the
     * handlers. Dance reads the tick that tickAction already advanced, so it places the pair one
     * step further round the circle.
     */
    public static void postTickAction(ServerLevel level, EntityMaid maid) {
        LilyRelationData relation = LilyRelationships.data(maid);
        LilyAction action = relation.getAction();
        if (action == LilyAction.NONE) {
            return;
        }
        EntityMaid partner = LilyRelationships.findPartner(level, maid);
        if (partner == null || !LilyRelationships.isPrimary(maid, partner)) {
            return;
        }
        double distanceSq = maid.distanceToSqr(partner);
        switch (action) {
            case DATE -> {
                if (distanceSq <= DATE_HOLD_MIN_SQ) {
                    snapTogether(level, maid, partner, DATE_HOLD_DISTANCE);
                }
            }
            case HUG -> {
                if (distanceSq <= HUG_RANGE_SQ) {
                    snapHugTogether(level, maid, partner);
                }
            }
            case HOLD_HANDS -> {
                if (distanceSq <= CLOSE_RANGE_SQ) {
                    snapTogether(level, maid, partner, 1.0D);
                }
            }
            case DANCE -> {
                if (distanceSq <= DANCE_RANGE_SQ) {
                    danceCircle(level, maid, partner, relation.getActionTick());
                }
            }
            case KISS -> {
                if (distanceSq <= KISS_RANGE_SQ) {
                    snapKissTogether(level, maid, partner);
                }
            }
            default -> {
            }
        }
    }
}
