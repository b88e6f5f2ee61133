// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.texture.TextureAtlasSprite.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** One image's rectangle inside an atlas, in atlas uv. */
public record TextureAtlasSprite(ResourceLocation name, float u0, float u1, float v0, float v1) {
}
