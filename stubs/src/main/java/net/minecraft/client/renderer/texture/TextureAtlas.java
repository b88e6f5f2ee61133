// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.texture.TextureAtlas.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * An atlas that gives each image it is asked for the next free cell of a square grid, so every
 * sprite has its own uv rectangle.
 */
public class TextureAtlas {
    public static final ResourceLocation f_118259_ = new ResourceLocation("textures/atlas/blocks.png");
    public static final ResourceLocation f_118260_ = new ResourceLocation("textures/atlas/particles.png");
    private static final int CELLS_PER_SIDE = 64;

    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new LinkedHashMap<>();

    public TextureAtlasSprite getSprite(ResourceLocation name) {
        // An unknown name gets a new cell here; the game gives its missing sprite.
        return this.sprites.computeIfAbsent(name, key -> {
            int index = this.sprites.size();
            float size = 1.0F / CELLS_PER_SIDE;
            float u0 = (index % CELLS_PER_SIDE) * size;
            float v0 = (index / CELLS_PER_SIDE) * size;
            return new TextureAtlasSprite(key, u0, u0 + size, v0, v0 + size);
        });
    }
}
