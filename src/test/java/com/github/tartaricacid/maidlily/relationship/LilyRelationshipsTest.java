/*
 * Server tests of the relationship rules. They cover auto-bonding of free nearby maids and
 * affection growth every 100 ticks with stage-up rewards. They also cover plot events for sleeping
 * or fighting together, companion sitting, food sharing between lovers, and reactions to a
 * partner's injury and death. The remaining tests check that a missing or re-owned partner is
 * dropped, who may bond, and how clearing one maid affects the other.
 */
package com.github.tartaricacid.maidlily.relationship;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.tartaricacid.maidlily.Game;
import com.github.tartaricacid.maidlily.action.LilyAction;
import com.github.tartaricacid.maidlily.client.ClientLilyActionState;

import java.nio.file.Path;
import java.util.regex.Pattern;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LilyRelationshipsTest {
    @TempDir
    Path dir;

    /**
     * A limit of -1 keeps trailing empty pieces, so a match at the very end still counts: "ab ab"
     * split on "ab" gives 3 pieces, hence 2.
     */
    private static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    void twoFreeMaidsNearbyBondWithin100Ticks() throws Exception {
        Game game = Game.quiet(this.dir);
        // Alice and Bella share an owner and stand 5 blocks apart; Wild has no owner. Nothing
        // happens in 99 ticks, and on tick 100 the owned pair forms with 4 affection.
        game.run("maid Alice 0 0", "maid Bella 5 0", "maid Wild 3 3 none", "tick 99");
        assertFalse(game.data("Alice").hasPartner());
        game.run("tick 1");
        assertEquals(game.maid("Bella").getUUID(), game.data("Alice").getPartnerUuid().orElseThrow());
        assertEquals(4, game.data("Bella").getAffection());
        assertFalse(game.data("Wild").hasPartner());

        // With AutoBond off, no pair forms even after 200 ticks.
        Game off = Game.quiet(this.dir.resolve("off"), "AutoBond = false");
        off.run("maid Alice 0 0", "maid Bella 3 0", "tick 200");
        assertFalse(off.data("Alice").hasPartner());
    }

    @Test
    void affectionGrowsEvery100TicksAndReachingLoversStartsAHug() throws Exception {
        Game game = Game.quiet(this.dir);
        // Growth at tick 100 lifts 69 to 70, which reaches Lovers. That starts a hug, says "We are
        // lovers!" once per maid and gives luck.
        game.run("maid Alice 0 0", "maid Bella 3 0", "/maidlily set Alice Bella 69", "tick 99");
        assertEquals(69, game.data("Alice").getAffection());
        String out = game.run("tick 1");
        assertEquals(70, game.data("Bella").getAffection());
        assertEquals(LilyStages.LOVERS.ordinal(), game.data("Alice").getStage());
        assertEquals(LilyAction.HUG, game.data("Bella").getAction());
        assertEquals(2, count(out, "We are lovers!"));
        assertTrue(game.maid("Alice").getActiveEffects().containsKey(MobEffects.LUCK));

        // Sleeping side by side for 200 ticks gives one message per maid and sets the slept flag.
        out = game.run("sleep Alice on", "sleep Bella on", "tick 200");
        assertEquals(2, count(out, "Sleeping next to you"));
        assertTrue(game.data("Alice").hasPlotFlag(LilyRelationData.FLAG_SLEPT_TOGETHER));
        // Both maids targeting the same zombie for 200 ticks sets the fought flag alongside the
        // slept one.
        out = game.run("sleep Alice off", "sleep Bella off", "mob Zombie 9 0", "target Alice Zombie", "target Bella Zombie", "tick 200");
        assertEquals(2, count(out, "We fought side by side!"));
        assertEquals(LilyRelationData.FLAG_FOUGHT_TOGETHER | LilyRelationData.FLAG_SLEPT_TOGETHER, game.data("Bella").getPlotFlags());
    }

    @Test
    void stageRewardsFireOnStageUpOnlyAndIntimacyBuffsCanBeTurnedOff() throws Exception {
        Game game = Game.quiet(this.dir, "IntimacyBuffs = false");
        game.run("maid Alice 0 0", "maid Bella 3 0");
        // Setting affection by command triggers the stage-up reward straight away, and the
        // regeneration reward stays on even with IntimacyBuffs off.
        assertEquals(2, count(game.run("/maidlily set Alice Bella 75"), "We are lovers!"));
        assertEquals(LilyStages.LOVERS.ordinal(), game.data("Alice").getStage());
        assertTrue(game.maid("Alice").getActiveEffects().containsKey(MobEffects.REGENERATION));
        // Going 75 to 50 to 75 brings no new message, so returning to 75 is not treated as a fresh
        // stage-up.
        String out = game.run("/maidlily set Alice Bella 50", "/maidlily set Alice Bella 75", "tick 100");
        assertEquals(LilyStages.LOVERS.ordinal(), game.data("Bella").getStage());
        assertEquals(0, count(out, "We are lovers!"));
        // With IntimacyBuffs off, the periodic growth gives no luck, unlike the default case
        // above.
        assertFalse(game.maid("Alice").getActiveEffects().containsKey(MobEffects.LUCK));
    }

    @Test
    void aPartnerWalksOverToSitAndStandsUpWithHerSitter() throws Exception {
        // A sit chance of 1.0 makes the reaction certain. Bella is moved 6 blocks away as Alice
        // sits, so she must walk over.
        Game game = Game.quiet(this.dir, "CompanionSitLoversChance = 1.0");
        game.run("maid Alice 0 0", "maid Bella 1 0", "/maidlily set Alice Bella 75", "tick 199", "tp Bella 6 0 0", "sit Alice on", "tick 100");
        assertEquals(LilyRelationData.FLAG_COMPANION_SIT, game.data("Alice").getPlotFlags());
        // Within 200 more ticks Bella has walked to within 2 blocks, sat down and asked, and her
        // flags record both the sit and that it is done.
        String out = game.run("tick 200");
        assertTrue(game.maid("Bella").isMaidInSittingPose());
        assertTrue(game.maid("Bella").distanceTo(game.maid("Alice")) <= 2.0F);
        assertTrue(out.contains("[bubble] Bella: May I sit with you?"));
        assertEquals(LilyRelationData.FLAG_COMPANION_SIT | LilyRelationData.FLAG_COMPANION_SIT_DONE, game.data("Bella").getPlotFlags());

        // Once Alice stands, Bella stands within 100 ticks and Alice's flags clear to 0.
        game.run("sit Alice off", "tick 100");
        assertFalse(game.maid("Bella").isMaidInSittingPose());
        assertEquals(0, game.data("Alice").getPlotFlags());
    }

    @Test
    void anInjuredLoverGetsOneFoodItemFromHerPartner() throws Exception {
        Game game = Game.quiet(this.dir);
        // Bella drops from 20 to 16 health and Alice carries 3 food. On tick 400 Alice hands over
        // one, leaving 2 and restoring Bella to 20.
        game.run("maid Alice 0 0", "maid Bella 3 0", "/maidlily set Alice Bella 75", "hurt Bella 4", "food Alice 3", "tick 399");
        assertEquals(16.0F, game.maid("Bella").getHealth());
        assertTrue(game.run("tick 1").contains("[bubble] Alice: Here, eat this."));
        assertEquals(20.0F, game.maid("Bella").getHealth());
        assertEquals(2, game.maid("Alice").getAvailableInv(false).getStackInSlot(0).getCount());
    }

    @Test
    void aHurtMaidWorriesHerPartnerOncePerCooldownAndHerDeathGrievesHer() throws Exception {
        Game game = Game.quiet(this.dir);
        // After 200 ticks as a pair, a zombie hit on Alice makes Bella react: a bubble, 2 more
        // affection, the zombie as her target, strength for her and regeneration for Alice.
        game.run("maid Alice 0 0", "maid Bella 3 0", "mob Zombie 9 0", "/maidlily set Alice Bella 30", "tick 200");
        int before = game.data("Bella").getAffection();
        String out = game.run("hurt Alice 3 Zombie");
        assertTrue(out.contains("[bubble] Bella: Are you hurt? I'm coming!"));
        assertEquals(before + 2, game.data("Bella").getAffection());
        assertEquals(game.main.entity("Zombie"), game.maid("Bella").getTarget());
        assertTrue(game.maid("Bella").getActiveEffects().containsKey(MobEffects.DAMAGE_BOOST));
        assertTrue(game.maid("Alice").getActiveEffects().containsKey(MobEffects.REGENERATION));

        // The worry cooldown is 160 ticks: a hit after 159 gets no reaction, one after 160 does
        // and adds another 2.
        assertFalse(game.run("tick 159", "hurt Alice 3").contains("Are you hurt?"));
        assertTrue(game.run("tick 1", "hurt Alice 3").contains("Are you hurt?"));
        assertEquals(before + 4, game.data("Bella").getAffection());

        // The hug hides Alice's sword first, yet her death still drops it, and Bella grieves with
        // weakness.
        game.run("target Bella none", "/maidlily hug Alice Bella", "tick 1");
        assertTrue(game.maid("Alice").getMainHandItem().isEmpty());
        out = game.run("kill Alice");
        assertTrue(out.contains("[bubble] Bella: No... come back..."));
        assertTrue(out.contains("[death] Alice drops 1 minecraft:iron_sword"));
        assertTrue(game.maid("Bella").getActiveEffects().containsKey(MobEffects.WEAKNESS));
    }

    @Test
    void aMissingPartnerIsDroppedAfter6000TicksAndAnOwnerChangeClearsBoth() throws Exception {
        Game game = Game.quiet(this.dir);
        // With Bella dead, Alice keeps her partner through tick 6001 and loses it on tick 6002.
        game.run("maid Alice 0 0", "maid Bella 3 0", "maid Cora 20 0", "maid Dora 22 0", "/maidlily bond Alice Bella", "/maidlily bond Cora Dora", "kill Bella", "tick 6001");
        assertTrue(game.data("Alice").hasPartner());
        game.run("tick 1");
        assertFalse(game.data("Alice").hasPartner());

        // Giving Dora another owner unbinds both maids of that pair within 100 ticks.
        game.run("owner Dora Steve", "tick 100");
        assertFalse(game.data("Cora").hasPartner());
        assertFalse(game.data("Dora").hasPartner());
    }

    @Test
    void bondingNeedsFreeMaidsOfOneOwnerOrNoneAndKeepsTheStateOfAnExistingPair() throws Exception {
        Game game = Game.quiet(this.dir);
        // Alice is owned, Wild and Wilder have no owner and Other belongs to a different owner,
        // which gives the four canBond results below.
        game.run("maid Alice 0 0", "maid Bella 1 0", "maid Cora 2 0", "maid Wild 3 0 none", "maid Wilder 4 0 none", "maid Other 5 0 Steve");
        assertFalse(LilyRelationships.canBond(game.maid("Alice"), game.maid("Wild")));
        assertFalse(LilyRelationships.canBond(game.maid("Alice"), game.maid("Other")));
        assertTrue(LilyRelationships.canBond(game.maid("Wild"), game.maid("Wilder")));
        assertFalse(LilyRelationships.canBond(game.maid("Alice"), game.maid("Alice")));

        // Setting affection pairs Alice and Bella at 60, so Alice is no longer free. Bonding the
        // existing pair keeps 60 and the CRUSH stage instead of restarting at 4.
        game.run("/maidlily set Alice Bella 60");
        assertFalse(LilyRelationships.canBond(game.maid("Alice"), game.maid("Cora")));
        assertTrue(game.run("/maidlily bond Alice Bella").contains("are now a pair"));
        assertEquals(60, game.data("Bella").getAffection());
        assertEquals(LilyStages.CRUSH.ordinal(), game.data("Alice").getStage());
    }

    @Test
    void clearingAMaidLeavesAPartnerWhoPointsElsewhere() throws Exception {
        Game game = Game.quiet(this.dir);
        game.run("maid Alice 0 0", "maid Bella 1 0", "maid Cora 2 0", "/maidlily set Alice Bella 30");
        // Cora points at Alice one-sidedly. Clearing Cora must not break Alice's pair with Bella,
        // because Alice's partner is Bella.
        game.data("Cora").setPartner(game.maid("Alice").getUUID());
        game.run("/maidlily clear Cora");
        assertFalse(game.data("Cora").hasPartner());
        assertEquals(30, game.data("Alice").getAffection());
        assertTrue(LilyRelationships.isBondedPair(game.maid("Alice"), game.maid("Bella")));

        // Resetting either maid of a real pair clears both sides.
        game.run("/maidlily reset Bella");
        assertFalse(game.data("Alice").hasPartner());
        assertFalse(game.data("Bella").hasPartner());
    }

    @Test
    void clearingAPairMidHugFinishesTheHugFirst() throws Exception {
        Game game = Game.quiet(this.dir);
        // The pair is cleared 5 ticks into the hug. Both maids must still get gravity back, have
        // their swords returned and lose their client entries.
        game.run("maid Alice 0 0", "maid Bella 1 0", "/maidlily hug Alice Bella", "tick 5", "/maidlily clear Alice");
        for (String name : new String[] {"Alice", "Bella"}) {
            assertFalse(game.maid(name).isNoGravity(), name);
            assertTrue(game.maid(name).getMainHandItem().is(Items.IRON_SWORD), name);
            assertNull(ClientLilyActionState.get(game.maid(name)), name);
        }
    }
}
