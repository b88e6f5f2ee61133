// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.texture.atlas.SpriteResourceLoader.
package net.minecraft.client.renderer.texture.atlas;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/** The sources of one atlas; listing runs them all and collects the sprite names. */
public class SpriteResourceLoader {
    private final List<SpriteSource> sources;

    public SpriteResourceLoader(List<SpriteSource> sources) {
        this.sources = sources;
    }

    public Set<ResourceLocation> list(ResourceManager resources) {
        Set<ResourceLocation> sprites = new LinkedHashSet<>();
        for (SpriteSource source : new ArrayList<>(this.sources)) {
            source.run(resources, sprites::add);
        }
        return sprites;
    }
}
