// Stand-in for the maid host mod's gecko AnimatedGeoBone, written to run the maid_lily mod here.
package com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.animated;

import com.github.tartaricacid.touhoulittlemaid.geckolib3.core.snapshot.BoneSnapshot;

public class AnimatedGeoBone {
    /**
     * This stub's rest pose stays zero unless a caller sets it, whereas gecko bones read it from
     * the loaded model.
     */
    private final BoneSnapshot initialSnapshot = new BoneSnapshot();
    private float rotationX;
    private float rotationY;
    private float rotationZ;
    private float positionZ;

    public BoneSnapshot getInitialSnapshot() {
        return this.initialSnapshot;
    }

    public void setRotationX(float value) {
        this.rotationX = value;
    }

    public void setRotationY(float value) {
        this.rotationY = value;
    }

    public void setRotationZ(float value) {
        this.rotationZ = value;
    }

    public void setPositionZ(float value) {
        this.positionZ = value;
    }

    @Override
    public String toString() {
        return String.format("rot %.2f %.2f %.2f z %.2f", this.rotationX, this.rotationY, this.rotationZ, this.positionZ);
    }
}
