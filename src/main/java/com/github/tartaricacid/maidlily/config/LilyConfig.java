/*
 * Builds one NeoForge config spec for the relationship features in the static initializer and
 * exposes each entry as a public static handle that other code reads at runtime. Each entry is
 * declared as comment, then translation key, then define, and SPEC is built last, so the spec
 * holds all eleven entries.
 */
package com.github.tartaricacid.maidlily.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class LilyConfig {
    /**
     * Built only after every define call below; a define placed after builder.build() would not be
     * part of this spec.
     */
    public static final ModConfigSpec SPEC;
    /**
     * These handles are non-final but are assigned only inside the static block; callers read the
     * current value with get().
     */
    public static ModConfigSpec.BooleanValue ENABLE_AUTO_BOND;
    public static ModConfigSpec.IntValue MAX_RELATIONSHIP_DISTANCE;
    public static ModConfigSpec.BooleanValue ENABLE_AUTO_ACTIONS;
    public static ModConfigSpec.DoubleValue ACTION_CRUSH_CHANCE;
    public static ModConfigSpec.DoubleValue ACTION_LOVERS_CHANCE;
    public static ModConfigSpec.DoubleValue ACTION_SOULMATES_CHANCE;
    public static ModConfigSpec.BooleanValue ENABLE_COMPANION_SIT;
    public static ModConfigSpec.DoubleValue COMPANION_SIT_LOVERS_CHANCE;
    public static ModConfigSpec.DoubleValue COMPANION_SIT_SOULMATES_CHANCE;
    public static ModConfigSpec.BooleanValue ENABLE_INTIMACY_BUFFS;
    public static ModConfigSpec.BooleanValue ENABLE_FOOD_SHARING;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // The comment and translation set on the builder apply to the next define, so each pair
        // must stay directly above its own define call.
        builder.comment("Whether maids can automatically form a relationship with a nearby compatible maid.")
                .translation("config.maid_lily.auto_bond");
        // The string key is the entry name in the config file; renaming it leaves any value saved
        // under the old name unread.
        ENABLE_AUTO_BOND = builder.define("AutoBond", true);

        builder.comment("Maximum distance in blocks for passive affection growth and partner protection.")
                .translation("config.maid_lily.max_relationship_distance");
        // A whole number of blocks with default 16, limited to the range 4 to 64 inclusive.
        MAX_RELATIONSHIP_DISTANCE = builder.defineInRange("MaxRelationshipDistance", 16, 4, 64);

        builder.comment("Whether high-affection maids can randomly start romantic actions while idle.")
                .translation("config.maid_lily.auto_actions");
        ENABLE_AUTO_ACTIONS = builder.define("AutoActions", true);

        // The three action chances are probabilities from 0.0 to 1.0, one per relationship stage;
        // their defaults rise from 0.35 to 0.55 to 0.80 as the stage advances.
        builder.comment("Chance for a Crush-stage pair to start an idle action after cooldown.")
                .translation("config.maid_lily.action_crush_chance");
        ACTION_CRUSH_CHANCE = builder.defineInRange("ActionCrushChance", 0.35, 0.0, 1.0);

        builder.comment("Chance for a Lovers-stage pair to start an idle action after cooldown.")
                .translation("config.maid_lily.action_lovers_chance");
        ACTION_LOVERS_CHANCE = builder.defineInRange("ActionLoversChance", 0.55, 0.0, 1.0);

        builder.comment("Chance for a Soulmates-stage pair to start an idle action after cooldown.")
                .translation("config.maid_lily.action_soulmates_chance");
        ACTION_SOULMATES_CHANCE = builder.defineInRange("ActionSoulmatesChance", 0.80, 0.0, 1.0);

        builder.comment("Whether a high-affection partner may walk over and sit next to a sitting maid.")
                .translation("config.maid_lily.companion_sit");
        ENABLE_COMPANION_SIT = builder.define("CompanionSit", true);

        // Only Lovers and Soulmates have a companion-sit chance; no Crush entry exists for it.
        builder.comment("Companion-sit chance for Lovers.")
                .translation("config.maid_lily.companion_sit_lovers_chance");
        COMPANION_SIT_LOVERS_CHANCE = builder.defineInRange("CompanionSitLoversChance", 0.50, 0.0, 1.0);

        builder.comment("Companion-sit chance for Soulmates.")
                .translation("config.maid_lily.companion_sit_soulmates_chance");
        COMPANION_SIT_SOULMATES_CHANCE = builder.defineInRange("CompanionSitSoulmatesChance", 0.85, 0.0, 1.0);

        builder.comment("Whether Lovers/Soulmates receive passive intimacy buffs while near each other.")
                .translation("config.maid_lily.intimacy_buffs");
        ENABLE_INTIMACY_BUFFS = builder.define("IntimacyBuffs", true);

        builder.comment("Whether high-affection maids feed food to an injured partner.")
                .translation("config.maid_lily.food_sharing");
        ENABLE_FOOD_SHARING = builder.define("FoodSharing", true);

        // Called after all defines, so the resulting spec contains every entry declared above.
        SPEC = builder.build();
    }

    private LilyConfig() {
    }
}
