/*
 * Creates three tag keys, for entity types, items and structures, under the mod's namespace; a key
 * holds no members itself, and its members come from tag files in loaded data packs.
 */
package snow.unknown_continent.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.levelgen.structure.Structure;

import snow.unknown_continent.UnknownContinent;

public final class ModTags {
    public static final TagKey<EntityType<?>> VOID_MOB =
            TagKey.m_203882_(Registries.f_256939_, UnknownContinent.id("void_mob"));

    public static final TagKey<Item> DAGGERS =
            TagKey.m_203882_(Registries.f_256913_, UnknownContinent.id("daggers"));

    public static final TagKey<Structure> EYE_OF_ENDER_LOCATED =
            TagKey.m_203882_(Registries.f_256944_, UnknownContinent.id("eye_of_ender_located"));

    private ModTags() {}
}
