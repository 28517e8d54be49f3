// Stand-in for the maid host mod's IModelRenderer, written to run the maid_lily mod here: one part of a maid model.
package com.github.tartaricacid.touhoulittlemaid.api.animation;

public interface IModelRenderer {
    void setRotateAngleX(float angle);

    void setRotateAngleY(float angle);

    void setRotateAngleZ(float angle);

    float getInitRotateAngleX();

    float getInitRotateAngleY();

    float getInitRotateAngleZ();

    void setOffsetZ(float offset);
}
