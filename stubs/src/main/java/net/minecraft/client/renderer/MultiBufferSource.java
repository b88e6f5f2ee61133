// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.MultiBufferSource.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

/** Hands out one vertex buffer per render type. */
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    /**
     * Keeps one open buffer per render type until endBatch, which draws each buffer under its render
     * type's state into the bound render target.
     */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> building = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return getBuffer(renderType);
        }

        public VertexConsumer getBuffer(RenderType renderType) {
            // Buffers stay open across type switches; Minecraft's source first draws the shared
            // buffer's previous type.
            return this.building.computeIfAbsent(renderType, type -> {
                BufferBuilder builder = new BufferBuilder();
                builder.m_166779_(type.mode(), type.m_110508_());
                return builder;
            });
        }

        public void m_109911_() {
            for (Map.Entry<RenderType, BufferBuilder> entry : this.building.entrySet()) {
                RenderType type = entry.getKey();
                type.setupRenderState();
                RenderTarget.bound().draw(type.toString(), type.mode(), entry.getValue().end());
                type.clearRenderState();
            }
            this.building.clear();
        }
    }
}
