// Stand-in for Forge 47: net.minecraftforge.common.world.ForgeBiomeModifiers.
package net.minecraftforge.common.world;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.registries.ForgeRegistries;

/** Forge's biome modifier types; the host knows forge:add_spawns. */
public final class ForgeBiomeModifiers {
    private ForgeBiomeModifiers() {
    }

    /**
     * forge:add_spawns: adds its spawners, each to its type's category, to every biome it names ("biomes": an id,
     * a list of ids or a #tag of data/<ns>/tags/worldgen/biome; "spawners": one spawner or a list).
     */
    public record AddSpawnsBiomeModifier(JsonElement biomes, List<MobSpawnSettings.SpawnerData> spawners) {
        /**
         * These fields are parsed by hand here, whereas Forge decodes the same fields with a
         * codec.
         */
        public static AddSpawnsBiomeModifier fromJson(JsonObject json) {
            JsonElement spawners = json.get("spawners");
            JsonArray list = spawners.isJsonArray() ? spawners.getAsJsonArray() : new JsonArray();
            if (!spawners.isJsonArray()) list.add(spawners);
            List<MobSpawnSettings.SpawnerData> data = new ArrayList<>();
            for (JsonElement e : list) {
                JsonObject s = e.getAsJsonObject();
                ResourceLocation typeId = new ResourceLocation(s.get("type").getAsString());
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(typeId);
                if (type == null) throw new IllegalArgumentException("Unknown entity type " + typeId);
                data.add(new MobSpawnSettings.SpawnerData(type, s.get("weight").getAsInt(), s.get("minCount").getAsInt(),
                        s.get("maxCount").getAsInt()));
            }
            return new AddSpawnsBiomeModifier(json.get("biomes"), data);
        }

        public boolean names(ResourceLocation biome) {
            if (biomes.isJsonArray()) {
                for (JsonElement e : biomes.getAsJsonArray()) if (biome.equals(new ResourceLocation(e.getAsString()))) return true;
                return false;
            }
            String s = biomes.getAsString();
            return s.startsWith("#") ? LootDataManager.tagContains("tags/worldgen/biome", new ResourceLocation(s.substring(1)), biome)
                    : biome.equals(new ResourceLocation(s));
        }

        /**
         * Spawns are added whenever this is called, whereas Forge's modifier acts only in the ADD
         * phase and receives a biome holder and builder instead of a Biome.
         */
        public void modify(Biome biome) {
            if (!names(biome.id())) return;
            spawners.forEach(s -> biome.getMobSettings().addSpawn(s.type.getCategory(), s));
        }
    }
}
