/*
 * Tests the lily bouquet's two-step use. The first use on a maid stores her UUID in the stack; the
 * second, on another maid, bonds the pair or raises their affection, starts a hug and consumes the
 * bouquet. Sneaking clears the choice, and a maid who is taken or missing each give their own
 * message.
 */
package com.github.tartaricacid.maidlily.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.tartaricacid.maidlily.Game;
import com.github.tartaricacid.maidlily.action.LilyAction;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LilyBouquetTest {
    @TempDir
    Path dir;

    @Test
    void secondUseBondsTheTwoMaidsAt14AndStartsAHug() throws Exception {
        Game game = Game.quiet(this.dir);
        game.run("maid Alice 0 0", "maid Bella 3 0", "give bouquet");
        assertTrue(game.run("tooltip").contains("[tooltip] No maid chosen yet"));
        String first = game.run("use Alice", "tooltip");
        assertTrue(first.contains("The bouquet remembers Alice"));
        // The tooltip shows the first 8 characters of the chosen maid's UUID.
        assertTrue(first.contains("Chosen maid: " + game.maid("Alice").getUUID().toString().substring(0, 8)));

        assertTrue(game.run("use Bella").contains("Alice and Bella are now a pair"));
        // A new pair starts at 14 affection.
        assertEquals(14, game.data("Bella").getAffection());
        assertEquals(LilyAction.HUG, game.data("Alice").getAction());
        // The bouquet is used up on success.
        assertTrue(game.player().getMainHandItem().isEmpty());
    }

    @Test
    void sameMaidKeepsTheChoiceUnlessSneakingAndBondedTakenOrMissingMaidsEachHaveTheirResult() throws Exception {
        Game game = Game.quiet(this.dir);
        game.run("maid Alice 0 0", "maid Bella 3 0", "maid Cora 6 0", "give bouquet", "use Alice");
        // Using the bouquet on the same maid again keeps the choice, while a sneaking use clears
        // it.
        assertTrue(game.run("use Alice", "tooltip").contains("Chosen maid"));
        assertTrue(game.run("use Alice sneak", "tooltip").contains("No maid chosen yet"));

        // Bonds Alice and Bella, waits 200 ticks so the 80-tick hug ends, then uses a fresh
        // bouquet on the existing pair.
        game.run("use Alice", "use Bella", "tick 200", "give bouquet", "use Alice");
        int before = game.data("Alice").getAffection();
        // For an existing pair the second use adds 12 affection instead of bonding anew.
        assertTrue(game.run("use Bella").contains("Alice and Bella grow closer"));
        assertEquals(before + 12, game.data("Alice").getAffection());
        assertEquals(LilyAction.HUG, game.data("Bella").getAction());

        game.run("give bouquet", "use Cora");
        // Cora was chosen, but Alice is taken, so the bouquet stays in hand and Cora stays
        // unpaired.
        assertTrue(game.run("use Alice").contains("Alice already has a partner"));
        assertFalse(game.player().getMainHandItem().isEmpty());
        assertFalse(game.data("Cora").hasPartner());

        // Once the chosen maid is dead the use fails and the stored choice is cleared.
        assertTrue(game.run("kill Cora", "use Alice").contains("The chosen maid cannot be found"));
        assertTrue(game.run("tooltip").contains("No maid chosen yet"));
    }
}
