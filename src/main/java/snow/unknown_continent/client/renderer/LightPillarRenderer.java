/*
 * Renders a LightPillarEntity as a single laser beam from the entity's own position to its
 * laserEnd point. The texture frame follows the entity's tick count, and the width comes from the
 * current radius and alpha. A near-zero width skips drawing.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import snow.unknown_continent.common.entity.LightPillarEntity;

public class LightPillarRenderer extends EntityRenderer<LightPillarEntity> {
    public LightPillarRenderer(final EntityRendererProvider.Context context) {
        super(context);
        // Sets the inherited float field to zero in place of its default.
        this.f_114477_ = 0.0F;
    }

    @Override
    public ResourceLocation m_5478_(final LightPillarEntity entity) {
        return LaserBeam.textureFor(entity.f_19797_);
    }

    @Override
    public void m_7392_(
            final LightPillarEntity entity,
            final float yaw,
            final float partial,
            final PoseStack poseStack,
            final MultiBufferSource bufferSource,
            final int packedLight) {
        float currentRadius = entity.currentRadius(partial);
        float alpha = entity.currentAlpha(partial);
        // The beam width shrinks with alpha, clamped to [0, 1].
        float alphaClamped = Mth.m_14036_(alpha, 0.0F, 1.0F);
        // The width is the diameter scaled by alpha: radius 1.5 at alpha 0.5 gives a width of 1.5.
        // Alpha only narrows the beam here, because the draw call below uses full alpha.
        float width = currentRadius * 2.0F * alphaClamped;
        if (width <= 0.01F) {
            return;
        }
        // The pose stack is already at the entity's position during entity rendering, so the beam
        // starts at the origin, and the end point and camera are made relative to the entity.
        Vec3 start = Vec3.f_82478_;
        Vec3 end = entity.laserEnd().m_82546_(entity.m_20182_());
        Vec3 cam = this.f_114476_.f_114358_.m_90583_().m_82546_(entity.m_20182_());
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        // The short overload gives alpha 1 with both caps at the default cap scale, so the caps
        // shrink with the width as alpha falls.
        LaserBeam.draw(bufferSource, pose, normal, start, end, width, cam, LaserBeam.textureFor(entity.f_19797_));
    }
}
