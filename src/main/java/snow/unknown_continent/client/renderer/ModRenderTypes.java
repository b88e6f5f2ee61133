/*
 * Builds custom RenderTypes, each from a single texture, and stores each builder in a memoised
 * Function. Repeated calls with the same texture get the same RenderType rather than a new one.
 * The class extends RenderType only to reach the protected factory and state shards it needs. The
 * static accessor methods just apply the matching Function.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Cached custom render types for glowing entities and effects, one instance per texture.
 */
public final class ModRenderTypes extends RenderType {

    /**
     * Nothing calls this constructor; extending RenderType only gives the static code access to
     * protected members.
     */
    private ModRenderTypes() {
        super(null, null, null, 0, false, false, null, null);
    }

    /**
     * Uses the same chain as EYES_TRANSLUCENT_DEPTH_WRITE except for the shard passed to
     * m_110685_.
     */
    public static final Function<ResourceLocation, RenderType> EYES_DEPTH_WRITE = Util.m_143827_(texture ->
        m_173215_(
            "unknown_continent:eyes_depth_write",
            DefaultVertexFormat.f_85812_,
            VertexFormat.Mode.QUADS,
            256,
            false,
            true,
            RenderType.CompositeState.m_110628_()
                .m_173292_(f_173073_)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                .m_110685_(f_110135_)
                .m_110687_(f_110114_)
                .m_110691_(false)
        )
    );

    public static final Function<ResourceLocation, RenderType> EYES_TRANSLUCENT_DEPTH_WRITE = Util.m_143827_(texture ->
        m_173215_(
            "unknown_continent:eyes_translucent_depth_write",
            DefaultVertexFormat.f_85812_,
            VertexFormat.Mode.QUADS,
            256,
            false,
            true,
            RenderType.CompositeState.m_110628_()
                .m_173292_(f_173073_)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                .m_110685_(f_110139_)
                .m_110687_(f_110114_)
                .m_110691_(false)
        )
    );

    /**
     * This is the render type LaserBeam uses for both beams and caps, cached for each texture.
     */
    public static RenderType eyesTranslucentDepthWrite(ResourceLocation texture) {
        return EYES_TRANSLUCENT_DEPTH_WRITE.apply(texture);
    }

    /**
     * Shared by the three EMISSIVE functions and not memoised itself, so each call builds a fresh
     * RenderType. Only call it through those functions. The shard from m_110687_ is added only
     * when depthWrite is set, and m_110661_ only when cull is false; otherwise the builder
     * defaults stay in place. Unlike the eyes types, the fifth factory argument is true here and
     * m_110691_ gets true.
     */
    private static RenderType emissive(ResourceLocation texture, String name, boolean depthWrite, boolean cull) {
        RenderType.CompositeState.CompositeStateBuilder builder = RenderType.CompositeState.m_110628_()
            .m_173292_(f_234323_)
            .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
            .m_110685_(f_110139_)
            .m_110671_(f_110153_)
            .m_110677_(f_110154_);
        if (depthWrite) {
            builder.m_110687_(f_110114_);
        }
        if (!cull) {
            builder.m_110661_(f_110110_);
        }
        return m_173215_(
            "unknown_continent:" + name,
            DefaultVertexFormat.f_85812_,
            VertexFormat.Mode.QUADS,
            256,
            true,
            true,
            builder.m_110691_(true)
        );
    }

    /**
     * The three EMISSIVE variants pass (depthWrite, cull) as (true, true), (false, true) and
     * (false, false), with a distinct name for each.
     */
    public static final Function<ResourceLocation, RenderType> EMISSIVE_DEPTH_WRITE = Util.m_143827_(texture ->
        emissive(texture, "emissive_depth_write", true, true)
    );

    public static final Function<ResourceLocation, RenderType> EMISSIVE_TRANSLUCENT = Util.m_143827_(texture ->
        emissive(texture, "emissive_translucent", false, true)
    );

    public static final Function<ResourceLocation, RenderType> EMISSIVE_NO_CULL = Util.m_143827_(texture ->
        emissive(texture, "emissive_no_cull", false, false)
    );

    public static RenderType eyesDepthWrite(ResourceLocation texture) {
        return EYES_DEPTH_WRITE.apply(texture);
    }

    public static RenderType emissiveDepthWrite(ResourceLocation texture) {
        return EMISSIVE_DEPTH_WRITE.apply(texture);
    }

    public static RenderType emissiveTranslucent(ResourceLocation texture) {
        return EMISSIVE_TRANSLUCENT.apply(texture);
    }

    public static RenderType emissiveNoCull(ResourceLocation texture) {
        return EMISSIVE_NO_CULL.apply(texture);
    }

    /**
     * Eyes render type with back-face culling enabled.
     */
    public static final Function<ResourceLocation, RenderType> EYES_CULLED = Util.m_143827_(texture ->
        m_173215_(
            "unknown_continent:eyes_culled",
            DefaultVertexFormat.f_85812_,
            VertexFormat.Mode.QUADS,
            256,
            false,
            true,
            RenderType.CompositeState.m_110628_()
                .m_173292_(f_173073_)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                .m_110685_(f_110135_)
                .m_110661_(f_110158_)
                .m_110691_(false)
        )
    );

    /**
     * Returns the cached EYES_CULLED type for this texture.
     */
    public static RenderType eyesCulled(ResourceLocation texture) {
        return EYES_CULLED.apply(texture);
    }
}
