// Stand-in for Minecraft's LevelEntityGetter, written to run the maid_lily mod here.
package net.minecraft.world.level.entity;

public interface LevelEntityGetter<T> {
    Iterable<T> getAll();
}
