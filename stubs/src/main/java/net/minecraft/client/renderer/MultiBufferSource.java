// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.MultiBufferSource.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

/** Hands out the vertex buffer to draw a render type into. */
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    /**
     * The game's immediate source with no fixed buffers: one builder shared by every render type.
     * Asking for another type draws what the builder holds under the last type first, so a buffer
     * taken before that is no longer the one it was. endBatch draws what is left.
     */
    class BufferSource implements MultiBufferSource {
        private final BufferBuilder builder = new BufferBuilder();
        private RenderType last;

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return getBuffer(renderType);
        }

        public VertexConsumer getBuffer(RenderType renderType) {
            if (renderType != this.last) {
                this.m_109911_();
                this.builder.m_166779_(renderType.mode(), renderType.m_110508_());
                this.last = renderType;
            }
            return this.builder;
        }

        public void m_109911_() {
            if (this.last == null) return;
            RenderType type = this.last;
            this.last = null;
            type.setupRenderState();
            RenderTarget.bound().draw(type.toString(), type.mode(), this.builder.end());
            type.clearRenderState();
        }
    }
}
