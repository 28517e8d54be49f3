/*
 * Tests LilyStages.byAffection and stageId at each stage threshold, and checks that negative or
 * over-100 affection lands in the first or last stage.
 */
package com.github.tartaricacid.maidlily.relationship;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LilyStagesTest {
    @Test
    void eachThresholdStartsItsStageAndOutOfRangeValuesAreClamped() {
        int[][] cases = {{-5, 0}, {0, 0}, {19, 0}, {20, 1}, {44, 1}, {45, 2}, {69, 2}, {70, 3}, {99, 3}, {100, 4}, {150, 4}};
        for (int[] c : cases) {
            // The expected stage is found by its position in values(), so the stage ids depend on
            // the enum's declaration order.
            assertEquals(LilyStages.values()[c[1]], LilyStages.byAffection(c[0]), "affection " + c[0]);
            assertEquals(c[1], LilyStages.stageId(c[0]));
        }
    }
}
