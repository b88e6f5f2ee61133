/*
 * Draws chosen entities a second time into a separate mask render target, so a later pass can tell
 * which pixels to desaturate. Each frame, beginFrame clears the mask to transparent black, capture
 * re-renders each entity into it with GrayscaleMaskState marking the capture, and endFrame resets
 * that state. shareSceneDepth attaches the main target's depth texture to the mask, so mask
 * drawing is hidden behind world geometry; static flags remember which depth texture was tried and
 * whether the attach worked. Any failure during capture sets broken, which stops further captures
 * until resetBroken.
 */
package snow.unknown_continent.client.render;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import snow.unknown_continent.UnknownContinent;

public final class GrayscaleMaskRenderer {

    public static final ResourceLocation SHADER_ID =
            new ResourceLocation("unknown_continent", "grayscale_mask");

    /**
     * Passed to the clear call so that only colour is wiped; the mask's depth stays as it is,
     * which matters once the mask shares the world depth.
     */
    private static final int CLEAR_COLOR_ONLY = 0x00004000;
    private static final int LINEAR = 0x2601;
    private static final int NEAREST = 0x2600;
    private static final int GL_FRAMEBUFFER = 0x8D40;
    private static final int GL_DEPTH_STENCIL_ATTACHMENT = 0x821A;
    private static final int GL_DEPTH_ATTACHMENT = 0x8D00;
    private static final int GL_TEXTURE_2D = 0x0DE1;
    private static final int GL_FRAMEBUFFER_COMPLETE = 0x8CD5;

    private static final float CLEAR_R = 0f;
    private static final float CLEAR_G = 0f;
    private static final float CLEAR_B = 0f;
    private static final float CLEAR_A = 0f;

    /**
     * Set once the mask has been cleared this frame, so capture clears it lazily only when
     * beginFrame could not.
     */
    private static boolean clearedThisFrame;
    private static boolean broken;
    private static boolean sharedDepth;
    private static boolean depthAttached;
    /**
     * The depth texture id that shareSceneDepth last tried; -1 means none, so the next call always
     * attempts the attach. Example: if the main target later reports depth id 7 while this holds
     * 5, the ids differ and a new attach is made.
     */
    private static int depthTriedFor = -1;

    private GrayscaleMaskRenderer() {
    }

    public static boolean isReady() {
        return !broken && shader() != null;
    }

    public static boolean isBroken() {
        return broken;
    }

    /**
     * Clears the failure flag and forgets the attachment so the next shareSceneDepth tries again;
     * GrayscalePostProcessor.setup calls this each time it rebuilds the chain.
     */
    public static void resetBroken() {
        broken = false;
        clearedThisFrame = false;
        depthAttached = false;
        depthTriedFor = -1;
    }

    public static boolean shareSceneDepth(RenderTarget mask) {
        return shareSceneDepth(mask, false);
    }

    /**
     * force skips the cache check below. Returns whether the mask now uses the main depth. A depth
     * id of zero or less means the main target has no depth texture, so sharing is recorded as
     * off.
     */
    private static boolean shareSceneDepth(RenderTarget mask, boolean force) {
        if (mask == null) {
            return false;
        }
        RenderTarget main = Minecraft.m_91087_().m_91385_();
        int mainDepth = main.m_83980_();
        if (mainDepth <= 0) {
            sharedDepth = false;
            return false;
        }
        if (!force && depthTriedFor == mainDepth) {
            return sharedDepth;
        }
        // Recorded before the attempt, so a failed attach is not retried every frame for the same
        // depth texture; the cached false is returned instead.
        depthTriedFor = mainDepth;
        try {
            com.mojang.blaze3d.systems.RenderSystem.assertOnRenderThreadOrInit();
            // The mask gets a stencil too when the main target has one, so that it matches the
            // combined depth-stencil attachment point chosen below.
            if (main.isStencilEnabled()) {
                mask.enableStencil();
            }
            // The attach call acts on the currently bound framebuffer, so the mask is bound first.
            // The main target is rebound right after the status check so that world drawing
            // returns to it.
            mask.m_83947_(true);
            GlStateManager._glFramebufferTexture2D(
                    GL_FRAMEBUFFER,
                    main.isStencilEnabled() ? GL_DEPTH_STENCIL_ATTACHMENT : GL_DEPTH_ATTACHMENT,
                    GL_TEXTURE_2D, mainDepth, 0);
            int status = GlStateManager.glCheckFramebufferStatus(GL_FRAMEBUFFER);
            main.m_83947_(true);
            if (status != GL_FRAMEBUFFER_COMPLETE) {
                sharedDepth = false;
                UnknownContinent.LOGGER.warn("[grayscale] could not attach the world depth to the mask "
                        + "(status {}); occlusion may be wrong", status);
                return false;
            }
            // Logs only the first success, not each later re-attach.
            if (!depthAttached) {
                UnknownContinent.LOGGER.info("[grayscale] mask now shares the world depth buffer "
                                + "(main {}x{}, mask {}x{}, depth texture {})",
                        main.f_83915_, main.f_83916_, mask.f_83915_, mask.f_83916_, mainDepth);
            }
            sharedDepth = true;
            depthAttached = true;
            return true;
        } catch (Throwable t) {
            sharedDepth = false;
            Minecraft.m_91087_().m_91385_().m_83947_(true);
            UnknownContinent.LOGGER.error(
                    "[grayscale] sharing the world depth failed; occlusion may be wrong", t);
            return false;
        }
    }

    public static boolean hasSharedDepth() {
        return sharedDepth;
    }

    public static void endFrame() {
        GrayscaleMaskState.reset();
    }

    /**
     * Clears the mask once per frame and resets the capture state; a null mask still gets the
     * state reset. If the clear throws, clearedThisFrame stays false and capture retries the
     * clear.
     */
    public static void beginFrame(@Nullable RenderTarget mask) {
        clearedThisFrame = false;
        GrayscaleMaskState.reset();
        if (mask == null) {
            return;
        }
        try {
            mask.m_83947_(true);
            RenderSystem.clearColor(CLEAR_R, CLEAR_G, CLEAR_B, CLEAR_A);
            RenderSystem.clear(CLEAR_COLOR_ONLY, Minecraft.f_91002_);
            mask.m_83936_(NEAREST);
            clearedThisFrame = true;
        } catch (Throwable ignored) {
        } finally {
            // Rebinds the main target on every path, including when the clear failed.
            Minecraft.m_91087_().m_91385_().m_83947_(true);
        }
    }

    /**
     * Skips when the renderer is broken, when any input is null, or when the shader is not loaded.
     * Any throwable marks the renderer broken until resetBroken. The finally block always resets
     * the capture depth and rebinds the main target.
     */
    public static void capture(RenderTarget mask, Entity entity, EntityRenderer<?> renderer,
                               PoseStack poseStack, float partialTick, int packedLight) {
        if (broken || mask == null || renderer == null || !isReady()) {
            return;
        }
        try {
            ensureSharedDepth(mask);
            mask.m_83947_(true);
            // Fallback clear for a frame in which beginFrame did not succeed.
            if (!clearedThisFrame) {
                clearedThisFrame = true;
                RenderSystem.clearColor(CLEAR_R, CLEAR_G, CLEAR_B, CLEAR_A);
                RenderSystem.clear(CLEAR_COLOR_ONLY, Minecraft.f_91002_);
                mask.m_83936_(NEAREST);
            }
            reRenderInto(entity, renderer, poseStack, partialTick, packedLight);
        } catch (Throwable t) {
            broken = true;
            UnknownContinent.LOGGER.error("[grayscale] mask capture failed; faded mobs "
                    + "will render in full colour from now on", t);
        } finally {
            GrayscaleMaskState.reset();
            Minecraft.m_91087_().m_91385_().m_83947_(true);
        }
    }

    public static void releaseSceneDepth(@Nullable RenderTarget mask) {
    }

    /**
     * Forces a re-attach when sharing is recorded as on but the attachment flag is off, which is
     * the state resetBroken leaves behind.
     */
    private static void ensureSharedDepth(RenderTarget mask) {
        if (sharedDepth && !depthAttached) {
            depthTriedFor = -1;
            shareSceneDepth(mask, true);
        }
    }

    /**
     * Wraps the draw in GrayscaleMaskState begin and release so the RenderLivingEvent.Pre handler
     * ignores this nested render. The buffer source is flushed afterwards, so the batched vertices
     * are drawn while the mask is still bound.
     */
    private static void reRenderInto(Entity entity, EntityRenderer<?> renderer, PoseStack poseStack,
                                     float partialTick, int packedLight) {
        Minecraft mc = Minecraft.m_91087_();
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        GrayscaleMaskState.begin();
        try {
            ((EntityRenderer<Entity>) renderer).m_7392_(entity, entity.m_5675_(partialTick), partialTick,
                    poseStack, buffers, packedLight);
        } finally {
            GrayscaleMaskState.release();
            buffers.m_109911_();
        }
    }

    public static void restoreNearestFilter(@Nullable RenderTarget mask) {
        if (mask != null) {
            mask.m_83936_(NEAREST);
        }
    }

    /**
     * Looks up the mask shader by SHADER_ID; returns null while no game renderer exists or when no
     * shader is registered under that id.
     */
    @Nullable
    public static ShaderInstance shader() {
        GameRenderer gameRenderer = Minecraft.m_91087_().f_91063_;
        return gameRenderer == null ? null : gameRenderer.m_172734_(SHADER_ID.toString());
    }
}
