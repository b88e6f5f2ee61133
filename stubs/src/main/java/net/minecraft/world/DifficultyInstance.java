// Stand-in for Minecraft 1.20.1: net.minecraft.world.DifficultyInstance.
package net.minecraft.world;

/**
 * The local difficulty at a place: grows with the level's age, as handed to finalizeSpawn.
 * The host always plays on normal difficulty.
 */
public class DifficultyInstance {
    private final float effectiveDifficulty;

    public DifficultyInstance(long gameTime) {
        // Normal difficulty starts at 1.5 and rises to 2.0 over the first 60 in-game days.
        float age = Math.min(1.0F, gameTime / (24000.0F * 60));
        this.effectiveDifficulty = 1.5F + 0.5F * age;
    }
}
