// Stand-in for the maid host mod's HardcodedAnimationManger, written to run the maid_lily mod here.
package com.github.tartaricacid.touhoulittlemaid.client.animation;

import com.github.tartaricacid.touhoulittlemaid.api.animation.ICustomAnimation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Mob;

public final class HardcodedAnimationManger {
    public static final List<ICustomAnimation<Mob>> MAID_ANIMATIONS = new ArrayList<>();

    public void addMaidAnimation(ICustomAnimation<Mob> animation) {
        MAID_ANIMATIONS.add(animation);
    }
}
