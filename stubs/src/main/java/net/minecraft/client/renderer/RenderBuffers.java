// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.RenderBuffers.
package net.minecraft.client.renderer;

/** The buffer sources a frame draws through. */
public class RenderBuffers {
    /**
     * Minecraft's class also holds crumbling and outline sources; this has one.
     */
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

    public MultiBufferSource.BufferSource m_110104_() {
        return this.bufferSource;
    }
}
