// Stand-in for the maid host mod's maid events, written to run the maid_lily mod here.
package com.github.tartaricacid.touhoulittlemaid.api.event;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.neoforged.bus.api.Event;

public abstract class MaidEvent extends Event {
    private final EntityMaid maid;

    protected MaidEvent(EntityMaid maid) {
        this.maid = maid;
    }

    public EntityMaid getMaid() {
        return this.maid;
    }
}
