/*
 * Client-side tests. The action the server syncs is kept per maid in ClientLilyActionState and
 * drives model poses by role, and an entry expires after 400 ticks without an update. The
 * relationship tab opens a screen drawn from ClientLilyGraphState. The server refuses that screen
 * in several cases, and login, logout and respawn empty both client caches.
 */
package com.github.tartaricacid.maidlily.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.tartaricacid.maidlily.Game;
import com.github.tartaricacid.maidlily.action.LilyAction;
import com.github.tartaricacid.maidlily.network.LilyGraphPacket;

import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LilyClientTest {
    @TempDir
    Path dir;

    /**
     * Picks the first dumped pose line for a model part, such as "[pose] armLeft rot 0.00 0.00
     * 0.00 z 0.00", and throws if the part is absent.
     */
    private static String pose(String out, String part) {
        return out.lines().filter(line -> line.startsWith("[pose] " + part + " ")).findFirst().orElseThrow();
    }

    @Test
    void clientsGetTheActionAndPoseEachMaidByHerRoleUntilItEnds() throws Exception {
        Game game = Game.quiet(this.dir);
        game.run("maid Alice 0 0", "maid Bella 1 0", "/maidlily hug Alice Bella", "tick 1");
        ClientLilyActionState.ActiveAction action = ClientLilyActionState.get(game.maid("Alice"));
        assertEquals(LilyAction.HUG, action.action());
        assertEquals(game.maid("Bella").getId(), action.partnerId());
        String alice = game.run("pose Alice");
        String bella = game.run("pose Bella");
        // Two differently named arm parts must each differ between the maids, showing that the two
        // take different roles in the same hug.
        assertNotEquals(pose(alice, "armLeft"), pose(bella, "armLeft"));
        assertNotEquals(pose(alice, "LeftArm"), pose(bella, "LeftArm"));
        assertTrue(pose(alice, "head").endsWith("z -0.05"));

        game.run("tick 79");
        assertNull(ClientLilyActionState.get(game.maid("Alice")));
        // Once the hug has ended the entry is gone and the arm falls back to a zero rotation.
        assertEquals("[pose] armLeft rot 0.00 0.00 0.00 z 0.00", pose(game.run("pose Alice"), "armLeft"));
    }

    @Test
    void theClientLiftsTheMaidTheServerLifts() throws Exception {
        Game game = Game.quiet(this.dir);
        game.run("maid Alice 0 0", "maid Bella 1 0");
        // Fixed UUIDs make the role choice repeatable. With Alice at 2 and Bella at 1, Alice is
        // the one lifted, so only her leg bends to 0.55.
        game.maid("Alice").setUUID(new UUID(0L, 2L));
        game.maid("Bella").setUUID(new UUID(0L, 1L));
        game.run("/maidlily hug Alice Bella", "tick 5");
        assertTrue(game.maid("Alice").isNoGravity());
        assertEquals("[pose] legLeft rot 0.55 0.00 0.00 z 0.00", pose(game.run("pose Alice"), "legLeft"));
        assertEquals("[pose] legLeft rot 0.00 0.00 0.00 z 0.00", pose(game.run("pose Bella"), "legLeft"));
    }

    @Test
    void anEntryExpiresAfter400TicksWithoutNewsAndExactlyOneOfAPairLifts() throws Exception {
        Game game = Game.quiet(this.dir);
        game.run("maid Alice 0 0", "maid Bella 1 0");
        int alice = game.maid("Alice").getId();
        int bella = game.maid("Bella").getId();
        // Applies the pair in both directions directly, so the client state holds a date without
        // any server action behind it.
        ClientLilyActionState.apply(alice, bella, LilyAction.DATE);
        ClientLilyActionState.apply(bella, alice, LilyAction.DATE);
        ClientLilyActionState.ActiveAction aliceAction = ClientLilyActionState.get(game.maid("Alice"));
        ClientLilyActionState.ActiveAction bellaAction = ClientLilyActionState.get(game.maid("Bella"));
        // For one pair, exactly one maid is the lifter and exactly one is primary.
        assertNotEquals(ClientLilyActionState.isLifter(game.maid("Alice"), aliceAction), ClientLilyActionState.isLifter(game.maid("Bella"), bellaAction));
        assertNotEquals(ClientLilyActionState.isPrimary(game.maid("Alice"), aliceAction), ClientLilyActionState.isPrimary(game.maid("Bella"), bellaAction));
        // Partner id -1 names no entity, so nobody can be lifted.
        assertFalse(ClientLilyActionState.isLifter(game.maid("Alice"), new ClientLilyActionState.ActiveAction(LilyAction.HUG, -1, 0L)));

        // Applying NONE removes Bella's entry at once but leaves Alice's.
        ClientLilyActionState.apply(bella, alice, LilyAction.NONE);
        assertNull(ClientLilyActionState.get(game.maid("Bella")));
        // With no further updates, Alice's entry survives 400 ticks and is gone on the 401st.
        game.run("tick 400");
        assertNotNull(ClientLilyActionState.get(game.maid("Alice")));
        game.run("tick 1");
        assertNull(ClientLilyActionState.get(game.maid("Alice")));
    }

    @Test
    void theRelationshipTabOpensTheScreenWhichShowsTheMaidHerPartnerAndTheOtherPairs() throws Exception {
        Game game = Game.quiet(this.dir);
        game.run("maid Alice 0 0", "maid Bella 1 0", "maid Cora 6 6", "maid Dora 7 6", "maid Solo 3 -3",
                "/maidlily set Alice Bella 42", "/maidlily bond Cora Dora", "gui Alice");
        // Alice is drawn at the centre with her partner above and their affection between. The
        // other pair, Cora and Dora, is drawn elsewhere. Solo has no partner, so the graph holds
        // just two entries.
        String out = game.run("click maid_lily_relationship", "render");
        assertInstanceOf(LilyRelationshipGui.class, Minecraft.getInstance().screen);
        assertTrue(out.contains("[screen] opened Relationships"));
        assertTrue(out.contains("text \"Alice\" centred at 280,136"));
        assertTrue(out.contains("text \"Bella\" centred at 280,88"));
        assertTrue(out.contains("text \"42/100\" centred at 280,106"));
        assertTrue(out.contains("text \"[maid_lily_relationship (off)]\""));
        assertTrue(out.contains("text \"Cora\" centred at 353,162"));
        assertTrue(out.contains("text \"Dora\" centred at 207,110"));

        LilyGraphPacket graph = ClientLilyGraphState.getGraph();
        assertEquals(2, graph.entries().size());
        assertEquals(1, graph.entries().stream().filter(entry -> entry.involves("Alice")).count());
    }

    @Test
    void theServerRefusesTheScreenForAnotherOwnersMaidADeadOrSleepingMaidAndOneOutOfReach() throws Exception {
        Game game = Game.quiet(this.dir);
        game.run("maid Alice 0 0", "maid Other 1 0 Steve");
        // The rounds cover another owner's maid, a sleeping maid and a player 7.4 blocks away. The
        // fourth round kills Alice by setting her health to 0 before the click.
        String[][] refusals = {{"gui Other"}, {"gui Alice", "sleep Alice on"}, {"gui Alice", "tp Player 7.4 0 0"}, {"gui Alice"}};
        for (int i = 0; i < refusals.length; i++) {
            game.run("sleep Alice off", "tp Player 0 0 0");
            game.run(refusals[i]);
            // Health is set after the gui line but before the click, so the refusal must come from
            // the check made when the tab is clicked.
            game.maid("Alice").setHealth(i == 3 ? 0.0F : 20.0F);
            assertFalse(game.run("click maid_lily_relationship").contains("opened"), String.join(", ", refusals[i]));
        }
        game.maid("Alice").setHealth(20.0F);
        // 6.5 blocks is within reach where 7.4 was not, so the screen now opens.
        assertTrue(game.run("tp Player 6.5 0 0", "gui Alice", "click maid_lily_relationship").contains("[screen] opened Relationships"));
    }

    @Test
    void loginLogoutAndRespawnClearTheClientCaches() throws Exception {
        Game game = Game.quiet(this.dir);
        game.run("maid Alice 0 0", "maid Bella 1 0", "/maidlily bond Alice Bella");
        ClientLevel level = Minecraft.getInstance().level;
        for (String event : new String[] {"login", "logout", "respawn"}) {
            game.run("/maidlily hug Alice Bella", "gui Alice", "click maid_lily_relationship");
            assertNotNull(ClientLilyGraphState.getGraph());
            // Seeds an action entry by hand so the cache is surely non-empty before each event.
            ClientLilyActionState.apply(game.maid("Alice").getId(), game.maid("Bella").getId(), LilyAction.HUG);
            game.run(event);
            // Logout drops the client level; it is given back without a login, which would clear the caches itself.
            Minecraft.getInstance().level = level;
            assertNull(ClientLilyGraphState.getGraph(), event);
            assertNull(ClientLilyActionState.get(game.maid("Alice")), event);
        }
    }
}
