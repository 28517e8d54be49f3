/*
 * Checks LilyAction's lookups: byName ignores case, takes "hands" as an alias and returns NONE for
 * unknown names or null; byId returns NONE for ids out of range.
 */
package com.github.tartaricacid.maidlily.action;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LilyActionTest {
    @Test
    void namesIgnoreCaseAcceptHandsAndFallBackToNoneAsDoUnknownIds() {
        assertEquals(LilyAction.KISS, LilyAction.byName("kIsS"));
        assertEquals(LilyAction.HOLD_HANDS, LilyAction.byName("HANDS"));
        assertEquals(LilyAction.HOLD_HANDS, LilyAction.byName("hold_hands"));
        assertEquals(LilyAction.NONE, LilyAction.byName("wave"));
        assertEquals(LilyAction.NONE, LilyAction.byName(null));
        assertEquals(LilyAction.KISS, LilyAction.byId(6));
        assertEquals(LilyAction.NONE, LilyAction.byId(7));
        assertEquals(LilyAction.NONE, LilyAction.byId(-1));
        // The key uses the full lower-case name hold_hands, not the hands alias.
        assertEquals("message.maid_lily.action.hold_hands", LilyAction.HOLD_HANDS.getTranslationKey());
    }
}
