// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.LightTexture.
package net.minecraft.client.renderer;

/** Packs block and sky light (0-15 each) into the int the vertex formats carry. */
public class LightTexture {
    /** Block and sky light both at 15. */
    public static final int f_109884_ = m_109885_(15, 15);

    public static int m_109885_(int blockLight, int skyLight) {
        return blockLight << 4 | skyLight << 20;
    }

    public static int m_202421_(int blockLight, int skyLight) {
        return m_109885_(blockLight, skyLight);
    }
}
