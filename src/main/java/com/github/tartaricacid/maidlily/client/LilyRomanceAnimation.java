/*
 * Poses maid models on the client while a paired romance action is running, for both the part-map
 * renderer and the bone-based Gecko model. Each render hook reads the maid's current action from
 * ClientLilyActionState and returns early when there is none or it is NONE or APPROACH. Otherwise
 * it passes the action and the maid's lifter and primary roles to a pose routine. Both pose
 * routines apply the same angle table to differently named parts, writing each rotation as the
 * part's initial value plus a delta, so calling them every frame gives a stable pose rather than
 * one that keeps growing.
 */
package com.github.tartaricacid.maidlily.client;

import com.github.tartaricacid.maidlily.action.LilyAction;
import com.github.tartaricacid.touhoulittlemaid.api.animation.ICustomAnimation;
import com.github.tartaricacid.touhoulittlemaid.api.animation.IModelRenderer;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.core.snapshot.BoneSnapshot;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.animated.AnimatedGeoBone;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.animated.AnimatedGeoModel;

import java.util.HashMap;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class LilyRomanceAnimation implements ICustomAnimation<Mob> {
    @Override
    public void setRotationAngles(Mob maid, HashMap<String, ? extends IModelRenderer> renderers, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only maids carry romance state, so any other mob using this animation is left untouched.
        if (!(maid instanceof EntityMaid entityMaid)) {
            return;
        }
        ClientLilyActionState.ActiveAction action = ClientLilyActionState.get(entityMaid);
        // NONE and APPROACH have no pose, so returning early leaves the parts exactly as they are.
        if (action == null || action.action() == LilyAction.NONE || action.action() == LilyAction.APPROACH) {
            return;
        }
        // Lifter and primary are worked out per maid, so the two partners in one action can get
        // different poses.
        poseLegacy(renderers, action.action(), ageInTicks, ClientLilyActionState.isLifter(entityMaid, action), ClientLilyActionState.isPrimary(entityMaid, action));
    }

    @Override
    public void setGeckoRotationAngles(Mob maid, AnimatedGeoModel model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        if (!(maid instanceof EntityMaid entityMaid)) {
            return;
        }
        ClientLilyActionState.ActiveAction action = ClientLilyActionState.get(entityMaid);
        if (action == null || action.action() == LilyAction.NONE || action.action() == LilyAction.APPROACH) {
            return;
        }
        poseGecko(model, action.action(), ageInTicks, ClientLilyActionState.isLifter(entityMaid, action), ClientLilyActionState.isPrimary(entityMaid, action));
    }

    private static void poseLegacy(HashMap<String, ? extends IModelRenderer> parts, LilyAction action, float ageInTicks, boolean lifter, boolean primary) {
        // The sway stays within -0.1 to 0.1 and repeats about every 28.6 ticks (2π / 0.22). For
        // example, at ageInTicks 7.14, sin(1.57) ≈ 1, so the arms rise an extra 0.1.
        float sway = Mth.sin(ageInTicks * 0.22F) * 0.1F;
        switch (action) {
            case HUG -> {
                // The lifter keeps her arms at 1.3 and leans her body back slightly. The other
                // maid raises her arms to 2.05 and bends her legs in opposite directions (0.55 and
                // -0.45).
                if (lifter) {
                    setPart(parts, "armLeft", 1.3F + sway, 0.1F, 0.6F);
                    setPart(parts, "armRight", 1.3F + sway, -0.1F, -0.6F);
                    setPart(parts, "head", 0.04F, 0.0F, 0.04F);
                    setPart(parts, "body", -0.05F, 0.0F, 0.0F);
                } else {
                    setPart(parts, "armLeft", 2.05F + sway, 0.08F, 0.32F);
                    setPart(parts, "armRight", 2.05F + sway, -0.08F, -0.32F);
                    setPart(parts, "legLeft", 0.55F, 0.0F, 0.0F);
                    setPart(parts, "legRight", -0.45F, 0.0F, 0.0F);
                    setPart(parts, "head", 0.10F, 0.0F, 0.04F);
                    setPart(parts, "body", 0.10F, 0.0F, 0.0F);
                }
                // These run after both branches, so both partners shift their head and body toward
                // negative Z.
                setPartOffsetZ(parts, "head", -0.05F);
                setPartOffsetZ(parts, "body", -0.02F);
            }
            case KISS -> {
                // The kiss pose is the same for both partners. It raises the right arm higher than
                // the left (0.9 against 0.5), tilts the head 0.24 in Z and moves it by the largest
                // Z shift, -0.16.
                setPart(parts, "armLeft", 0.5F, 0.1F, 0.2F);
                setPart(parts, "armRight", 0.9F, -0.1F, -0.2F);
                setPart(parts, "head", 0.12F, 0.0F, 0.24F);
                setPart(parts, "body", 0.05F, 0.0F, 0.0F);
                setPartOffsetZ(parts, "head", -0.16F);
                setPartOffsetZ(parts, "body", -0.05F);
            }
            case DATE -> {
                // The primary maid reaches with her right arm and the other with her left, and the
                // head turns flip sign, so the pair mirror each other.
                if (primary) {
                    setPart(parts, "armRight", 0.85F, -0.1F, -0.12F);
                    setPart(parts, "armLeft", 0.1F, 0.08F, 0.04F);
                } else {
                    setPart(parts, "armLeft", 0.85F, 0.1F, 0.12F);
                    setPart(parts, "armRight", 0.1F, -0.08F, -0.04F);
                }
                setPart(parts, "head", 0.0F, primary ? 0.06F : -0.06F, primary ? 0.04F : -0.04F);
            }
            // Hold-hands and dance share one pose, with the sway applied to both arms.
            case HOLD_HANDS, DANCE -> {
                setPart(parts, "armLeft", 1.0F + sway, 0.18F, 0.16F);
                setPart(parts, "armRight", 1.0F + sway, -0.18F, -0.16F);
                setPart(parts, "head", 0.0F, 0.06F, 0.05F);
            }
            // Any other action is left unposed.
            default -> {
            }
        }
    }

    /**
     * Uses the same values as poseLegacy but with Gecko bone names, so a pose change made in one
     * routine must also be made in the other or the two model types will differ.
     */
    private static void poseGecko(AnimatedGeoModel model, LilyAction action, float ageInTicks, boolean lifter, boolean primary) {
        float sway = Mth.sin(ageInTicks * 0.22F) * 0.1F;
        switch (action) {
            case HUG -> {
                if (lifter) {
                    setGeoPart(model, "LeftArm", 1.3F + sway, 0.1F, 0.6F);
                    setGeoPart(model, "RightArm", 1.3F + sway, -0.1F, -0.6F);
                    setGeoPart(model, "Head", 0.04F, 0.0F, 0.04F);
                    setGeoPart(model, "Body", -0.05F, 0.0F, 0.0F);
                } else {
                    setGeoPart(model, "LeftArm", 2.05F + sway, 0.08F, 0.32F);
                    setGeoPart(model, "RightArm", 2.05F + sway, -0.08F, -0.32F);
                    setGeoPart(model, "LeftLeg", 0.55F, 0.0F, 0.0F);
                    setGeoPart(model, "RightLeg", -0.45F, 0.0F, 0.0F);
                    setGeoPart(model, "Head", 0.10F, 0.0F, 0.04F);
                    setGeoPart(model, "Body", 0.10F, 0.0F, 0.0F);
                }
                setGeoPartOffsetZ(model, "Head", -0.05F);
                setGeoPartOffsetZ(model, "Body", -0.02F);
            }
            case KISS -> {
                setGeoPart(model, "LeftArm", 0.5F, 0.1F, 0.2F);
                setGeoPart(model, "RightArm", 0.9F, -0.1F, -0.2F);
                setGeoPart(model, "Head", 0.12F, 0.0F, 0.24F);
                setGeoPart(model, "Body", 0.05F, 0.0F, 0.0F);
                setGeoPartOffsetZ(model, "Head", -0.16F);
                setGeoPartOffsetZ(model, "Body", -0.05F);
            }
            case DATE -> {
                if (primary) {
                    setGeoPart(model, "RightArm", 0.85F, -0.1F, -0.12F);
                    setGeoPart(model, "LeftArm", 0.1F, 0.08F, 0.04F);
                } else {
                    setGeoPart(model, "LeftArm", 0.85F, 0.1F, 0.12F);
                    setGeoPart(model, "RightArm", 0.1F, -0.08F, -0.04F);
                }
                setGeoPart(model, "Head", 0.0F, primary ? 0.06F : -0.06F, primary ? 0.04F : -0.04F);
            }
            case HOLD_HANDS, DANCE -> {
                setGeoPart(model, "LeftArm", 1.0F + sway, 0.18F, 0.16F);
                setGeoPart(model, "RightArm", 1.0F + sway, -0.18F, -0.16F);
                setGeoPart(model, "Head", 0.0F, 0.06F, 0.05F);
            }
            default -> {
            }
        }
    }

    /**
     * A part missing from the map is skipped, so models without a named part still render. Each
     * angle is the part's initial angle plus the delta, never the current angle plus the delta.
     */
    private static void setPart(HashMap<String, ? extends IModelRenderer> parts, String key, float x, float y, float z) {
        IModelRenderer renderer = parts.get(key);
        if (renderer == null) {
            return;
        }
        renderer.setRotateAngleX(renderer.getInitRotateAngleX() + x);
        renderer.setRotateAngleY(renderer.getInitRotateAngleY() + y);
        renderer.setRotateAngleZ(renderer.getInitRotateAngleZ() + z);
    }

    /**
     * Bone version of setPart: each delta is added to the rotation stored in the bone's initial
     * snapshot.
     */
    private static void setGeoPart(AnimatedGeoModel model, String key, float x, float y, float z) {
        AnimatedGeoBone bone = model.bones().get(key);
        if (bone == null) {
            return;
        }
        BoneSnapshot initial = bone.getInitialSnapshot();
        bone.setRotationX(initial.rotationValueX + x);
        bone.setRotationY(initial.rotationValueY + y);
        bone.setRotationZ(initial.rotationValueZ + z);
    }

    /**
     * Unlike the rotation setters and the Gecko offset, this writes the Z offset as an absolute
     * value rather than adding it to an initial offset.
     */
    private static void setPartOffsetZ(HashMap<String, ? extends IModelRenderer> parts, String key, float z) {
        IModelRenderer renderer = parts.get(key);
        if (renderer != null) {
            renderer.setOffsetZ(z);
        }
    }

    private static void setGeoPartOffsetZ(AnimatedGeoModel model, String key, float z) {
        AnimatedGeoBone bone = model.bones().get(key);
        if (bone == null) {
            return;
        }
        BoneSnapshot initial = bone.getInitialSnapshot();
        // Adds the Z shift to the bone's initial position offset, so the shift stays relative to
        // the model's rest position.
        bone.setPositionZ(initial.positionOffsetZ + z);
    }
}
