/*
 * A test harness that writes the given lines as the mod's server config, then starts a new game in
 * the run directory. It exposes a scripted command runner and lookups of named maids, the player
 * and a maid's relationship data, so tests can drive the game and read back its state.
 */
package com.github.tartaricacid.maidlily;

import com.github.tartaricacid.maidlily.relationship.LilyRelationData;
import com.github.tartaricacid.maidlily.relationship.LilyRelationships;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.LivingEntity;

/** A new world of the stand-in game, started from its loader with the given server config lines. */
public final class Game {
    public final Main main;

    public Game(Path runDir, String... config) throws Exception {
        Files.createDirectories(runDir.resolve("serverconfig"));
        // Written before Main is built because settings are read at start; StartTest checks config
        // values straight after construction.
        Files.writeString(runDir.resolve("serverconfig/maid_lily-server.toml"), String.join("\n", config));
        this.main = new Main(runDir);
    }

    /** Without idle actions, which start at random. */
    public static Game quiet(Path runDir, String... config) throws Exception {
        // Puts AutoActions = false ahead of the caller's lines. For example, quiet(dir, "AutoBond
        // = false") writes two lines, AutoActions first.
        String[] lines = new String[config.length + 1];
        lines[0] = "AutoActions = false";
        System.arraycopy(config, 0, lines, 1, config.length);
        return new Game(runDir, lines);
    }

    public String run(String... lines) {
        return this.main.run(lines);
    }

    public EntityMaid maid(String name) {
        // The cast throws ClassCastException if the named entity is not a maid.
        return (EntityMaid) this.main.entity(name);
    }

    public LivingEntity player() {
        return (LivingEntity) this.main.entity("Player");
    }

    public LilyRelationData data(String name) {
        return LilyRelationships.data(maid(name));
    }
}
