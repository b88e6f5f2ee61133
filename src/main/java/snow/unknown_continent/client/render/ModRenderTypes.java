/*
 * Holds a custom render type that draws block-atlas quads additively, so a glow brightens whatever
 * is already behind it instead of covering it. The ADDITIVE transparency shard turns blending on
 * with its own blend functions when the render type is set up, and restores the default when it is
 * cleared. VOID_DAGGER_GLOW combines that shard with the shader, texture, culling, lighting, mask
 * and depth shards into one composite state.
 */
package snow.unknown_continent.client.render;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;

/**
 * Custom RenderTypes. Currently only the additive glow used for the Void
 * Dagger.
 */
public final class ModRenderTypes {
    /**
     * Only static constants live here, so the class is never instantiated.
     */
    private ModRenderTypes() {}

    /** Additive blending: color values are added on top of whatever is drawn
     *  behind. */
    private static final RenderStateShard.TransparencyStateShard ADDITIVE =
            new RenderStateShard.TransparencyStateShard("unknown_continent_additive",
                    () -> {
                        RenderSystem.enableBlend();
                        // Color becomes src × srcAlpha + dst. For example, a dst of 0.2 under a
                        // src of 0.5 at alpha 0.6 gives 0.2 + 0.3 = 0.5, so darker or more
                        // transparent pixels of the glow add little. Alpha takes the source value
                        // unchanged (ONE, ZERO).
                        RenderSystem.blendFuncSeparate(
                                GlStateManager.SourceFactor.SRC_ALPHA,
                                GlStateManager.DestFactor.ONE,
                                GlStateManager.SourceFactor.ONE,
                                GlStateManager.DestFactor.ZERO);
                        RenderSystem.enableDepthTest();
                    },
                    () -> {
                        // The clear step turns blending off and resets the blend function, so
                        // later render types start from the default blend state.
                        RenderSystem.disableBlend();
                        RenderSystem.defaultBlendFunc();
                    });

    /**
     * Block-atlas textured quads drawn with additive blending, no face
     * culling, lightmap and overlay enabled, color and depth writes on and
     * {@code depthTest("lequal")}.
     */
    public static final RenderType VOID_DAGGER_GLOW = RenderType.m_173215_(
            "unknown_continent:void_dagger_glow",
            DefaultVertexFormat.f_85812_,
            VertexFormat.Mode.QUADS,
            256,
            false,
            true,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(new RenderStateShard.ShaderStateShard(GameRenderer::m_172679_))
                    .m_173290_(new RenderStateShard.TextureStateShard(
                            TextureAtlas.f_118259_,
                            false, false))
                    .m_110685_(ADDITIVE)
                    .m_110661_(new RenderStateShard.CullStateShard(false))
                    .m_110671_(new RenderStateShard.LightmapStateShard(true))
                    .m_110677_(new RenderStateShard.OverlayStateShard(true))
                    .m_110687_(new RenderStateShard.WriteMaskStateShard(true, true))
                    .m_110663_(new RenderStateShard.DepthTestStateShard("lequal", 515))
                    .m_110691_(false));   // no outline
}
