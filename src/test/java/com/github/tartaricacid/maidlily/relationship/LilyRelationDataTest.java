package com.github.tartaricacid.maidlily.relationship;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.tartaricacid.maidlily.action.LilyAction;
import com.google.gson.JsonParser;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class LilyRelationDataTest {
    @Test
    void codecWritesARelationshipAndReadsItBack() {
        LilyRelationData data = new LilyRelationData();
        data.setPartner(UUID.randomUUID());
        data.setAffection(57);
        data.setStage(2);
        data.setNextActionTime(123456789012L);
        data.setAction(LilyAction.DANCE);
        data.setActionTick(12);
        data.markPlotFlag(LilyRelationData.FLAG_SLEPT_TOGETHER);
        data.setLastMissingTick(4L);
        data.setLastWorryTime(99L);
        data.setLastShareFoodTime(7L);

        LilyRelationData back = LilyRelationData.CODEC.decode(LilyRelationData.CODEC.encode(data));

        assertEquals(data.getPartnerUuid(), back.getPartnerUuid());
        assertEquals(LilyAction.DANCE, back.getAction());
        assertEquals(LilyRelationData.CODEC.encode(data), LilyRelationData.CODEC.encode(back));
    }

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
        assertEquals(LilyStages.SOULMATES.ordinal(), data.getStage());

        data.setAction(LilyAction.HUG);
        data.setActionTick(30);
        data.setAction(LilyAction.KISS);
        assertEquals(30, data.getActionTick());
        data.setAction(LilyAction.NONE);
        assertEquals(0, data.getActionTick());
    }
}
