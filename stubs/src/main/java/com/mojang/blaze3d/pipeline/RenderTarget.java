// Stand-in for Mojang's Blaze3D: com.mojang.blaze3d.pipeline.RenderTarget.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * A framebuffer without GL: texture ids, size, filter, clear colour and attachments are kept, and
 * every draw made while it is bound is recorded with the render state it ran under.
 */
public class RenderTarget {
    private static int nextTextureId = 1;
    private static RenderTarget bound;

    /** One draw call: what was drawn, with which shader and texture, blending on or off. */
    public record Draw(String name, VertexFormat.Mode mode, List<BufferBuilder.Vertex> vertices,
                       String shader, ResourceLocation texture, boolean blend) {
    }

    public int f_83915_;
    public int f_83916_;
    private final boolean useDepth;
    private int colorTextureId;
    private int depthTextureId;
    private int filterMode = 0x2601;
    private boolean stencilEnabled;
    private final float[] clearChannels = {1.0F, 1.0F, 1.0F, 0.0F};
    /** Framebuffer attachment point -> texture id, as GlStateManager._glFramebufferTexture2D set it. */
    private final Map<Integer, Integer> attachments = new HashMap<>();
    private final List<Draw> draws = new ArrayList<>();
    private int clears;

    public RenderTarget(int width, int height, boolean useDepth) {
        this.useDepth = useDepth;
        allocate(width, height);
    }

    /** The target draws currently land in. */
    public static RenderTarget bound() {
        return bound;
    }

    private void allocate(int width, int height) {
        this.f_83915_ = width;
        this.f_83916_ = height;
        this.attachments.clear();
        this.colorTextureId = nextTextureId++;
        this.attachments.put(GlStateManager.GL_COLOR_ATTACHMENT0, this.colorTextureId);
        this.depthTextureId = this.useDepth ? nextTextureId++ : 0;
        if (this.useDepth) {
            this.attachments.put(GlStateManager.GL_DEPTH_ATTACHMENT, this.depthTextureId);
        }
    }

    /**
     * onOsx is ignored. Unlike Blaze3D, a resize here neither clears nor unbinds, so draws and the
     * clear count stay.
     */
    public void m_83941_(int width, int height, boolean onOsx) {
        allocate(width, height);
    }

    /**
     * setViewport is ignored. Unlike Blaze3D, no viewport is set; only the bound target changes.
     */
    public void m_83947_(boolean setViewport) {
        bound = this;
    }

    public int m_83980_() {
        return this.depthTextureId;
    }

    public int getColorTextureId() {
        return this.colorTextureId;
    }

    public void m_83931_(float red, float green, float blue, float alpha) {
        this.clearChannels[0] = red;
        this.clearChannels[1] = green;
        this.clearChannels[2] = blue;
        this.clearChannels[3] = alpha;
    }

    public void m_83936_(int filterMode) {
        this.filterMode = filterMode;
    }

    public boolean isStencilEnabled() {
        return this.stencilEnabled;
    }

    public void enableStencil() {
        this.stencilEnabled = true;
    }

    /** Attaches a texture at an attachment point; called for the bound target only. */
    public void attach(int attachment, int textureId) {
        this.attachments.put(attachment, textureId);
    }

    public Map<Integer, Integer> attachments() {
        return this.attachments;
    }

    /** Clears this target: its draws are wiped and the clear is counted. */
    public void clear(int mask) {
        if ((mask & GlStateManager.GL_COLOR_BUFFER_BIT) != 0) {
            this.draws.clear();
        }
        this.clears++;
    }

    /** Records a draw under the current RenderSystem state. */
    public void draw(String name, VertexFormat.Mode mode, List<BufferBuilder.Vertex> vertices) {
        if (vertices.isEmpty()) {
            return;
        }
        this.draws.add(new Draw(name, mode, vertices, RenderSystem.getShaderName(),
                RenderSystem.getShaderTexture(0), RenderSystem.isBlendEnabled()));
    }

    public List<Draw> draws() {
        return this.draws;
    }
}
