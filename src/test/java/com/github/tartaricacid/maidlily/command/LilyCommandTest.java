/*
 * Tests the maidlily command and its lily alias. It covers each subcommand's chat reply and
 * effect, the one-maid forms that act on a maid's partner, and each error message, including the
 * bounds on affection amounts and the permission check.
 */
package com.github.tartaricacid.maidlily.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.tartaricacid.maidlily.Game;
import com.github.tartaricacid.maidlily.action.LilyAction;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LilyCommandTest {
    @TempDir
    Path dir;

    @Test
    void eachSubcommandAndTheAliasDoTheirWork() throws Exception {
        Game game = Game.quiet(this.dir);
        game.run("maid Alice 0 0", "maid Bella 1 0", "maid Cora 5 5");
        assertTrue(game.run("/maidlily status Alice").contains("[chat] Alice has no partner"));
        assertTrue(game.run("/maidlily bond Alice Bella").contains("[chat] Alice and Bella are now a pair"));
        assertTrue(game.run("/maidlily add Alice Bella 10").contains("[chat] Added 10 affection to Alice and Bella"));
        // Bonding gave 4 and add gave 10, making 14, which reads as Acquaintance; 50 reads as
        // Crush.
        assertTrue(game.run("/lily affection Bella Alice").contains("[chat] Bella and Alice: affection 14, Acquaintance"));
        assertTrue(game.run("/maidlily set Alice Bella 50").contains("[chat] Set the affection of Alice and Bella to 50"));
        assertTrue(game.run("/maidlily status Bella").contains("[chat] Bella and Alice: affection 50, Crush"));

        // One-maid forms such as "hug Alice" or "hands Bella" use the bonded partner. The check
        // always reads Alice, so the action is expected on her whichever maid was named.
        String[][] actions = {{"hug Alice", "HUG"}, {"kiss Alice Bella", "KISS"}, {"hands Bella", "HOLD_HANDS"}, {"dance Alice", "DANCE"},
            {"date Bella", "DATE"}, {"date Alice Bella", "DATE"}, {"action Alice Bella hold_hands", "HOLD_HANDS"}};
        for (String[] action : actions) {
            game.run("/lily " + action[0]);
            assertEquals(LilyAction.valueOf(action[1]), game.data("Alice").getAction(), action[0]);
        }
        assertTrue(game.run("/maidlily date Alice Bella").contains("[chat] Alice and Bella go on a date"));

        // Clearing Alice also clears Bella's side of the pair.
        assertTrue(game.run("/maidlily clear Alice").contains("[chat] Cleared the relationship of Alice"));
        assertFalse(game.data("Bella").hasPartner());
        game.run("/maidlily kiss Alice Cora", "/maidlily reset Cora");
        assertFalse(game.data("Alice").hasPartner());
    }

    @Test
    void eachCommandErrorIsReported() throws Exception {
        Game game = Game.quiet(this.dir);
        // Wild is spawned with no owner, and the zombie is not a maid.
        game.run("maid Alice 0 0", "maid Bella 1 0", "maid Wild 3 0 none", "mob Zombie 5 5");
        assertTrue(game.run("/maidlily hug Alice Alice").contains("[error] A maid cannot pair with herself"));
        assertTrue(game.run("/maidlily action Alice Bella bogus").contains("[error] Unknown action: bogus"));
        // APPROACH exists as an action but cannot be started by name from the command.
        assertTrue(game.run("/maidlily action Alice Bella approach").contains("[error] Unknown action: approach"));
        // Alice has an owner and Wild has none, so they cannot pair, and the affection query
        // reports the same.
        assertTrue(game.run("/maidlily bond Alice Wild").contains("[error] These maids cannot be a pair"));
        assertTrue(game.run("/maidlily affection Alice Bella").contains("[error] These maids cannot be a pair"));
        assertTrue(game.run("/maidlily status Zombie").contains("[error] That entity is not a maid"));
        assertTrue(game.run("/maidlily dance Wild").contains("[error] Wild has no partner"));
        assertTrue(game.run("/maidlily status Nobody").contains("[error] No entity was found"));
        // Set is capped at 100, and add accepts -100 to 100.
        assertTrue(game.run("/maidlily set Alice Bella 101").contains("[error] Integer must not be more than 100, found 101"));
        assertTrue(game.run("/maidlily add Alice Bella -101").contains("[error] Integer must not be less than -100, found -101"));
        // None of the failed commands left Alice with a partner.
        assertFalse(game.data("Alice").hasPartner());

        // At operator level 1 the permission check fails, and Brigadier then reports the command
        // as unknown under both names.
        assertTrue(game.run("op 1", "/maidlily status Alice").contains("[error] Unknown or incomplete command"));
        assertTrue(game.run("/lily status Alice").contains("[error] Unknown or incomplete command"));
    }
}
