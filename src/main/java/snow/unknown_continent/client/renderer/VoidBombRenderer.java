/*
 * Draws a void bomb in two stages each frame: first a ribbon through the entity's recorded trail
 * samples, then three nested cubes. The cubes are scaled by a spawn-growth factor times the
 * entity's radius multiplier and turned three times by the same angle, which grows with age. The
 * trail is laid out relative to the bomb's interpolated position and narrows as samples age,
 * reaching zero width at five ticks. drawCube and quad build the cube geometry from one pose
 * matrix, captured after all scaling and rotation.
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
import snow.unknown_continent.common.entity.VoidBombEntity;

/**
 * Void bomb projectile renderer.
 *
 * The body is drawn as a spinning core cube inside two glow cubes, with a camera-facing
 * trail behind it. On spawn the size grows with a decelerating quadratic easing.
 */
public class VoidBombRenderer extends EntityRenderer<VoidBombEntity> {

    private static final ResourceLocation TEXTURE_CORE = UnknownContinent.id("textures/entity/void_bomb_core.png");
    private static final ResourceLocation TEXTURE_GLOW = UnknownContinent.id("textures/entity/void_bomb_glow.png");
    private static final float SIZE_SCALE = 0.65f;
    /**
     * This equals 0.65 × 0.35; the two glow sizes below equal 0.65 × -0.5 and 0.65 × -0.55, all as
     * edge lengths before the per-frame scale.
     */
    private static final float CORE_SIZE = 0.22749999f;
    /**
     * A negative size mirrors every corner through the centre in drawCube, so the glow cubes'
     * faces are wound opposite to the core's, while their edge lengths are 0.325 and 0.3575.
     */
    private static final float GLOW_SIZE = -0.325f;
    private static final float GLOW_SIZE_OUTER = -0.3575f;
    private static final RenderType CORE_RENDER_TYPE = RenderType.m_110458_(TEXTURE_CORE);
    private static final RenderType GLOW_RENDER_TYPE = RenderType.m_110488_(TEXTURE_GLOW);
    // Vertical offset applied to the cube after scaling.
    private static final double CUBE_Y_OFFSET = -0.0625;

    /**
     * Degrees per tick for each of the three rotations, which makes a full turn every 72 ticks.
     */
    private static final float ROTATION_SPEED = 5.0f;

    public VoidBombRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.0f;
    }

    @Override
    public ResourceLocation m_5478_(VoidBombEntity entity) {
        return TEXTURE_CORE;
    }

    @Override
    public void m_7392_(VoidBombEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The trail is drawn before any scaling or rotation, so it uses the untouched pose.
        renderTrail(entity, partialTick, poseStack, bufferSource);

        poseStack.m_85836_();
        float progress = getProgress(entity, partialTick);
        // At age 0 the growth factor is 0, so nothing is drawn, and the pose is restored before
        // returning to keep the stack balanced.
        if (progress <= 0.0f) {
            poseStack.m_85849_();
            return;
        }

        // At age 6.5 ticks progress is 0.75, so a radius multiplier of 2 gives a scale of 1.5.
        float visualScale = progress * entity.radiusMultiplier();
        poseStack.m_85841_(visualScale, visualScale, visualScale);
        // Because it comes after the scale, the shift scales too: it moves -0.0625 × visualScale
        // in block units.
        poseStack.m_85837_(0.0, CUBE_Y_OFFSET, 0.0);

        // Including partialTick lets the spin advance smoothly between ticks.
        float angle = (entity.f_19797_ + partialTick) * ROTATION_SPEED;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(angle));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(angle));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-angle));

        // One matrix, taken after all transforms, is shared by the three cubes, so they stay
        // concentric and spin together.
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        VertexConsumer glowOuterBuffer = bufferSource.m_6299_(GLOW_RENDER_TYPE);
        // The outer glow is drawn first, then the inner glow, then the core.
        drawCube(poseStack, glowOuterBuffer, pose, GLOW_SIZE_OUTER);

        VertexConsumer glowBuffer = bufferSource.m_6299_(GLOW_RENDER_TYPE);
        drawCube(poseStack, glowBuffer, pose, GLOW_SIZE);

        VertexConsumer coreBuffer = bufferSource.m_6299_(CORE_RENDER_TYPE);
        drawCube(poseStack, coreBuffer, pose, CORE_SIZE);

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    private void renderTrail(VoidBombEntity entity, float partialTick, PoseStack poseStack,
                             MultiBufferSource bufferSource) {
        List<VoidBombEntity.TrailSample> samples = entity.trailSamples;
        if (samples.size() < 2) return;
        // The position is blended between the previous-tick and current coordinates by
        // partialTick, matching where the entity appears this frame.
        Vec3 entityPos = new Vec3(
                Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()),
                Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()),
                Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_()));
        Vec3 cameraPos = this.f_114476_.f_114358_.m_90583_();

        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110488_(TEXTURE_GLOW));
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();

        for (int i = 0; i < samples.size() - 1; i++) {
            VoidBombEntity.TrailSample s0 = samples.get(i);
            VoidBombEntity.TrailSample s1 = samples.get(i + 1);

            // Each sample is turned into an offset from that blended position so it lines up with
            // the entity-relative pose.
            Vec3 p0 = new Vec3(s0.x(), s0.y(), s0.z()).m_82546_(entityPos);
            Vec3 p1 = new Vec3(s1.x(), s1.y(), s1.z()).m_82546_(entityPos);
            Vec3 segment = p1.m_82546_(p0);
            // Coincident samples give no direction, so that segment is skipped.
            if (segment.m_82556_() < 1.0E-8) continue;

            // Adding entityPos back puts p0 in world space so it can be compared with the world
            // camera position.
            Vec3 toCamera = cameraPos.m_82546_(p0.m_82549_(entityPos));
            // The cross product of the unit segment and the view direction is perpendicular to
            // both, so the quad faces the camera.
            Vec3 offset = segment.m_82541_().m_82537_(toCamera);
            // This is near zero when the camera looks along the segment, and that segment is then
            // skipped.
            if (offset.m_82556_() < 1.0E-6) continue;

            // Width follows the older endpoint's age: at 2 ticks the fade is 0.6, giving a
            // half-width of 0.16 × 0.6 × 0.5 = 0.048; at 5 ticks or older the width is zero.
            float fade = Mth.m_14036_(1.0f - (entity.f_19797_ + partialTick - s0.tick()) / 5.0f, 0.0f, 1.0f);
            offset = offset.m_82541_().m_82490_(0.16f * fade * 0.5f);

            Vec3 a0 = p0.m_82546_(offset);
            Vec3 a1 = p0.m_82549_(offset);
            Vec3 b0 = p1.m_82546_(offset);
            Vec3 b1 = p1.m_82549_(offset);
            // u spans the ribbon's width and v spans one segment, so every segment maps the whole
            // glow texture.
            trailVertex(buffer, pose, normal, a0, 0.0f, 0.0f);
            trailVertex(buffer, pose, normal, a1, 1.0f, 0.0f);
            trailVertex(buffer, pose, normal, b1, 1.0f, 1.0f);
            trailVertex(buffer, pose, normal, b0, 0.0f, 1.0f);

            // Emit the same quad with the opposite winding so the trail remains visible
            // whichever side faces the camera.
            trailVertex(buffer, pose, normal, b0, 0.0f, 1.0f);
            trailVertex(buffer, pose, normal, b1, 1.0f, 1.0f);
            trailVertex(buffer, pose, normal, a1, 1.0f, 0.0f);
            trailVertex(buffer, pose, normal, a0, 0.0f, 0.0f);
        }
    }

    private static void trailVertex(VertexConsumer buffer, Matrix4f m, Matrix3f normal,
                                    Vec3 point, float u, float v) {
        // Every trail vertex gets opaque white colour, full-bright light 0xF000F0 and a fixed up
        // normal through the normal matrix.
        buffer.m_252986_(m, (float) point.f_82479_, (float) point.f_82480_, (float) point.f_82481_)
                .m_85950_(1.0f, 1.0f, 1.0f, 1.0f)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0xF000F0)
                .m_252939_(normal, 0.0f, 1.0f, 0.0f)
                .m_5752_();
    }

    private static float getProgress(VoidBombEntity entity, float partialTick) {
        float ticksExisted = entity.f_19797_ + partialTick;
        // Quadratic ease-out over the first 13 ticks.
        if (ticksExisted <= 13.0f) {
            // At 6.5 ticks sizeT is 0.5 and progress is 1 − 0.25 = 0.75; at 13 ticks it reaches
            // exactly 1, matching the constant returned after that.
            float sizeT = Math.min(1.0f, ticksExisted / 13.0f);
            return 1.0f - (1.0f - sizeT) * (1.0f - sizeT);
        }
        return 1.0f;
    }

    private static void drawCube(PoseStack poseStack, VertexConsumer buffer, Matrix4f matrix, float size) {
        // This is the half-edge: the core's 0.2275 puts its corners at ±0.11375.
        float h = size / 2.0f;
        // Six faces of four corners each, all centred on the origin.
        quad(buffer, matrix, -h, -h,  h,  h, -h,  h,  h,  h,  h, -h,  h,  h);
        quad(buffer, matrix, -h, -h, -h, -h,  h, -h,  h,  h, -h,  h, -h, -h);
        quad(buffer, matrix, -h,  h, -h, -h,  h,  h,  h,  h,  h,  h,  h, -h);
        quad(buffer, matrix, -h, -h, -h,  h, -h, -h,  h, -h,  h, -h, -h,  h);
        quad(buffer, matrix,  h, -h, -h,  h,  h, -h,  h,  h,  h,  h, -h,  h);
        quad(buffer, matrix, -h, -h, -h, -h, -h,  h, -h,  h,  h, -h,  h, -h);
    }

    private static void quad(VertexConsumer buffer, Matrix4f m, float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3) {
        // Each face maps the whole texture through UV corners (0,0), (0,1), (1,1), (1,0), and the
        // (0,0,1) normal is passed without the normal matrix, unlike the trail vertices.
        buffer.m_252986_(m, x0, y0, z0).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_7421_(0.0f, 0.0f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0.0f, 0.0f, 1.0f).m_5752_();
        buffer.m_252986_(m, x1, y1, z1).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_7421_(0.0f, 1.0f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0.0f, 0.0f, 1.0f).m_5752_();
        buffer.m_252986_(m, x2, y2, z2).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_7421_(1.0f, 1.0f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0.0f, 0.0f, 1.0f).m_5752_();
        buffer.m_252986_(m, x3, y3, z3).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_7421_(1.0f, 0.0f).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0.0f, 0.0f, 1.0f).m_5752_();
    }
}
