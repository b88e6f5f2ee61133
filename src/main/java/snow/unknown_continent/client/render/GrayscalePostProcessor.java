/*
 * Owns the post-processing chain loaded from desaturate.json and its grayscalemask target, which
 * GrayscaleMaskRenderer draws into. setup rebuilds the chain at the main target's size and shares
 * the world depth with the mask. resizeIfNeeded rebuilds the chain when the size changes, and
 * process runs it once per frame and then restores render state for later drawing. A failed build
 * sets chainBroken and nulls the chain and mask; a failure while running shuts the chain down and
 * sets chainBroken too.
 */
package snow.unknown_continent.client.render;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderSystem;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;

import snow.unknown_continent.UnknownContinent;

public final class GrayscalePostProcessor {

    private static final ResourceLocation CHAIN =
            new ResourceLocation("unknown_continent", "shaders/post/desaturate.json");

    private static final String MASK_TARGET = "grayscalemask";

    @Nullable
    private static PostChain chain;
    @Nullable
    private static RenderTarget mask;
    private static boolean chainBroken;

    /**
     * The size the chain was built for; -1 when none exists, so any real size counts as a change.
     */
    private static int width = -1;
    private static int height = -1;

    private GrayscalePostProcessor() {
    }

    /**
     * Always closes the previous chain first; a zero or negative size leaves nothing built. A
     * missing mask target is thrown as an exception so the catch block handles every failure the
     * same way.
     */
    public static void setup(int mainWidth, int mainHeight) {
        shutdown();
        if (mainWidth <= 0 || mainHeight <= 0) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        RenderTarget main = mc.m_91385_();
        try {
            chain = new PostChain(mc.m_91097_(), mc.m_91098_(), main, CHAIN);
            chain.m_110025_(mainWidth, mainHeight);

            mask = chain.m_110036_(MASK_TARGET);
            if (mask == null) {
                throw new IllegalStateException("the chain has no '" + MASK_TARGET + "' target");
            }

            mask.m_83931_(0f, 0f, 0f, 0f);
            // If the chain gave the mask another size, it is resized to the main size so mask
            // pixels line up with screen pixels.
            if (mask.f_83915_ != mainWidth || mask.f_83916_ != mainHeight) {
                mask.m_83941_(mainWidth, mainHeight, Minecraft.f_91002_);
            }

            // A rebuilt chain gives the mask renderer another chance after an earlier capture
            // failure.
            GrayscaleMaskRenderer.resetBroken();

            GrayscaleMaskRenderer.shareSceneDepth(mask);
            chainBroken = false;
            width = mainWidth;
            height = mainHeight;
            UnknownContinent.LOGGER.info("[grayscale] post-processing ready (main={}x{}, mask={}x{}, "
                            + "sceneDepth={})", mainWidth, mainHeight, mask.f_83915_, mask.f_83916_,
                    GrayscaleMaskRenderer.hasSharedDepth() ? "shared" : "own");
        } catch (Throwable t) {
            chain = null;
            mask = null;
            chainBroken = true;
            width = -1;
            height = -1;
            UnknownContinent.LOGGER.error("[grayscale] the desaturation chain could not be built; "
                    + "faded mobs will render in full colour", t);
        }
    }

    public static void resizeIfNeeded(int mainWidth, int mainHeight) {
        // After a failed build or run, no rebuild is attempted here, even when the size changes.
        if (chain == null && chainBroken) {
            return;
        }
        if (chain == null || mainWidth != width || mainHeight != height) {
            setup(mainWidth, mainHeight);
        }
    }

    /**
     * Closing errors are ignored so the fields are always cleared; chainBroken keeps its value.
     */
    public static void shutdown() {
        if (chain != null) {
            try {
                chain.close();
            } catch (Throwable ignored) {
            }
            chain = null;
        }
        mask = null;
        width = -1;
        height = -1;
    }

    public static boolean isActive() {
        return chain != null && mask != null && !chainBroken && GrayscaleMaskRenderer.isReady();
    }

    /**
     * Any failure disables the chain: shutdown nulls it, and chainBroken stays set so
     * resizeIfNeeded will not rebuild it.
     */
    public static void process(RenderTarget main, float partialTick) {
        if (!isActive()) {
            return;
        }
        try {
            chain.m_110023_(partialTick);
            restoreRenderState(main);
        } catch (Throwable t) {
            UnknownContinent.LOGGER.error("[grayscale] desaturation failed; disabling it", t);
            shutdown();
            chainBroken = true;
        }
    }

    /**
     * Puts the main target, depth and blending back into their default state after the chain's
     * passes, and points texture units 0 and 1 at a plain white texture so later draws do not pick
     * up the chain's textures.
     */
    private static void restoreRenderState(RenderTarget main) {
        main.m_83947_(true);
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.depthFunc(515);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderTexture(0, SAFE_TEXTURE);
        RenderSystem.setShaderTexture(1, SAFE_TEXTURE);
        RenderSystem.setShader(GameRenderer::m_172817_);
    }

    private static final ResourceLocation SAFE_TEXTURE =
            new ResourceLocation("unknown_continent", "textures/render/solid_white.png");

    @Nullable
    public static RenderTarget maskTarget() {
        return mask;
    }
}
