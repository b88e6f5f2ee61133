// Stand-in for Minecraft 1.20.1: net.minecraft.world.DifficultyInstance.
package net.minecraft.world;

/** The local difficulty at a place, as handed to finalizeSpawn; the mod reads nothing from it. */
public class DifficultyInstance {
}
