// Stand-in for the maid host mod's gecko BoneSnapshot, written to run the maid_lily mod here: a bone's rest pose.
package com.github.tartaricacid.touhoulittlemaid.geckolib3.core.snapshot;

public class BoneSnapshot {
    public float rotationValueX;
    public float rotationValueY;
    public float rotationValueZ;
    public float positionOffsetZ;
}
