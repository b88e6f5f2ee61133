// Stand-in for Mojang's Blaze3D: com.mojang.blaze3d.systems.RenderSystem.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.GlStateManager;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

/** The render state the draws run under, kept in fields instead of GL. */
public final class RenderSystem {
    private static final Thread RENDER_THREAD = Thread.currentThread();

    private static boolean blend;
    private static int blendSrcRgb = GlStateManager.SourceFactor.SRC_ALPHA.value;
    private static int blendDstRgb = GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA.value;
    private static int blendSrcAlpha = GlStateManager.SourceFactor.ONE.value;
    private static int blendDstAlpha = GlStateManager.DestFactor.ZERO.value;
    private static boolean depthTest;
    private static int depthFunc = 0x0203;
    private static boolean depthMask = true;
    private static final float[] CLEAR_COLOR = new float[4];
    @Nullable
    private static ShaderInstance shader;
    private static final ResourceLocation[] SHADER_TEXTURES = new ResourceLocation[12];
    private static final Vector3f[] SHADER_LIGHTS = {new Vector3f(), new Vector3f()};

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
        blendFuncSeparate(src, dst, src, dst);
    }

    public static void blendFuncSeparate(GlStateManager.SourceFactor srcRgb, GlStateManager.DestFactor dstRgb,
                                         GlStateManager.SourceFactor srcAlpha, GlStateManager.DestFactor dstAlpha) {
        blendSrcRgb = srcRgb.value;
        blendDstRgb = dstRgb.value;
        blendSrcAlpha = srcAlpha.value;
        blendDstAlpha = dstAlpha.value;
    }

    /** Ordinary alpha blending. */
    public static void defaultBlendFunc() {
        blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void depthFunc(int func) {
        depthFunc = func;
    }

    public static void depthMask(boolean write) {
        depthMask = write;
    }

    public static void clearColor(float red, float green, float blue, float alpha) {
        CLEAR_COLOR[0] = red;
        CLEAR_COLOR[1] = green;
        CLEAR_COLOR[2] = blue;
        CLEAR_COLOR[3] = alpha;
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
        SHADER_LIGHTS[0].set(first);
        SHADER_LIGHTS[1].set(second);
    }
}
