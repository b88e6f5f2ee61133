// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.biome.MobSpawnSettings.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/** A biome's natural spawns: per mob category, the types that may appear, each with a weight and a group size. */
public class MobSpawnSettings {
    private final Map<MobCategory, List<SpawnerData>> spawners = new EnumMap<>(MobCategory.class);

    /**
     * The game returns a weighted random list here, not a plain copied list.
     */
    public List<SpawnerData> getMobs(MobCategory category) {
        return List.copyOf(spawners.getOrDefault(category, List.of()));
    }

    /** Adds a spawner to the category (what a biome modifier does to the biome's spawns). */
    public void addSpawn(MobCategory category, SpawnerData spawner) {
        spawners.computeIfAbsent(category, c -> new ArrayList<>()).add(spawner);
    }

    /** One type that may appear: drawn by weight among its category's spawners, in groups of minCount to maxCount. */
    public static class SpawnerData {
        public final EntityType<?> type;
        public final int weight;
        public final int minCount;
        public final int maxCount;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            this.type = type;
            this.weight = weight;
            this.minCount = minCount;
            this.maxCount = maxCount;
        }

        @Override
        public String toString() {
            return type + " " + weight + " (" + minCount + "-" + maxCount + ")";
        }
    }
}
