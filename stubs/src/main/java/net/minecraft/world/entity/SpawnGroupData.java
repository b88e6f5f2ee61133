// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.SpawnGroupData.
package net.minecraft.world.entity;

/** Data shared between the mobs of one spawn group, passed through finalizeSpawn. */
public interface SpawnGroupData {
}
