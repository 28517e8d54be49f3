/*
 * Maps an affection score to one of five ordered relationship stages and builds their message
 * translation keys. byAffection keeps the last stage whose threshold the score reaches, so the
 * thresholds must stay ascending in declaration order; stageId returns that stage's ordinal.
 */
package com.github.tartaricacid.maidlily.relationship;

import net.minecraft.util.Mth;

public enum LilyStages {
    ACQUAINTANCE(0, "acquaintance"),
    FRIEND(20, "friend"),
    CRUSH(45, "crush"),
    LOVERS(70, "lovers"),
    SOULMATES(100, "soulmates");

    public static final int MAX_AFFECTION = 100;

    private final int minAffection;
    private final String translationSuffix;

    LilyStages(int minAffection, String translationSuffix) {
        this.minAffection = minAffection;
        this.translationSuffix = translationSuffix;
    }

    public int getMinAffection() {
        return this.minAffection;
    }

    public String getTranslationKey() {
        return "message.maid_lily.stage." + this.translationSuffix;
    }

    public String getStatusTranslationKey() {
        return "message.maid_lily.status.stage." + this.translationSuffix;
    }

    public static LilyStages byAffection(int affection) {
        // Scores are clamped to the range 0 to 100 before the lookup: 150 gives SOULMATES, -5
        // gives ACQUAINTANCE, and 69 stops at CRUSH.
        int value = Mth.clamp(affection, 0, MAX_AFFECTION);
        LilyStages result = ACQUAINTANCE;
        for (LilyStages stage : values()) {
            if (value >= stage.minAffection) {
                result = stage;
            }
        }
        return result;
    }

    public static int stageId(int affection) {
        return byAffection(affection).ordinal();
    }
}
