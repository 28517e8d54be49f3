// Stand-in for the maid host mod's ExtraMaidBrainManager, written to run the maid_lily mod here.
package com.github.tartaricacid.touhoulittlemaid.entity.ai.brain;

import com.github.tartaricacid.touhoulittlemaid.api.entity.ai.IExtraMaidBrain;

import java.util.ArrayList;
import java.util.List;

public final class ExtraMaidBrainManager {
    public static final List<IExtraMaidBrain> EXTRA_MAID_BRAINS = new ArrayList<>();

    public void addExtraMaidBrain(IExtraMaidBrain brain) {
        EXTRA_MAID_BRAINS.add(brain);
    }
}
