/*
 * Romance actions, each with a duration in ticks, plus lookups by name or numeric id that fall
 * back to NONE.
 */
package com.github.tartaricacid.maidlily.action;

import java.util.Locale;

public enum LilyAction {
    NONE(0),
    APPROACH(120),
    DATE(220),
    HUG(80),
    HOLD_HANDS(100),
    DANCE(140),
    KISS(70);

    private final int durationTicks;

    LilyAction(int durationTicks) {
        this.durationTicks = durationTicks;
    }

    public int getDurationTicks() {
        return this.durationTicks;
    }

    public String getTranslationKey() {
        // Locale.ROOT keeps lowercasing locale-independent; for example, HOLD_HANDS gives
        // message.maid_lily.action.hold_hands.
        return "message.maid_lily.action." + this.name().toLowerCase(Locale.ROOT);
    }

    public static LilyAction byName(String name) {
        // The alias "hands" maps to HOLD_HANDS; null or unknown names fall through to NONE.
        if ("hands".equalsIgnoreCase(name)) {
            return HOLD_HANDS;
        }
        for (LilyAction action : values()) {
            if (action.name().equalsIgnoreCase(name)) {
                return action;
            }
        }
        return NONE;
    }

    /**
     * Ids are ordinals: 4 gives HOLD_HANDS, while -1 or 7 give NONE, so reordering the constants
     * changes the ids.
     */
    public static LilyAction byId(int id) {
        LilyAction[] values = values();
        if (id >= 0 && id < values.length) {
            return values[id];
        }
        return NONE;
    }
}
