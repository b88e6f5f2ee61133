// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.RenderType.
package net.minecraft.client.renderer;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.resources.ResourceLocation;

/** A named set of render state shards plus the vertex layout drawn under them. */
public abstract class RenderType extends RenderStateShard {
    private final VertexFormat format;
    private final VertexFormat.Mode mode;

    private static final Function<ResourceLocation, RenderType> ENTITY_CUTOUT = Util.m_143827_(texture ->
            entity("entity_cutout", "rendertype_entity_cutout", texture, NO_TRANSPARENCY, f_110158_));
    private static final Function<ResourceLocation, RenderType> ENTITY_CUTOUT_NO_CULL = Util.m_143827_(texture ->
            entity("entity_cutout_no_cull", "rendertype_entity_cutout_no_cull", texture, NO_TRANSPARENCY, f_110110_));
    private static final Function<ResourceLocation, RenderType> ITEM_ENTITY_TRANSLUCENT_CULL = Util.m_143827_(texture ->
            entity("item_entity_translucent_cull", "rendertype_item_entity_translucent_cull", texture, f_110139_, f_110158_));
    private static final Function<ResourceLocation, RenderType> ENTITY_TRANSLUCENT_EMISSIVE = Util.m_143827_(texture ->
            m_173215_("entity_translucent_emissive", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, true,
                    CompositeState.m_110628_().m_173292_(f_234323_)
                            .m_173290_(new TextureStateShard(texture, false, false))
                            .m_110685_(f_110139_).m_110661_(f_110110_).m_110687_(f_110115_).m_110677_(f_110154_)
                            .m_110691_(false)));
    private static final Function<ResourceLocation, RenderType> EYES = Util.m_143827_(texture ->
            m_173215_("eyes", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, false, true,
                    CompositeState.m_110628_().m_173292_(f_173073_)
                            .m_173290_(new TextureStateShard(texture, false, false))
                            .m_110685_(f_110135_).m_110687_(f_110115_)
                            .m_110691_(false)));
    /**
     * The game's outline type also turns depth testing off and draws into the outline target; here
     * it keeps the builder's default depth test.
     */
    private static final Function<ResourceLocation, RenderType> OUTLINE = Util.m_143827_(texture ->
            m_173215_("outline", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, false, false,
                    CompositeState.m_110628_().m_173292_(new ShaderStateShard(() -> GameRenderer.shader("rendertype_outline")))
                            .m_173290_(new TextureStateShard(texture, false, false))
                            .m_110661_(f_110110_).m_110687_(f_110115_)
                            .m_110691_(false)));
    private static final Function<ResourceLocation, RenderType> TEXT = Util.m_143827_(texture ->
            m_173215_("text", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, false, false,
                    CompositeState.m_110628_().m_173292_(new ShaderStateShard(() -> GameRenderer.shader("rendertype_text")))
                            .m_173290_(new TextureStateShard(texture, false, false))
                            .m_110685_(f_110139_).m_110671_(LIGHTMAP)
                            .m_110691_(false)));

    private static final RenderType GUI = m_173215_("gui", DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.QUADS, 256, false, false,
            CompositeState.m_110628_().m_173292_(new ShaderStateShard(GameRenderer::getPositionColorShader))
                    .m_110685_(f_110139_).m_110663_(f_110113_)
                    .m_110691_(false));

    /**
     * bufferSize, affectsCrumbling and sortOnUpload are accepted but not kept, unlike the game's
     * render type, which stores them.
     */
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                      boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
    }

    private static RenderType entity(String name, String shader, ResourceLocation texture,
                                     TransparencyStateShard transparency, CullStateShard cull) {
        return m_173215_(name, DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false,
                CompositeState.m_110628_().m_173292_(new ShaderStateShard(() -> GameRenderer.shader(shader)))
                        .m_173290_(new TextureStateShard(texture, false, false))
                        .m_110685_(transparency).m_110661_(cull).m_110671_(LIGHTMAP).m_110677_(f_110154_)
                        .m_110691_(true));
    }

    public static CompositeRenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                                boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    public static RenderType m_110452_(ResourceLocation texture) {
        return ENTITY_CUTOUT.apply(texture);
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return ENTITY_CUTOUT_NO_CULL.apply(texture);
    }

    public static RenderType m_234338_(ResourceLocation texture) {
        return ENTITY_TRANSLUCENT_EMISSIVE.apply(texture);
    }

    public static RenderType m_110488_(ResourceLocation texture) {
        return EYES.apply(texture);
    }

    public static RenderType m_110467_(ResourceLocation texture) {
        return ITEM_ENTITY_TRANSLUCENT_CULL.apply(texture);
    }

    public static RenderType m_110491_(ResourceLocation texture) {
        return OUTLINE.apply(texture);
    }

    /** Glyph quads of the font texture. */
    public static RenderType text(ResourceLocation texture) {
        return TEXT.apply(texture);
    }

    /** Untextured GUI fills. */
    public static RenderType gui() {
        return GUI;
    }

    public VertexFormat m_110508_() {
        return this.format;
    }

    public VertexFormat.Mode mode() {
        return this.mode;
    }

    /** The shards of one render type, set up in order before a draw and cleared after it. */
    public static final class CompositeState {
        private final ImmutableList<RenderStateShard> states;
        private final boolean outline;

        private CompositeState(ImmutableList<RenderStateShard> states, boolean outline) {
            this.states = states;
            this.outline = outline;
        }

        public static CompositeStateBuilder m_110628_() {
            return new CompositeStateBuilder();
        }

        @Override
        public String toString() {
            return "CompositeState[" + this.states + ", outline=" + this.outline + "]";
        }

        public static final class CompositeStateBuilder {
            private EmptyTextureStateShard texture = new EmptyTextureStateShard(() -> {
            }, () -> {
            });
            private ShaderStateShard shader = new ShaderStateShard(() -> null);
            private TransparencyStateShard transparency = NO_TRANSPARENCY;
            private DepthTestStateShard depthTest = f_110113_;
            private CullStateShard cull = f_110158_;
            private LightmapStateShard lightmap = f_110153_;
            private OverlayStateShard overlay = new OverlayStateShard(false);
            private WriteMaskStateShard writeMask = f_110114_;

            public CompositeStateBuilder m_173290_(EmptyTextureStateShard texture) {
                this.texture = texture;
                return this;
            }

            public CompositeStateBuilder m_173292_(ShaderStateShard shader) {
                this.shader = shader;
                return this;
            }

            public CompositeStateBuilder m_110685_(TransparencyStateShard transparency) {
                this.transparency = transparency;
                return this;
            }

            public CompositeStateBuilder m_110663_(DepthTestStateShard depthTest) {
                this.depthTest = depthTest;
                return this;
            }

            public CompositeStateBuilder m_110661_(CullStateShard cull) {
                this.cull = cull;
                return this;
            }

            public CompositeStateBuilder m_110671_(LightmapStateShard lightmap) {
                this.lightmap = lightmap;
                return this;
            }

            public CompositeStateBuilder m_110677_(OverlayStateShard overlay) {
                this.overlay = overlay;
                return this;
            }

            public CompositeStateBuilder m_110687_(WriteMaskStateShard writeMask) {
                this.writeMask = writeMask;
                return this;
            }

            public CompositeState m_110691_(boolean outline) {
                // There are only eight shards here; the game's composite state also carries
                // layering, output target, texturing, line width and colour logic shards.
                return new CompositeState(ImmutableList.of(this.texture, this.shader, this.transparency,
                        this.depthTest, this.cull, this.lightmap, this.overlay, this.writeMask), outline);
            }
        }
    }

    /** A render type made of a composite state. */
    public static final class CompositeRenderType extends RenderType {
        private final CompositeState state;

        private CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                    boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload,
                    () -> state.states.forEach(RenderStateShard::setupRenderState),
                    () -> state.states.forEach(RenderStateShard::clearRenderState));
            this.state = state;
        }

        @Override
        public String toString() {
            return "RenderType[" + this.name + ":" + this.state + "]";
        }
    }
}
