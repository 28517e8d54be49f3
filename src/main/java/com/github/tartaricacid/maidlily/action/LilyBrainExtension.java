/*
 * Adds LilyDateBehavior to the maid brain's core behaviors at priority 1 through the
 * IExtraMaidBrain hook, returned as an unmodifiable single-entry list.
 */
package com.github.tartaricacid.maidlily.action;

import com.github.tartaricacid.touhoulittlemaid.api.entity.ai.IExtraMaidBrain;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.world.entity.ai.behavior.BehaviorControl;

public final class LilyBrainExtension implements IExtraMaidBrain {
    @Override
    public List<Pair<Integer, BehaviorControl<? super EntityMaid>>> getCoreBehaviors() {
        return List.of(Pair.of(1, new LilyDateBehavior()));
    }
}
