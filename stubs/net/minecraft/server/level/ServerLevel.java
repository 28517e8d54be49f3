// Stand-in for Minecraft's ServerLevel, written to run the maid_lily mod here: the entities, solid blocks and clock of one world; particles are printed.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.client.main.Main;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerLevel extends Level {
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final List<AABB> blocks = new ArrayList<>();
    private long gameTime;

    public void addFreshEntity(Entity entity) {
        // Returns nothing, where the game returns whether the entity was added.
        this.entities.put(entity.getId(), entity);
    }

    public void removeEntity(Entity entity) {
        this.entities.remove(entity.getId());
    }

    public void addBlock(int x, int y, int z) {
        this.blocks.add(new AABB(x, y, z, x + 1, y + 1, z + 1));
    }

    @Override
    public Entity getEntity(int id) {
        return this.entities.get(id);
    }

    public Entity getEntity(UUID uuid) {
        return this.entities.values().stream().filter(entity -> entity.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public LevelEntityGetter<Entity> getEntities() {
        return () -> List.copyOf(this.entities.values());
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        return this.entities.values().stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> entity.getBoundingBox().intersects(box) && predicate.test(entity)).toList();
    }

    @Override
    public long getGameTime() {
        return this.gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        // Prints rather than sending packets, and returns count, where the game returns how many
        // players it sent to.
        Main.print("[particle] " + type.name() + " x" + count);
        return count;
    }

    /** False where the box meets a solid block placed in this world. */
    public boolean noBlockCollision(Entity entity, AABB box) {
        return this.blocks.stream().noneMatch(box::intersects);
    }

    /** One game tick: each entity ticks, then its post-tick event is posted. */
    public void tick() {
        this.gameTime++;
        for (Entity entity : List.copyOf(this.entities.values())) {
            if (!entity.isRemoved()) {
                entity.tick();
                // Only Post is posted here, while NeoForge also posts EntityTickEvent.Pre before
                // the entity ticks.
                NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
            }
        }
    }
}
