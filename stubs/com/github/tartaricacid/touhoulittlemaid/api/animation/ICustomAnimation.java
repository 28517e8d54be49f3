// Stand-in for the maid host mod's ICustomAnimation, written to run the maid_lily mod here.
package com.github.tartaricacid.touhoulittlemaid.api.animation;

import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.animated.AnimatedGeoModel;

import java.util.HashMap;

import net.minecraft.world.entity.LivingEntity;

public interface ICustomAnimation<T extends LivingEntity> {
    default void setRotationAngles(T entity, HashMap<String, ? extends IModelRenderer> modelMap, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    default void setGeckoRotationAngles(T entity, AnimatedGeoModel model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }
}
