/*
 * Maps an entity's render type to a mask render type that draws the same geometry with the mask
 * shader and the same texture. maskOf caches results per original type and builds new ones through
 * one factory per vertex format. The texture comes from parsing the original type's string form.
 * Types with no vertex format or no readable texture yield null.
 */
package snow.unknown_continent.client.render;

import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public final class GrayscaleMaskTypes {

    public static final ResourceLocation SHADER_ID = GrayscaleMaskRenderer.SHADER_ID;

    private static final Map<RenderType, RenderType> BY_ORIGINAL = new ConcurrentHashMap<>();

    private static final Map<VertexFormat, Function<ResourceLocation, RenderType>> FACTORIES =
            new ConcurrentHashMap<>();

    private GrayscaleMaskTypes() {
    }

    @Nullable
    public static RenderType maskOf(RenderType original) {
        // A null result is never cached, so unsupported types are parsed again on each call.
        if (original == null) {
            return null;
        }

        RenderType known = BY_ORIGINAL.get(original);
        if (known != null) {
            return known;
        }

        VertexFormat format = original.m_110508_();
        if (format == null) {
            return null;
        }
        ResourceLocation texture = textureOf(original);
        if (texture == null) {
            return null;
        }

        RenderType mask = FACTORIES
                .computeIfAbsent(format, GrayscaleMaskTypes::factory)
                .apply(texture);
        BY_ORIGINAL.put(original, mask);
        return mask;
    }

    // Reads the texture location from the render type's string form.
    @Nullable
    private static ResourceLocation textureOf(RenderType type) {
        String s;
        try {
            s = type.toString();
        } catch (RuntimeException e) {
            return null;
        }
        // Example: for a string holding texture[Optional[minecraft:textures/entity/pig/pig.png],
        // blur=false], the scan starts after Optional[ and stops at the first ], which gives
        // minecraft:textures/entity/pig/pig.png.
        int key = s.indexOf("texture[");
        if (key < 0) {
            return null;
        }
        int from = key + "texture[".length();

        if (s.startsWith("Optional[", from)) {
            from += "Optional[".length();
        }
        int to = from;
        while (to < s.length()) {
            char c = s.charAt(to);
            if (c == ']' || c == '(' || c == ',') {
                break;
            }
            to++;
        }
        // Empty text between the markers, as in texture[], gives null.
        if (to <= from) {
            return null;
        }
        return ResourceLocation.m_135820_(s.substring(from, to).trim());
    }

    /**
     * Each mask type keeps the original vertex format, so the same vertex data fits. It uses
     * translucent blending, a less-or-equal depth test, colour-only writes and no culling, so mask
     * colour lands only on visible surfaces and depth is never written.
     */
    private static Function<ResourceLocation, RenderType> factory(VertexFormat format) {
        return Util.m_143827_(texture -> RenderType.m_173215_(
                "unknown_continent:grayscale_mask",
                format,
                VertexFormat.Mode.QUADS,
                256,
                false,
                true,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(GrayscaleMaskTypes::shader))
                        .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                        .m_110685_(Shards.TRANSLUCENT)
                        .m_110663_(Shards.LEQUAL_DEPTH_TEST)
                        .m_110687_(Shards.COLOR_WRITE)
                        .m_110661_(Shards.NO_CULL)
                        .m_110691_(true)));
    }

    // Subclass only to reach the protected state shards.
    private static final class Shards extends RenderType {
        /**
         * Never instantiated; the constructor exists only because the subclass needs one.
         */
        private Shards() {
            super(null, null, null, 0, false, false, null, null);
        }

        static final TransparencyStateShard TRANSLUCENT = RenderType.f_110139_;

        static final DepthTestStateShard LEQUAL_DEPTH_TEST = RenderType.f_110113_;

        static final WriteMaskStateShard COLOR_WRITE = RenderType.f_110115_;

        static final CullStateShard NO_CULL = RenderType.f_110110_;
    }

    /**
     * Clears only the per-type cache; the per-format factories are kept.
     */
    public static void clearCache() {
        BY_ORIGINAL.clear();
    }

    @Nullable
    private static ShaderInstance shader() {
        GameRenderer gameRenderer = Minecraft.m_91087_().f_91063_;
        return gameRenderer == null ? null : gameRenderer.m_172734_(SHADER_ID.toString());
    }
}
