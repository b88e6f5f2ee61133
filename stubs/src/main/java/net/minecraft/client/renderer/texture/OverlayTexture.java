// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.texture.OverlayTexture.
package net.minecraft.client.renderer.texture;

/**
 * Coordinates into the overlay texture that tints entities: u is the white flash, v picks red
 * (hurt, rows below 8) or no tint (row 10).
 */
public class OverlayTexture {
    public static final int f_118083_ = pack(0, 10);

    public static int pack(int u, int v) {
        return u | v << 16;
    }
}
