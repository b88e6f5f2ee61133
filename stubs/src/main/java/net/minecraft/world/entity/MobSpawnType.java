// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.MobSpawnType.
package net.minecraft.world.entity;

/** Why a mob is being spawned. */
public enum MobSpawnType {
    /**
     * The game has more spawn types than these.
     */
    NATURAL,
    CHUNK_GENERATION,
    STRUCTURE,
    MOB_SUMMONED,
    SPAWN_EGG
}
