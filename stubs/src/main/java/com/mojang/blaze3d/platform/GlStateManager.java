// Stand-in for Mojang's Blaze3D: com.mojang.blaze3d.platform.GlStateManager.
package com.mojang.blaze3d.platform;

import com.mojang.blaze3d.pipeline.RenderTarget;

/** The GL calls the game makes, acting on the bound RenderTarget's kept state. */
public final class GlStateManager {
    public static final int GL_COLOR_BUFFER_BIT = 0x4000;
    public static final int GL_COLOR_ATTACHMENT0 = 0x8CE0;
    public static final int GL_DEPTH_ATTACHMENT = 0x8D00;
    public static final int GL_FRAMEBUFFER_COMPLETE = 0x8CD5;
    public static final int GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT = 0x8CD6;

    private GlStateManager() {
    }

    /**
     * target, texTarget and level are ignored, which real GL honours.
     */
    public static void _glFramebufferTexture2D(int target, int attachment, int texTarget, int texture, int level) {
        RenderTarget.bound().attach(attachment, texture);
    }

    /** Complete when the bound target has a colour texture and every attachment names a texture. */
    public static int glCheckFramebufferStatus(int target) {
        RenderTarget bound = RenderTarget.bound();
        if (bound == null || bound.getColorTextureId() <= 0) {
            return GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT;
        }
        for (int texture : bound.attachments().values()) {
            if (texture <= 0) {
                return GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT;
            }
        }
        return GL_FRAMEBUFFER_COMPLETE;
    }

    public enum SourceFactor {
        ONE, SRC_ALPHA
    }

    public enum DestFactor {
        ZERO, ONE
    }
}
