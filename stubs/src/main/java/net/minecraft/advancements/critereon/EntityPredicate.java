// Stand-in for Minecraft 1.20.1: net.minecraft.advancements.critereon.EntityPredicate.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Properties an entity must have: its type ("type": an id, or "#" and an entity type tag), its
 * saved data ("nbt": SNBT that the entity's data must hold) and the structure it stands in
 * ("location": {"structure": id}). This stand-in reads no other property and refuses them.
 */
public final class EntityPredicate {
    private static final Set<String> READ = Set.of("type", "nbt", "location");

    @Nullable
    private final EntityType<?> type;
    @Nullable
    private final ResourceLocation typeTag;
    @Nullable
    private final CompoundTag nbt;
    @Nullable
    private final ResourceLocation structure;

    private EntityPredicate(@Nullable EntityType<?> type, @Nullable ResourceLocation typeTag, @Nullable CompoundTag nbt,
                            @Nullable ResourceLocation structure) {
        this.type = type;
        this.typeTag = typeTag;
        this.nbt = nbt;
        this.structure = structure;
    }

    /**
     * The conditions under the key: absent is ANY; a list holds one entity_properties condition on
     * "this" (the form the game writes), or an object holds the properties themselves.
     */
    public static ContextAwarePredicate fromJson(JsonObject json, String key, DeserializationContext context) {
        JsonElement element = json.get(key);
        if (element == null || element.isJsonNull()) return ContextAwarePredicate.ANY;
        if (!element.isJsonArray()) return new ContextAwarePredicate(fromJson(element.getAsJsonObject()));
        JsonArray conditions = element.getAsJsonArray();
        if (conditions.isEmpty()) return ContextAwarePredicate.ANY;
        JsonObject condition = conditions.get(0).getAsJsonObject();
        if (conditions.size() > 1 || !new ResourceLocation(condition.get("condition").getAsString()).toString().equals("minecraft:entity_properties")
                || !condition.get("entity").getAsString().equals("this")) {
            throw new IllegalArgumentException(key + ": only one entity_properties condition on this is read by this stand-in");
        }
        return new ContextAwarePredicate(fromJson(condition.getAsJsonObject("predicate")));
    }

    private static EntityPredicate fromJson(JsonObject json) {
        for (String field : json.keySet()) {
            if (!READ.contains(field)) throw new IllegalArgumentException("Entity property " + field + " is not read by this stand-in");
        }
        EntityType<?> type = null;
        ResourceLocation typeTag = null;
        if (json.has("type")) {
            String id = json.get("type").getAsString();
            if (id.startsWith("#")) {
                typeTag = new ResourceLocation(id.substring(1));
            } else {
                // An unknown id throws IllegalArgumentException here, where Minecraft throws a
                // JsonSyntaxException.
                type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
                if (type == null) throw new IllegalArgumentException("Unknown entity type " + id);
            }
        }
        CompoundTag nbt = json.has("nbt") ? TagParser.parseTag(json.get("nbt").getAsString()) : null;
        ResourceLocation structure = null;
        if (json.has("location")) {
            JsonObject location = json.getAsJsonObject("location");
            if (location.size() != 1 || !location.has("structure")) throw new IllegalArgumentException("Only a location's structure is read by this stand-in");
            structure = new ResourceLocation(location.get("structure").getAsString());
        }
        return new EntityPredicate(type, typeTag, nbt, structure);
    }

    public boolean matches(Entity entity) {
        if (type != null && entity.m_6095_() != type) return false;
        if (typeTag != null && !LootDataManager.tagContains("tags/entity_types", typeTag, entity.m_6095_().getId())) return false;
        // The stand-in world is a flat floor that holds no structure, so no entity stands in one.
        if (structure != null) return false;
        // A player's data is compared without the held item here; Minecraft first adds it as
        // SelectedItem.
        return nbt == null || NbtUtils.compareNbt(nbt, entity.saveWithoutId(new CompoundTag()));
    }
}
