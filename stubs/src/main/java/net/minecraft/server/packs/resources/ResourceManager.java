// Stand-in for Minecraft 1.20.1: net.minecraft.server.packs.resources.ResourceManager.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** The client's resources: assets/<namespace>/<path> as found on the class path (the mod jar is the pack). */
public interface ResourceManager extends ResourceProvider {
    /**
     * The game's own resources that the mod's models name. The stand-in has no vanilla pack, so it
     * knows these by name only: they exist, but there is nothing to read.
     */
    Set<String> VANILLA = Set.of("models/block/block.json", "models/block/cube_all.json",
            "models/block/cube_column.json", "models/block/cube_column_horizontal.json", "models/block/slab.json",
            "models/block/slab_top.json", "models/block/stairs.json", "models/block/inner_stairs.json",
            "models/block/outer_stairs.json", "models/block/template_wall_post.json",
            "models/block/template_wall_side.json", "models/block/template_wall_side_tall.json",
            "models/block/wall_inventory.json", "models/item/generated.json", "models/item/template_spawn_egg.json");

    /** Reads assets from the class path of the given loader. */
    static ResourceManager ofClassPath(ClassLoader loader) {
        return location -> {
            URL url = loader.getResource("assets/" + location.m_135827_() + "/" + location.m_135815_());
            return url == null ? Optional.empty() : Optional.of(new Resource(url));
        };
    }

    /** Whether the resource is one of the game's own (see VANILLA) or can be found. */
    default boolean exists(ResourceLocation location) {
        return location.m_135827_().equals("minecraft") && VANILLA.contains(location.m_135815_())
                || getResource(location).isPresent();
    }
}
