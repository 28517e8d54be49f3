// Stand-in for Minecraft's ClientLevel, written to run the maid_lily mod here: in one process the client sees the server's entities.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        this.server = server;
    }

    @Override
    public Entity getEntity(int id) {
        return this.server.getEntity(id);
    }

    @Override
    public long getGameTime() {
        return this.server.getGameTime();
    }
}
