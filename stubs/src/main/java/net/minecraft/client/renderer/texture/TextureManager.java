// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.texture.TextureManager.
package net.minecraft.client.renderer.texture;

/** Owns the loaded textures; textures are only named by location in the stand-in. */
public class TextureManager {
}
