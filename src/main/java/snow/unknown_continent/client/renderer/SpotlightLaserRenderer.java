/*
 * Draws a SpotlightLaserEntity as a beam from the entity's origin to its endOffset, with a cap at
 * the far end only. A second muzzle cap is drawn at the start, nudged slightly toward the camera.
 * The width, alpha and texture frame all come from the entity for the current partial tick. The
 * end cap and muzzle cap both scale with alpha as well as width.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import snow.unknown_continent.common.entity.SpotlightLaserEntity;

public class SpotlightLaserRenderer extends EntityRenderer<SpotlightLaserEntity> {
    /**
     * Multiplied by alpha before use: width 0.4 at alpha 0.5 gives an end cap of 0.4 × 3.5 × 0.5 =
     * 0.7.
     */
    private static final float CAP_SCALE = 3.5F;
    private static final float MUZZLE_CAP_SCALE = 2.0F;
    /* Distance the muzzle cap is pulled toward the camera. */
    private static final double CAP_CAMERA_BIAS = 0.012;

    public SpotlightLaserRenderer(final EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.0F;
    }

    @Override
    public ResourceLocation m_5478_(final SpotlightLaserEntity entity) {
        return LaserBeam.textureFor(entity.f_19797_);
    }

    @Override
    public void m_7392_(
            final SpotlightLaserEntity entity,
            final float yaw,
            final float partial,
            final PoseStack poseStack,
            final MultiBufferSource bufferSource,
            final int packedLight) {
        final float width = entity.currentWidth(partial);
        if (width <= 0.005F) {
            return;
        }

        final Vec3 end = entity.endOffset();
        if (end.m_82556_() < 1.0E-6) {
            return;
        }

        final Vec3 start = Vec3.f_82478_;
        // The camera position relative to the entity, matching the entity-origin space of the pose
        // stack.
        final Vec3 cameraOffset = this.f_114476_.f_114358_.m_90583_().m_82546_(entity.m_20182_());
        final ResourceLocation texture = LaserBeam.textureFor(entity.f_19797_);
        final Matrix4f pose = poseStack.m_85850_().m_252922_();
        final Matrix3f normal = poseStack.m_85850_().m_252943_();
        final float alpha = entity.currentAlpha(partial);
        /* Beam with an end cap only; the muzzle cap at the start is drawn separately. */
        LaserBeam.draw(
            bufferSource,
            pose,
            normal,
            start,
            end,
            width,
            cameraOffset,
            texture,
            alpha,
            true,
            LaserBeam.CAP_TEXTURE,
            false,
            true,
            1.0F,
            CAP_SCALE * alpha
        );
        // The muzzle cap is sized width × 2 × alpha. It is drawn even when LaserBeam.draw skipped
        // the beam for low alpha; only drawCap's own size check stops it.
        final Vec3 muzzleCenter = muzzleCapCenter(start, cameraOffset);
        LaserBeam.drawCap(
            bufferSource,
            pose,
            normal,
            cameraOffset,
            muzzleCenter,
            width * MUZZLE_CAP_SCALE * alpha,
            LaserBeam.CAP_TEXTURE
        );
    }

    /**
     * Moves the start 0.012 blocks toward the camera. When the camera sits at the start, there is
     * no direction to move in, so the start is returned unchanged.
     */
    private static Vec3 muzzleCapCenter(final Vec3 start, final Vec3 cameraOffset) {
        final Vec3 toCamera = cameraOffset.m_82546_(start);
        if (toCamera.m_82556_() < 1.0E-6) {
            return start;
        }

        return start.m_82549_(toCamera.m_82541_().m_82490_(CAP_CAMERA_BIAS));
    }
}
