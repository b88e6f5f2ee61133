/*
 * Draws a spinning, glowing cube projectile with a fading ribbon trail that faces the camera. Each
 * render call first builds the trail from the entity's stored samples, placed relative to its
 * interpolated position. It then scales the cube up over its first 13 ticks, spins it, and emits
 * three nested cubes: two glow shells and a solid core. Every vertex goes out with full packed
 * light and no overlay, so world lighting does not darken it. Cube faces go through drawCube and
 * quad, and trail quads go through trailVertex.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.common.entity.InvasionBulletEntity;

public class InvasionBulletRenderer extends EntityRenderer<InvasionBulletEntity> {
    private static final ResourceLocation TEXTURE_CORE = UnknownContinent.id("textures/entity/invasion_bullet_white.png");
    private static final ResourceLocation TEXTURE_GLOW = UnknownContinent.id("textures/entity/invasion_bullet_white_glow.png");

    private static final float SIZE_SCALE = 0.65F;
    /**
     * Sizes are edge lengths that drawCube halves; this one equals SIZE_SCALE × 0.35 (0.65 × 0.35
     * ≈ 0.2275).
     */
    private static final float CORE_SIZE = 0.22749999F;
    /**
     * Negative size means drawCube mirrors every vertex through the centre, which reverses each
     * quad's winding compared with the core; the magnitude is 0.65 × 0.5.
     */
    private static final float GLOW_SIZE = -0.325F;
    /**
     * 0.65 × 0.55, slightly larger than the inner glow shell so the two layers do not coincide.
     */
    private static final float GLOW_SIZE_OUTER = -0.3575F;
    private static final RenderType CORE_RENDER_TYPE = RenderType.m_110458_(TEXTURE_CORE);
    private static final RenderType GLOW_RENDER_TYPE = RenderType.m_110488_(TEXTURE_GLOW);
    /**
     * Applied after the scale, so this one-sixteenth-block drop shrinks along with the cube while
     * it grows in.
     */
    private static final double CUBE_Y_OFFSET = -0.0625;
    private static final float ROTATION_SPEED = 5.0F;

    public InvasionBulletRenderer(EntityRendererProvider.Context context) {
        super(context);
        // A zero shadow radius means the projectile casts no ground shadow.
        this.f_114477_ = 0.0F;
    }

    @Override
    public ResourceLocation m_5478_(InvasionBulletEntity entity) {
        return TEXTURE_CORE;
    }

    @Override
    public void m_7392_(InvasionBulletEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        // The trail is drawn before the push, so it uses the unscaled, unrotated entity-relative
        // pose and still shows while progress is zero.
        renderTrail(entity, partialTicks, poseStack, bufferSource);

        poseStack.m_85836_();
        float progress = getProgress(entity, partialTicks);
        // At age 0 (tick 0, partial 0) the scale is zero, so nothing is drawn and the pushed pose
        // is popped to keep the stack balanced; the base render is skipped in this case.
        if (progress <= 0.0F) {
            poseStack.m_85849_();
            return;
        }
        poseStack.m_85841_(progress, progress, progress);
        poseStack.m_85837_(0.0, CUBE_Y_OFFSET, 0.0);

        /*
         * 纯视觉旋转（角度制，每 tick 5 度）：
         * - 先绕 Y，再绕 Z，再绕 X(反向)
         */
        float angle = (entity.f_19797_ + partialTicks) * ROTATION_SPEED;
        // At 5 degrees per tick, each axis completes a turn every 72 ticks.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(angle));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(angle));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-angle));

        // The pose is captured after all rotations, so all three cubes share one transform.
        Matrix4f pose = poseStack.m_85850_().m_252922_();

        // Render outer glow
        VertexConsumer outerGlow = bufferSource.m_6299_(GLOW_RENDER_TYPE);
        // The largest shell is drawn first, then the inner shell, then the core, each with a
        // freshly requested buffer.
        drawCube(outerGlow, pose, GLOW_SIZE_OUTER);

        // Render inner glow
        VertexConsumer innerGlow = bufferSource.m_6299_(GLOW_RENDER_TYPE);
        drawCube(innerGlow, pose, GLOW_SIZE);

        // Render solid core
        VertexConsumer core = bufferSource.m_6299_(CORE_RENDER_TYPE);
        drawCube(core, pose, CORE_SIZE);

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    private void renderTrail(InvasionBulletEntity entity, float partialTicks, PoseStack poseStack,
                             MultiBufferSource bufferSource) {
        List<InvasionBulletEntity.TrailSample> trail = entity.trailSamples;
        // At least two samples are needed to form one segment.
        if (trail.size() < 2) {
            return;
        }

        // This is the interpolated position where the entity is drawn this frame; the pose stack
        // is centred there, so the samples are made relative to it.
        Vec3 renderPos = new Vec3(
                Mth.m_14139_(partialTicks, entity.f_19790_, entity.m_20185_()),
                Mth.m_14139_(partialTicks, entity.f_19791_, entity.m_20186_()),
                Mth.m_14139_(partialTicks, entity.f_19792_, entity.m_20189_())
        );
        Vec3 cameraPos = this.f_114476_.f_114358_.m_90583_();

        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110488_(TEXTURE_GLOW));
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();

        for (int i = 0; i < trail.size() - 1; i++) {
            InvasionBulletEntity.TrailSample start = trail.get(i);
            InvasionBulletEntity.TrailSample end = trail.get(i + 1);

            Vec3 p0 = new Vec3(start.x(), start.y(), start.z()).m_82546_(renderPos);
            Vec3 p1 = new Vec3(end.x(), end.y(), end.z()).m_82546_(renderPos);
            Vec3 segment = p1.m_82546_(p0);
            // Near-zero segments are skipped because the normalize step below would have no
            // direction to work with.
            if (segment.m_82556_() < 1.0E-8) {
                continue;
            }

            // Adding renderPos back turns p0 into a world point, so view runs from the segment
            // start to the camera.
            Vec3 view = cameraPos.m_82546_(p0.m_82549_(renderPos));
            // The cross product is perpendicular to both the segment and the view, so the ribbon
            // widens sideways as seen from the camera; it vanishes when looking straight along the
            // segment, hence the skip.
            Vec3 side = segment.m_82541_().m_82537_(view);
            if (side.m_82556_() < 1.0E-6) {
                continue;
            }

            float age = entity.f_19797_ + partialTicks - start.tick();
            // The fade follows the age of the segment's start sample and goes linearly to zero
            // over 5 ticks; for example, age 2.5 gives fade 0.5 and half-width 0.16 × 0.5 × 0.5 =
            // 0.04, a ribbon 0.08 wide.
            float fade = Mth.m_14036_(1.0F - (age / 5.0F), 0.0F, 1.0F);
            float width = 0.16F * fade * 0.5F;
            side = side.m_82541_().m_82490_(width);

            Vec3 a0 = p0.m_82546_(side);
            Vec3 a1 = p0.m_82549_(side);
            Vec3 b0 = p1.m_82546_(side);
            Vec3 b1 = p1.m_82549_(side);

            // Offsetting each end by ±side makes the quad; u runs across the ribbon and v runs
            // along it.
            trailVertex(consumer, pose, normal, a0, 0.0F, 0.0F);
            trailVertex(consumer, pose, normal, a1, 1.0F, 0.0F);
            trailVertex(consumer, pose, normal, b1, 1.0F, 1.0F);
            trailVertex(consumer, pose, normal, b0, 0.0F, 1.0F);

            // The same quad is emitted again in reverse order, so the ribbon shows from both
            // sides.
            trailVertex(consumer, pose, normal, b0, 0.0F, 1.0F);
            trailVertex(consumer, pose, normal, b1, 1.0F, 1.0F);
            trailVertex(consumer, pose, normal, a1, 1.0F, 0.0F);
            trailVertex(consumer, pose, normal, a0, 0.0F, 0.0F);
        }
    }

    private static void trailVertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, Vec3 pos,
                                    float u, float v) {
        // Full packed light and no overlay are used, with the normal fixed at +Y and passed
        // through the pose's normal matrix.
        consumer.m_252986_(pose, (float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_)
                .m_85950_(1.0F, 1.0F, 1.0F, 1.0F)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_252939_(normal, 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    private static float getProgress(InvasionBulletEntity entity, float partialTicks) {
        float age = entity.f_19797_ + partialTicks;
        // This is a quadratic ease-out over 13 ticks: age 6.5 gives t = 0.5 and a scale of 1 −
        // 0.25 = 0.75, and from 13 ticks on the scale stays 1.
        if (age <= 13.0F) {
            float t = Math.min(1.0F, age / 13.0F);
            return 1.0F - ((1.0F - t) * (1.0F - t));
        }
        return 1.0F;
    }

    private static void drawCube(VertexConsumer consumer, Matrix4f pose, float s) {
        // h is half the edge; a negative s flips the sign of every coordinate.
        float h = s / 2.0F;
        // Front Face
        quad(consumer, pose, -h, -h, h, h, -h, h, h, h, h, -h, h, h);
        // Back Face
        quad(consumer, pose, -h, -h, -h, -h, h, -h, h, h, -h, h, -h, -h);
        // Top Face
        quad(consumer, pose, -h, h, -h, -h, h, h, h, h, h, h, h, -h);
        // Bottom Face
        quad(consumer, pose, -h, -h, -h, h, -h, -h, h, -h, h, -h, -h, h);
        // Right Face
        quad(consumer, pose, h, -h, -h, h, h, -h, h, h, h, h, -h, h);
        // Left Face
        quad(consumer, pose, -h, -h, -h, -h, -h, h, -h, h, h, -h, h, -h);
    }

    private static void quad(VertexConsumer consumer, Matrix4f pose,
                             float v10, float v11, float v12,
                             float v20, float v21, float v22,
                             float v30, float v31, float v32,
                             float v40, float v41, float v42) {
        // All four corners share the normal (0,0,1) whatever the face, and the UVs run (0,0),
        // (0,1), (1,1), (1,0), so each face maps the whole texture.
        consumer.m_252986_(pose, v10, v11, v12).m_85950_(1.0F, 1.0F, 1.0F, 1.0F).m_7421_(0.0F, 0.0F)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880).m_5601_(0.0F, 0.0F, 1.0F).m_5752_();
        consumer.m_252986_(pose, v20, v21, v22).m_85950_(1.0F, 1.0F, 1.0F, 1.0F).m_7421_(0.0F, 1.0F)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880).m_5601_(0.0F, 0.0F, 1.0F).m_5752_();
        consumer.m_252986_(pose, v30, v31, v32).m_85950_(1.0F, 1.0F, 1.0F, 1.0F).m_7421_(1.0F, 1.0F)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880).m_5601_(0.0F, 0.0F, 1.0F).m_5752_();
        consumer.m_252986_(pose, v40, v41, v42).m_85950_(1.0F, 1.0F, 1.0F, 1.0F).m_7421_(1.0F, 0.0F)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880).m_5601_(0.0F, 0.0F, 1.0F).m_5752_();
    }
}
