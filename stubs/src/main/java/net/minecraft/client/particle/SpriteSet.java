// Stand-in for Minecraft 1.20.1: net.minecraft.client.particle.SpriteSet.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

/** The frames of one particle's texture. */
public interface SpriteSet {
    /** The frame for this point of the particle's life, first frame at birth, last at death. */
    TextureAtlasSprite get(int age, int lifetime);

    TextureAtlasSprite get(RandomSource random);
}
