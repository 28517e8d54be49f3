// Stand-in for the maid host mod's ILittleMaid, written to run the maid_lily mod here.
package com.github.tartaricacid.touhoulittlemaid.api;

import com.github.tartaricacid.touhoulittlemaid.client.animation.HardcodedAnimationManger;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.ExtraMaidBrainManager;

public interface ILittleMaid {
    default void addExtraMaidBrain(ExtraMaidBrainManager manager) {
    }

    default void addHardcodeAnimation(HardcodedAnimationManger manager) {
    }
}
