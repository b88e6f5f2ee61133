// Stand-in for Minecraft 1.20.1: net.minecraft.client.particle.ParticleRenderType.
package net.minecraft.client.particle;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;

/** How a batch of particles is drawn: begin sets the state and opens the buffer, end draws it. */
public interface ParticleRenderType {
    /**
     * Only three of Minecraft's render types exist here. TERRAIN_SHEET, CUSTOM and NO_RENDER are
     * absent.
     */
    ParticleRenderType f_107430_ = sheet("PARTICLE_SHEET_OPAQUE", false);
    ParticleRenderType f_107431_ = sheet("PARTICLE_SHEET_TRANSLUCENT", true);
    ParticleRenderType f_107432_ = sheet("PARTICLE_SHEET_LIT", false);

    void m_6505_(BufferBuilder builder, TextureManager textureManager);

    void m_6294_(Tesselator tesselator);

    /** Particles from the particle atlas, blended or not. */
    private static ParticleRenderType sheet(String name, boolean translucent) {
        return new ParticleRenderType() {
            @Override
            public void m_6505_(BufferBuilder builder, TextureManager textureManager) {
                RenderSystem.setShader(GameRenderer::m_172829_);
                RenderSystem.setShaderTexture(0, TextureAtlas.f_118260_);
                RenderSystem.depthMask(true);
                if (translucent) {
                    RenderSystem.enableBlend();
                    RenderSystem.defaultBlendFunc();
                } else {
                    RenderSystem.disableBlend();
                }
                builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
            }

            @Override
            public void m_6294_(Tesselator tesselator) {
                tesselator.m_85914_();
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }
}
