/*
 * Unit tests of LilyRelationData on its own. The codec reads missing JSON fields as defaults and
 * an unknown action name as NONE. Setters clamp affection to 0 to 100 and the stage to the last
 * one. Changing the action keeps the action tick unless the new action is NONE.
 */
package com.github.tartaricacid.maidlily.relationship;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.tartaricacid.maidlily.action.LilyAction;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

class LilyRelationDataTest {
    @Test
    void missingFieldsReadAsDefaultsAndAnUnknownActionAsNone() {
        LilyRelationData data = LilyRelationData.CODEC.decode(JsonParser.parseString("{\"affection\": 5, \"action\": \"bogus\"}"));

        assertTrue(data.getPartnerUuid().isEmpty());
        assertEquals(5, data.getAffection());
        assertEquals(0, data.getStage());
        assertEquals(LilyAction.NONE, data.getAction());
        assertEquals(0L, data.getNextActionTime());
        assertEquals(0, data.getPlotFlags());
    }

    @Test
    void settersClampAndLeavingAnActionResetsItsTick() {
        LilyRelationData data = new LilyRelationData();
        data.setAffection(150);
        assertEquals(100, data.getAffection());
        data.setAffection(-5);
        assertEquals(0, data.getAffection());
        data.setStage(9);
        // 9 lies past the last stage, so it clamps to SOULMATES.
        assertEquals(LilyStages.SOULMATES.ordinal(), data.getStage());

        data.setAction(LilyAction.HUG);
        data.setActionTick(30);
        // Switching from one action to another keeps the tick at 30; only NONE resets it.
        data.setAction(LilyAction.KISS);
        assertEquals(30, data.getActionTick());
        data.setAction(LilyAction.NONE);
        assertEquals(0, data.getActionTick());
    }
}
