// Stand-in for the maid host mod's gecko AnimatedGeoModel, written to run the maid_lily mod here.
package com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.animated;

import java.util.Map;

public record AnimatedGeoModel(Map<String, AnimatedGeoBone> bones) {
}
