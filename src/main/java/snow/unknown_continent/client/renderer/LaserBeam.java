/*
 * Draws a laser as a flat textured strip between two points that turns around its own axis to face
 * the camera, with optional square caps at one or both ends. Each public overload fills in
 * defaults and passes to the next, ending at the full draw(). That method skips near-invisible
 * beams, clamps alpha and chooses the render type before calling drawInternal(). drawInternal()
 * builds the strip from a sideways vector, writes it with both windings and then draws any caps
 * through VoidHijackerRenderer.drawLaserCap(). textureFor() picks an animation frame from a tick
 * count so renderers can cycle textures over time.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public final class LaserBeam {
    /**
     * Default cap size as a multiple of beam width: a beam 0.5 wide gets caps 1.0 across.
     */
    public static final float CAP_SCALE = 2.0F;
    public static final ResourceLocation CAP_TEXTURE = VoidHijackerRenderer.LASER_CAP_TEXTURE;
    private static final ResourceLocation[] TEXTURES = VoidHijackerRenderer.LASER_TEXTURES;

    private LaserBeam() {}

    /**
     * floorMod keeps the index in [0, length) even for negative ticks: with 4 frames, tick 5 gives
     * frame 1 and tick -1 gives frame 3. TEXTURES must be non-empty, because floorMod by zero
     * throws ArithmeticException.
     */
    public static ResourceLocation textureFor(int lifetimeTick) {
        int frameCount = TEXTURES.length;
        return TEXTURES[Math.floorMod(lifetimeTick, frameCount)];
    }

    /**
     * Uses the default cap texture, draws caps at both ends, repeats the texture once per block
     * along the beam and leaves cap size to the next overload.
     */
    public static void draw(
            final MultiBufferSource bufferSource,
            final Matrix4f pose,
            final Matrix3f normal,
            final Vec3 start,
            final Vec3 end,
            final float width,
            final Vec3 cameraOffset,
            final ResourceLocation texture,
            final float alpha,
            final boolean additive) {
        draw(bufferSource, pose, normal, start, end, width, cameraOffset, texture, alpha, additive, CAP_TEXTURE, true, true, 1.0F);
    }

    /**
     * Takes explicit cap and tiling settings and uses CAP_SCALE for the cap size.
     */
    public static void draw(
            final MultiBufferSource bufferSource,
            final Matrix4f pose,
            final Matrix3f normal,
            final Vec3 start,
            final Vec3 end,
            final float width,
            final Vec3 cameraOffset,
            final ResourceLocation texture,
            final float alpha,
            final boolean additive,
            final ResourceLocation capTexture,
            final boolean drawStartCap,
            final boolean drawEndCap,
            final float vTilesPerBlock) {
        draw(bufferSource, pose, normal, start, end, width, cameraOffset, texture, alpha, additive, capTexture, drawStartCap, drawEndCap, vTilesPerBlock, CAP_SCALE);
    }

    public static void draw(
            final MultiBufferSource bufferSource,
            final Matrix4f pose,
            final Matrix3f normal,
            final Vec3 start,
            final Vec3 end,
            final float width,
            final Vec3 cameraOffset,
            final ResourceLocation texture,
            final float alpha,
            final boolean additive,
            final ResourceLocation capTexture,
            final boolean drawStartCap,
            final boolean drawEndCap,
            final float vTilesPerBlock,
            final float capScale) {
        // A beam this faint returns before anything is queued, so neither the strip nor its caps
        // are drawn.
        if (alpha <= 0.004f) {
            return;
        }
        // Only the upper bound needs clamping, because the check above already rules out values at
        // or below 0.004.
        final float clampedAlpha = Math.min(1.0F, alpha);
        final RenderType type = ModRenderTypes.eyesTranslucentDepthWrite(texture);
        drawInternal(bufferSource, pose, normal, start, end, width, cameraOffset, texture, clampedAlpha, type, capTexture, drawStartCap, drawEndCap, vTilesPerBlock, capScale);
    }

    /**
     * Shortest form: full alpha, with every cap and tiling setting left to the longer overloads.
     */
    public static void draw(
            final MultiBufferSource bufferSource,
            final Matrix4f pose,
            final Matrix3f normal,
            final Vec3 start,
            final Vec3 end,
            final float width,
            final Vec3 cameraOffset,
            final ResourceLocation texture) {
        draw(bufferSource, pose, normal, start, end, width, cameraOffset, texture, 1.0F, true);
    }

    /**
     * Draws one cap on its own, with no strip. A null texture or a size of 0.001 or less draws
     * nothing.
     */
    public static void drawCap(
            final MultiBufferSource bufferSource,
            final Matrix4f pose,
            final Matrix3f normal,
            final Vec3 cameraOffset,
            final Vec3 center,
            final float size,
            final ResourceLocation texture) {
        if (texture == null || size <= 0.001F) {
            return;
        }
        VertexConsumer capBuffer = bufferSource.m_6299_(ModRenderTypes.eyesTranslucentDepthWrite(texture));
        VoidHijackerRenderer.drawLaserCap(capBuffer, pose, normal, cameraOffset, center, size);
    }

    /**
     * Expects alpha already clamped and a render type already chosen, so it only builds geometry.
     */
    private static void drawInternal(
            final MultiBufferSource bufferSource,
            final Matrix4f pose,
            final Matrix3f normal,
            final Vec3 start,
            final Vec3 end,
            final float width,
            final Vec3 cameraOffset,
            final ResourceLocation texture,
            final float alpha,
            final RenderType renderType,
            final ResourceLocation capTexture,
            final boolean drawStartCap,
            final boolean drawEndCap,
            final float vTilesPerBlock,
            final float capScale) {
        // Checked here rather than in draw(), so every overload passes through it. A beam this
        // thin draws neither the strip nor its caps.
        if (width <= 0.001F) {
            return;
        }
        // If start and end coincide, the normalised axis is the zero vector and the cross product
        // below comes out zero, which ends the draw.
        Vec3 axis = end.m_82546_(start).m_82541_();
        Vec3 toCamera = cameraOffset.m_82546_(start);
        // The cross product is perpendicular to both the beam and the line to the camera, so the
        // strip lies flat toward the viewer. It comes out near zero when the camera sits on the
        // beam's line, and then nothing is drawn.
        Vec3 right = axis.m_82537_(toCamera);
        if (right.m_82556_() < 1.0E-6) {
            return;
        }

        // Half the width on each side, so p0 to p1 spans the full width.
        right = right.m_82541_().m_82490_((double) width * 0.5);
        VertexConsumer buffer = bufferSource.m_6299_(renderType);
        float length = (float) start.m_82554_(end);
        // V runs from 0 at the start to length times tiling at the end: a 10-block beam with
        // tiling 1.0 ends at v = 10.
        float v1 = length * vTilesPerBlock;

        Vec3 p0 = start.m_82546_(right);
        Vec3 p1 = start.m_82549_(right);
        Vec3 p2 = end.m_82549_(right);
        Vec3 p3 = end.m_82546_(right);

        // The corners go around the strip: start left, start right, end right, end left.
        vertex(buffer, pose, normal, p0, 0.0f, 0.0f, alpha);
        vertex(buffer, pose, normal, p1, 1.0f, 0.0f, alpha);
        vertex(buffer, pose, normal, p2, 1.0f, v1, alpha);
        vertex(buffer, pose, normal, p3, 0.0f, v1, alpha);

        // The same corners in reverse order form a second face with the opposite winding, so the
        // strip still shows when back faces are culled.
        vertex(buffer, pose, normal, p3, 0.0f, v1, alpha);
        vertex(buffer, pose, normal, p2, 1.0f, v1, alpha);
        vertex(buffer, pose, normal, p1, 1.0f, 0.0f, alpha);
        vertex(buffer, pose, normal, p0, 0.0f, 0.0f, alpha);

        // Both caps share one buffer of the cap render type. capSize is width times capScale:
        // width 0.4 with scale 3.5 gives 1.4.
        if (capTexture != null && capScale > 0.0F && (drawStartCap || drawEndCap)) {
            VertexConsumer capBuffer = bufferSource.m_6299_(ModRenderTypes.eyesTranslucentDepthWrite(capTexture));
            float capSize = width * capScale;
            if (drawStartCap) {
                VoidHijackerRenderer.drawLaserCap(capBuffer, pose, normal, cameraOffset, start, capSize);
            }
            if (drawEndCap) {
                VoidHijackerRenderer.drawLaserCap(capBuffer, pose, normal, cameraOffset, end, capSize);
            }
        }
    }

    /**
     * The vertex colour is white, so the texture shows unchanged and only alpha varies. Light is a
     * fixed packed value rather than the caller's light, and the normal is +Y passed through the
     * normal matrix.
     */
    private static void vertex(
            final VertexConsumer buffer,
            final Matrix4f pose,
            final Matrix3f normal,
            final Vec3 pos,
            final float u,
            final float v,
            final float alpha) {
        buffer.m_252986_(pose, (float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_)
            .m_85950_(1.0F, 1.0F, 1.0F, alpha)
            .m_7421_(u, v)
            .m_86008_(OverlayTexture.f_118083_)
            .m_85969_(15728880)
            .m_252939_(normal, 0.0F, 1.0F, 0.0F)
            .m_5752_();
    }
}
