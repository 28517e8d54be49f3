// Stand-in for the maid host mod's MaidDeathEvent, written to run the maid_lily mod here.
package com.github.tartaricacid.touhoulittlemaid.api.event;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

public class MaidDeathEvent extends MaidEvent {
    public MaidDeathEvent(EntityMaid maid) {
        super(maid);
    }
}
