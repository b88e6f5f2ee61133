// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.biome.Biome.
package net.minecraft.world.level.biome;

import net.minecraft.resources.ResourceLocation;

/** A biome, kept with its id (as the registry's holder of it would be), and its natural spawns. */
public class Biome {
    private final ResourceLocation id;
    private final MobSpawnSettings mobSettings = new MobSpawnSettings();

    public Biome(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation id() {
        return id;
    }

    public MobSpawnSettings getMobSettings() {
        return mobSettings;
    }
}
