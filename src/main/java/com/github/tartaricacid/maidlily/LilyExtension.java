/*
 * Hooks this mod into the maid mod through its ILittleMaid extension interface, adding one extra
 * maid brain and, on the client only, one hardcoded maid animation.
 */
package com.github.tartaricacid.maidlily;

import com.github.tartaricacid.maidlily.action.LilyBrainExtension;
import com.github.tartaricacid.maidlily.client.LilyRomanceAnimation;
import com.github.tartaricacid.touhoulittlemaid.api.ILittleMaid;
import com.github.tartaricacid.touhoulittlemaid.api.LittleMaidExtension;
import com.github.tartaricacid.touhoulittlemaid.client.animation.HardcodedAnimationManger;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.ExtraMaidBrainManager;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@LittleMaidExtension
public final class LilyExtension implements ILittleMaid {
    @Override
    public void addExtraMaidBrain(ExtraMaidBrainManager manager) {
        manager.addExtraMaidBrain(new LilyBrainExtension());
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void addHardcodeAnimation(HardcodedAnimationManger manager) {
        manager.addMaidAnimation(new LilyRomanceAnimation());
    }
}
