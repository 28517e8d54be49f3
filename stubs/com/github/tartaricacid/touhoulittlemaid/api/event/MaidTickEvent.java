// Stand-in for the maid host mod's MaidTickEvent, written to run the maid_lily mod here.
package com.github.tartaricacid.touhoulittlemaid.api.event;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

public class MaidTickEvent extends MaidEvent {
    public MaidTickEvent(EntityMaid maid) {
        super(maid);
    }
}
