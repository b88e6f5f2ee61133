// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.block.model.BakedQuad.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.joml.Vector3f;

/** One textured quad: four corners (blocks), their atlas uv, and the face normal. */
public record BakedQuad(Vector3f[] positions, float[] uvs, Vector3f normal, TextureAtlasSprite sprite) {
}
