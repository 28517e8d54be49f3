/*
 * Server-side tests of paired actions. Each action runs for its duration, hides hand items once
 * and restores them whole, and lifts exactly one maid during a hug. Crush pairs start actions on
 * their own after a cooldown. An action ends early when a partner dies, gets a target, sleeps or
 * rides something, and no maid is pushed into a block on the way.
 */
package com.github.tartaricacid.maidlily.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.tartaricacid.maidlily.Game;
import com.github.tartaricacid.maidlily.init.LilyAttachments;
import com.github.tartaricacid.maidlily.relationship.LilyRelationships;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LilyActionsTest {
    @TempDir
    Path dir;

    @Test
    void aHugHidesHandsLiftsOneMaidAndPutsHerDownWithHandsBackAtItsEnd() throws Exception {
        Game game = Game.quiet(this.dir);
        game.run("maid Alice 0 0", "maid Bella 1 0", "/maidlily hug Alice Bella", "tick 1");
        // The maid that is not primary is the one lifted, so the test works it out rather than
        // assuming Alice or Bella.
        EntityMaid lifted = LilyRelationships.isPrimary(game.maid("Alice"), game.maid("Bella")) ? game.maid("Bella") : game.maid("Alice");
        // Both maids spawn at height 0, so after one tick the lifted one hangs 0.42 blocks up with
        // gravity off.
        assertEquals(0.42D, lifted.getY(), 1.0E-6D);
        assertTrue(lifted.isNoGravity());
        assertTrue(game.maid("Alice").getMainHandItem().isEmpty());

        // 1 + 79 = 80 ticks, the hug's whole length, so the hug has ended by now.
        game.run("tick 79");
        assertEquals(LilyAction.NONE, game.data("Alice").getAction());
        assertEquals(0.0D, lifted.getY());
        assertFalse(lifted.isNoGravity());
        assertTrue(game.maid("Bella").getMainHandItem().is(Items.IRON_SWORD));
        // The game time at the hug's end is 80, so subtracting it leaves the cooldown drawn for an
        // acquaintance pair, expected from 1000 to 1799 ticks.
        long cooldown = game.data("Bella").getNextActionTime() - 80;
        assertTrue(cooldown >= 1000 && cooldown < 1800, "acquaintance cooldown " + cooldown);
    }

    @Test
    void eachActionRunsToItsEndAndADateGivesAffectionEvery100Ticks() throws Exception {
        Game game = Game.quiet(this.dir);
        game.run("maid Alice 0 0", "maid Bella 1 0", "/maidlily set Alice Bella 50");
        // Ends up holding Alice's affection from just before the last action, the date, for the
        // check after the loop.
        int before = 0;
        for (String name : new String[] {"kiss", "hands", "dance", "date"}) {
            before = game.data("Alice").getAffection();
            // Runs one tick short of each action's duration, so the action must still be active on
            // Bella's side; the single following tick must end it for Alice.
            game.run("/maidlily action Alice Bella " + name, "tick " + (LilyAction.byName(name).getDurationTicks() - 1));
            assertEquals(LilyAction.byName(name), game.data("Bella").getAction());
            game.run("tick 1");
            assertEquals(LilyAction.NONE, game.data("Alice").getAction(), name);
            if (name.equals("kiss")) {
                assertTrue(game.maid("Alice").getActiveEffects().containsKey(MobEffects.ABSORPTION));
            }
        }
        // Passive growth gives 2 or 3 over a date's 220 ticks, the date itself 2 at ticks 100 and 200.
        assertTrue(game.data("Alice").getAffection() >= before + 6);
    }

    @Test
    void anIdleCrushPairStartsAnActionAfterItsCooldownAndStopsWithin240Ticks() throws Exception {
        // Uses the full constructor so AutoActions stays on, and a crush chance of 1.0 makes an
        // idle crush pair always start something once allowed.
        Game game = new Game(this.dir, "ActionCrushChance = 1.0");
        // At 45 the pair counts as crushes. Nothing starts in the first 199 ticks; the 200th tick
        // is the first on which an action begins.
        game.run("maid Alice 0 0", "maid Bella 3 0", "/maidlily set Alice Bella 45", "tick 199");
        assertEquals(LilyAction.NONE, game.data("Alice").getAction());
        game.run("tick 1");
        assertNotEquals(LilyAction.NONE, game.data("Alice").getAction());
        game.run("tick 240");
        assertEquals(LilyAction.NONE, game.data("Alice").getAction());

        // quiet turns AutoActions off, so even at chance 1.0 nothing starts in 400 ticks. The
        // separate directory keeps this game's config file apart.
        Game off = Game.quiet(this.dir.resolve("off"), "ActionCrushChance = 1.0");
        off.run("maid Alice 0 0", "maid Bella 3 0", "/maidlily set Alice Bella 45", "tick 400");
        assertEquals(LilyAction.NONE, off.data("Alice").getAction());
    }

    @Test
    void aFarPairApproachesFirstThenTakesAStageAction() throws Exception {
        Game game = new Game(this.dir, "ActionCrushChance = 1.0");
        // Bella starts 7 blocks away, so the chosen action at tick 200 is APPROACH. Forty ticks
        // later the pair is close enough for one of the stage actions.
        game.run("maid Alice 0 0", "maid Bella 7 0", "/maidlily set Alice Bella 45", "tick 200");
        assertEquals(LilyAction.APPROACH, game.data("Alice").getAction());
        game.run("tick 40");
        assertTrue(List.of(LilyAction.HUG, LilyAction.HOLD_HANDS, LilyAction.DATE).contains(game.data("Bella").getAction()));
    }

    @Test
    void theSurvivorOfAPairEndsHerActionOnTheNextTick() throws Exception {
        Game game = Game.quiet(this.dir);
        // Bella dies 5 ticks into the hug. Alice must then end her action on the next tick with
        // gravity back and her sword returned, whichever maid was lifted.
        game.run("maid Alice 0 0", "maid Bella 1 0", "/maidlily hug Alice Bella", "tick 5", "kill Bella", "tick 1");
        assertEquals(LilyAction.NONE, game.data("Alice").getAction());
        assertFalse(game.maid("Alice").isNoGravity());
        assertTrue(game.maid("Alice").getMainHandItem().is(Items.IRON_SWORD));
    }

    @Test
    void aTargetSleepOrVehicleEndsAnAction() throws Exception {
        Game game = Game.quiet(this.dir);
        game.run("maid Alice 0 0", "maid Bella 1 0", "mob Zombie 5 5");
        for (String stop : new String[] {"target Alice Zombie", "sleep Bella on", "vehicle"}) {
            // Each round first undoes the previous stop by clearing Alice's target and waking
            // Bella, then starts a fresh dance.
            game.run("target Alice none", "sleep Bella off", "/maidlily dance Alice Bella", "tick 5");
            if (stop.equals("vehicle")) {
                // There is no scripted line for riding, so Bella is made to ride the zombie
                // directly on the entity.
                game.maid("Bella").startRiding(game.main.entity("Zombie"));
            } else {
                game.run(stop);
            }
            game.run("tick 1");
            assertEquals(LilyAction.NONE, game.data("Alice").getAction(), stop);
            assertEquals(LilyAction.NONE, game.data("Bella").getAction(), stop);
        }
    }

    @Test
    void noMaidIsSnappedIntoABlock() throws Exception {
        Game game = Game.quiet(this.dir);
        // The block sits beside the pair's path. Each tick of the next 140, both bounding boxes
        // must stay clear of blocks.
        game.run("maid Alice 0 0", "maid Bella 2 0", "block 1 0 1", "/maidlily dance Alice Bella");
        ServerLevel level = (ServerLevel) game.maid("Alice").level();
        for (int tick = 0; tick < 140; tick++) {
            game.run("tick 1");
            assertTrue(level.noBlockCollision(null, game.maid("Alice").getBoundingBox()));
            assertTrue(level.noBlockCollision(null, game.maid("Bella").getBoundingBox()));
        }
    }

    @Test
    void handItemsAreHiddenOnceAndRestoredWhole() throws Exception {
        Game game = Game.quiet(this.dir);
        game.run("maid Alice 0 0", "maid Bella 1 0");
        // Three bread in the off hand lets the test check that the whole stack, not just the item,
        // comes back.
        game.maid("Alice").setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.BREAD, 3));
        // The kiss starts while the hug's hiding is still in place. The stored sword must survive
        // the second action instead of being replaced by the already-empty hand.
        game.run("/maidlily hug Alice Bella", "tick 1", "/maidlily kiss Alice Bella", "tick 1");
        assertTrue(game.maid("Alice").getData(LilyAttachments.HAND_ITEMS.get()).getMainHand().is(Items.IRON_SWORD));
        // Seventy ticks after the kiss began it has ended, both hands hold their original stacks
        // and the hidden flag is off.
        game.run("tick 69");
        assertEquals(LilyAction.NONE, game.data("Alice").getAction());
        assertTrue(game.maid("Alice").getMainHandItem().is(Items.IRON_SWORD));
        assertEquals(3, game.maid("Alice").getOffhandItem().getCount());
        assertFalse(game.maid("Alice").getData(LilyAttachments.HAND_ITEMS.get()).isHidden());
    }
}
