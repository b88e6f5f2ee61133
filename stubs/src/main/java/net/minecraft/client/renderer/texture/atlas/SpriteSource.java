// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.texture.atlas.SpriteSource.
package net.minecraft.client.renderer.texture.atlas;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/** One entry of an atlas definition: names the sprites it adds to the atlas. */
public interface SpriteSource {
    void run(ResourceManager resources, Consumer<ResourceLocation> output);
}
