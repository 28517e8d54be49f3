/*
 * Start-up tests for the mod. They check that it registers its creative tab and settings screen,
 * and that server config values are read at start, with out-of-range or mistyped ones replaced by
 * defaults and written back. They also check that relationship data, hidden hand items and the
 * bouquet's chosen maid survive a save and load.
 */
package com.github.tartaricacid.maidlily;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.tartaricacid.maidlily.action.LilyAction;
import com.github.tartaricacid.maidlily.config.LilyConfig;
import com.github.tartaricacid.maidlily.init.LilyAttachments;
import com.github.tartaricacid.maidlily.init.LilyDataComponents;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    Path dir;

    @Test
    void theModLoadsWithItsCreativeTabAndItsSettingsScreen() throws Exception {
        String out = Game.quiet(this.dir).run("tab", "config");
        assertTrue(out.contains("[tab] maid_lily:main \"Maid Lily\" icon 1 maid_lily:lily_bouquet: [Lily Bouquet]"));
        assertTrue(out.contains("[screen] opened maid_lily configuration"));
        // Splitting on the marker yields one more piece than there are matches, so the subtraction
        // counts the values drawn at x 300: 11 settings rows.
        assertEquals(11, out.split("\" at 300,").length - 1);
        assertTrue(out.contains("text \"Auto actions\" at 10,44\n[screen]   text \"false\" at 300,44"));
    }

    @Test
    void settingsComeFromTheServerConfigAndOutOfRangeValuesFallBackToDefaults() throws Exception {
        // 99 lies outside the distance range and "yes" is not a boolean, so these fall back to the
        // defaults 16 and true. 0.5 and false are valid and kept.
        Game game = new Game(this.dir, "MaxRelationshipDistance = 99", "ActionCrushChance = 0.5", "AutoBond = false", "FoodSharing = \"yes\"");
        assertEquals(16, LilyConfig.MAX_RELATIONSHIP_DISTANCE.get());
        assertEquals(0.5D, LilyConfig.ACTION_CRUSH_CHANCE.get());
        assertFalse(LilyConfig.ENABLE_AUTO_BOND.get());
        assertTrue(LilyConfig.ENABLE_FOOD_SHARING.get());
        assertTrue(game.run("config").contains("text \"16\" at 300,32"));
        // The corrected value is written back into the same config file.
        assertTrue(Files.readString(this.dir.resolve("serverconfig/maid_lily-server.toml")).contains("MaxRelationshipDistance = 16"));
    }

    @Test
    void relationshipsHiddenHandsAndTheBouquetsMaidSurviveSaveAndLoad() throws Exception {
        Game game = Game.quiet(this.dir);
        // After the hug's first tick Alice's sword is hidden, and using the bouquet on Alice
        // stores her UUID on the player's held stack.
        game.run("maid Alice 0 0", "maid Bella 1 0", "/maidlily set Alice Bella 50", "/maidlily hug Alice Bella", "tick 1", "give bouquet", "use Alice");
        Object oldAlice = game.maid("Alice");
        // Bread is given after the save, so loading must bring back the saved held bouquet; that
        // is why the bouquet's UUID can be checked afterwards.
        game.run("save", "give bread", "load");

        // Loading builds new entity objects, so the checks below read reloaded data, not the old
        // instances.
        assertNotSame(oldAlice, game.maid("Alice"));
        assertEquals(game.maid("Bella").getUUID(), game.data("Alice").getPartnerUuid().orElseThrow());
        assertEquals(50, game.data("Bella").getAffection());
        assertEquals(LilyAction.HUG, game.data("Bella").getAction());
        assertTrue(game.maid("Alice").getMainHandItem().isEmpty());
        assertTrue(game.maid("Alice").getData(LilyAttachments.HAND_ITEMS.get()).getMainHand().is(Items.IRON_SWORD));
        assertEquals(game.maid("Alice").getUUID(), game.player().getMainHandItem().get(LilyDataComponents.LILY_BOUQUET_TARGET.get()));

        // A hug lasts 80 ticks, so 100 more ticks end it and move the sword from the attachment
        // back into the hand.
        game.run("tick 100");
        assertTrue(game.maid("Alice").getMainHandItem().is(Items.IRON_SWORD));
    }
}
