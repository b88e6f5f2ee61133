// Stand-in for Mojang's Blaze3D: com.mojang.blaze3d.systems.RenderSystem.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.GlStateManager;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

/**
 * The render state the draws run under: what is read back (blend on or off, the shader and its
 * textures) is kept in fields instead of GL; blend factors, depth, clear colour and lights are
 * read by nothing, so they are not kept.
 */
public final class RenderSystem {
    /**
     * The render thread is whichever thread loads this class, and unlike Blaze3D there is no
     * init-phase exemption.
     */
    private static final Thread RENDER_THREAD = Thread.currentThread();

    private static boolean blend;
    @Nullable
    private static ShaderInstance shader;
    private static final ResourceLocation[] SHADER_TEXTURES = new ResourceLocation[12];

    private RenderSystem() {
    }

    public static void assertOnRenderThreadOrInit() {
        if (Thread.currentThread() != RENDER_THREAD) {
            throw new IllegalStateException("Rendersystem called from wrong thread");
        }
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static boolean isBlendEnabled() {
        return blend;
    }

    public static void blendFunc(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst) {
    }

    public static void blendFuncSeparate(GlStateManager.SourceFactor srcRgb, GlStateManager.DestFactor dstRgb,
                                         GlStateManager.SourceFactor srcAlpha, GlStateManager.DestFactor dstAlpha) {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
    }

    public static void depthFunc(int func) {
    }

    public static void depthMask(boolean write) {
    }

    public static void clearColor(float red, float green, float blue, float alpha) {
    }

    public static void clear(int mask, boolean onOsx) {
        RenderTarget.bound().clear(mask);
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
    }

    /** Name of the current shader, or null when none is set. */
    @Nullable
    public static String getShaderName() {
        return shader == null ? null : shader.getName();
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        SHADER_TEXTURES[unit] = texture;
    }

    @Nullable
    public static ResourceLocation getShaderTexture(int unit) {
        return SHADER_TEXTURES[unit];
    }

    public static void setShaderLights(Vector3f first, Vector3f second) {
    }
}
