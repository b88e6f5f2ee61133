/*
 * Draws the summon entity in two passes that both use emissiveNoCull over the same texture: a
 * sphere mesh, built once at class load into UNIT_BALL and scaled each frame by the entity's
 * diameter, and one ribbon for each trail, built from the entity's sampled positions. The ball
 * pass raises the pose by the entity's rise and restores it afterwards, so the trails are laid out
 * in the unraised pose, relative to the entity position. Ribbon width depends on each sample's age
 * in ticks, so trails taper toward older samples and reach zero width at ten ticks old.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.common.entity.VoidAltarSummonEntity;

/**
 * Client renderer for {@link VoidAltarSummonEntity}: a full-bright coloured ball above the
 * entity origin plus camera-facing ribbons for each trail. Both use
 * {@link ModRenderTypes#emissiveNoCull} with a solid white texture so the vertex colour
 * decides the final colour.
 */
public class VoidAltarSummonRenderer extends EntityRenderer<VoidAltarSummonEntity> {

    public static final ResourceLocation TEXTURE = UnknownContinent.id("textures/render/solid_white.png");

    /**
     * 16 segments around and 8 bands from pole to pole give 128 quads; buildUnitBall reads both
     * counts to size the array.
     */
    private static final int BALL_LON = 16;
    private static final int BALL_LAT = 8;
    /**
     * Flat xyz triples on a sphere of radius 1, with 12 floats (four corners) per quad; after
     * construction it is only read, and drawBall scales it per call.
     */
    private static final float[] UNIT_BALL = buildUnitBall();

    public VoidAltarSummonRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.0F;
    }

    @Override
    public ResourceLocation m_5478_(VoidAltarSummonEntity entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(VoidAltarSummonEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        VertexConsumer buffer = bufferSource.m_6299_(ModRenderTypes.emissiveNoCull(TEXTURE));
        double dy = entity.ballRise(partialTick);
        float diameter = entity.ballDiameter(partialTick);
        int ballColor = entity.getBallColor(partialTick);
        poseStack.m_85836_();
        // The rise applies only to the ball; restoring the pose after the ball keeps it out of the
        // trail coordinates.
        poseStack.m_85837_(0.0, dy, 0.0);
        Matrix4f ballPose = poseStack.m_85850_().m_252922_();
        Matrix3f ballNormal = poseStack.m_85850_().m_252943_();
        // Diameters at or below 0.005 emit no vertices; drawBall takes a radius, hence the
        // halving.
        if (diameter > 0.005F) {
            drawBall(buffer, ballPose, ballNormal, diameter * 0.5F, ballColor, 1.0F);
        }
        poseStack.m_85849_();

        // This is the camera position in world space; renderTrail compares it against world
        // positions rebuilt from the entity-relative samples.
        Vec3 cameraPos = this.f_114476_.f_114358_.m_90583_();
        for (VoidAltarSummonEntity.TrailView trail : entity.trailViews(partialTick)) {
            renderTrail(entity, trail, partialTick, poseStack, bufferSource, cameraPos);
        }
    }

    /**
     * One trail: a camera-facing ribbon (front and back faces) along the sampled path, each spine
     * point offset sideways to face the camera. Older samples are thinner; age is measured against
     * the entity's own age.
     */
    private void renderTrail(VoidAltarSummonEntity entity, VoidAltarSummonEntity.TrailView trail,
                             float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
                             Vec3 cameraPos) {
        List<VoidAltarSummonEntity.TrailSample> trailSamples = trail.samples();
        int trailLen = trailSamples.size();
        // A ribbon needs at least two spine points to form even one segment.
        if (trailLen < 2) {
            return;
        }
        int color = trail.color();
        // This is a fractional tick clock on the same scale as the sample ticks: entity age 20 at
        // partialTick 0.5 with a sample stamped at tick 15 gives age 5.5.
        float entityAge = entity.f_19797_ + partialTick;
        Vec3[] positions = new Vec3[trailLen];
        float[] ages = new float[trailLen];
        for (int i = 0; i < trailLen; i++) {
            VoidAltarSummonEntity.TrailSample sample = trailSamples.get(i);
            // Subtracting the entity coordinates puts each sample in the same entity-local space
            // as the current pose.
            positions[i] = new Vec3(sample.x() - entity.m_20185_(), sample.y() - entity.m_20186_(), sample.z() - entity.m_20189_());
            ages[i] = entityAge - sample.tick();
        }

        // Camera-facing ribbon: per spine point the side offset is perpendicular to both the
        // along-path direction and the view, so the quad faces the camera. If the view is exactly
        // along the path, reuse the last valid side.
        Vec3[] leftSide = new Vec3[trailLen];
        Vec3[] rightSide = new Vec3[trailLen];
        Vec3 lastSide = null;
        for (int i = 0; i < trailLen; i++) {
            Vec3 side = null;
            Vec3 tangent = pointDirection(positions, i);
            if (tangent != null) {
                // Adding the entity coordinates back lets the direction to the camera be measured
                // in world space.
                Vec3 worldPos = positions[i].m_82520_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
                Vec3 toCam = cameraPos.m_82546_(worldPos);
                // When the camera sits on the point there is no direction to face, so the cross
                // product is skipped.
                if (toCam.m_82556_() > 1.0E-6) {
                    Vec3 candidate = tangent.m_82537_(toCam);
                    // A near-zero cross product means the view runs along the tangent; the side
                    // then falls back to the previous point's side.
                    if (candidate.m_82556_() > 1.0E-6) {
                        side = candidate.m_82541_();
                    }
                }
            }
            if (side == null) {
                side = lastSide;
            }
            // Points before the first usable side keep null edges, and their segments are skipped
            // below.
            if (side == null) {
                continue;
            }
            lastSide = side;
            // At age 5 the fade is 0.5, which gives a half-width of 0.15 × 0.5 × 0.5 = 0.0375 on
            // each side of the spine.
            float halfWidth = trailHalfWidth(ages[i]);
            leftSide[i] = positions[i].m_82546_(side.m_82490_(halfWidth));
            rightSide[i] = positions[i].m_82549_(side.m_82490_(halfWidth));
        }

        VertexConsumer buffer = bufferSource.m_6299_(ModRenderTypes.emissiveNoCull(TEXTURE));
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        for (int i = 0; i + 1 < trailLen; i++) {
            // A segment that touches a point without a side is dropped instead of being drawn from
            // a guessed offset.
            if (leftSide[i] == null || leftSide[i + 1] == null) {
                continue;
            }
            // v runs from 0 to 1 along the whole trail; with five points, segment 1 spans v 0.25
            // to 0.5.
            float v0 = (float) i / (trailLen - 1);
            float v1 = (float) (i + 1) / (trailLen - 1);
            // Both windings, so the strip survives back-face culling at any viewing angle.
            ribbon(buffer, pose, normal, leftSide[i], rightSide[i], rightSide[i + 1], leftSide[i + 1], v0, v1, color);
            ribbon(buffer, pose, normal, leftSide[i + 1], rightSide[i + 1], rightSide[i], leftSide[i], v1, v0, color);
        }

    }

    /** Direction at spine point {@code i} (entity-local). Endpoints use the one-sided difference. */
    @Nullable
    private static Vec3 pointDirection(Vec3[] pos, int i) {
        // Adding the backward and forward differences gives interior points an averaged direction,
        // while each endpoint gets its single neighbour's direction.
        Vec3 sum = Vec3.f_82478_;
        if (i > 0) {
            sum = sum.m_82549_(pos[i].m_82546_(pos[i - 1]));
        }
        if (i < pos.length - 1) {
            sum = sum.m_82549_(pos[i + 1].m_82546_(pos[i]));
        }
        // The result is null when the two differences cancel or the neighbours coincide, for
        // example an endpoint equal to its only neighbour.
        return sum.m_82556_() < 1.0E-9 ? null : sum.m_82541_();
    }

    /** Ribbon half-width for a sample of the given age; tapers linearly to zero at end of life. */
    private static float trailHalfWidth(float age) {
        float lifeTicks = 10.0F;
        // Ages of 10 or more clamp to zero width, and negative ages clamp to the full half-width
        // of 0.075.
        float fade = 1.0F - Mth.m_14036_(age / lifeTicks, 0.0F, 1.0F);
        return 0.15F * fade * 0.5F;
    }

    /** Emit one quad of the camera-facing ribbon: left0, right0, right1, left1. */
    private static void ribbon(VertexConsumer buffer, Matrix4f pose, Matrix3f normal, Vec3 left0,
                               Vec3 right0, Vec3 right1, Vec3 left1, float v0, float v1, int color) {
        ribbonVertex(buffer, pose, normal, left0, 0.0F, v0, color);
        ribbonVertex(buffer, pose, normal, right0, 1.0F, v0, color);
        ribbonVertex(buffer, pose, normal, right1, 1.0F, v1, color);
        ribbonVertex(buffer, pose, normal, left1, 0.0F, v1, color);
    }

    private static void ribbonVertex(VertexConsumer buffer, Matrix4f pose, Matrix3f normal,
                                     Vec3 p, float u, float v, int color) {
        // The packed 0xRRGGBB colour is split into 0–255 channels with alpha forced to 255;
        // 0xF000F0 is full-bright packed light, and every vertex carries the same up normal
        // through the normal matrix.
        buffer.m_252986_(pose, (float) p.f_82479_, (float) p.f_82480_, (float) p.f_82481_)
                .m_6122_(color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0xF000F0)
                .m_252939_(normal, 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    // ---- latitude/longitude ball mesh (entity-local: radius 1 at origin) ----

    /** Ball body, each quad emitted in both windings. */
    private static void drawBall(VertexConsumer buffer, Matrix4f pose, Matrix3f normal,
                                 float radius, int color, float alpha) {
        // The colour is converted to 0–1 floats once per call instead of once per vertex.
        float r = (color >> 16 & 0xFF) / 255.0F;
        float g = (color >> 8 & 0xFF) / 255.0F;
        float b = (color & 0xFF) / 255.0F;
        // Each 12-float step is one quad: corners 0 to 3 are emitted forward, then 3 to 0, so the
        // quad exists in both windings.
        for (int q = 0; q < UNIT_BALL.length; q += 12) {
            for (int v = 0; v < 4; v++) {
                int o = q + v * 3;
                vertex(buffer, pose, normal, UNIT_BALL[o] * radius, UNIT_BALL[o + 1] * radius,
                        UNIT_BALL[o + 2] * radius, r, g, b, alpha);
            }
            for (int v = 3; v >= 0; v--) {
                int o = q + v * 3;
                vertex(buffer, pose, normal, UNIT_BALL[o] * radius, UNIT_BALL[o + 1] * radius,
                        UNIT_BALL[o + 2] * radius, r, g, b, alpha);
            }
        }
    }

    private static float[] buildUnitBall() {
        float[] data = new float[BALL_LAT * BALL_LON * 12];
        int idx = 0;
        for (int lat = 0; lat < BALL_LAT; lat++) {
            // Bands run from -90° to +90° in 22.5° steps; band 0 spans -90° to -67.5°.
            float phi0 = (float) Math.toRadians(-90.0 + 180.0 * lat / BALL_LAT);
            float phi1 = (float) Math.toRadians(-90.0 + 180.0 * (lat + 1) / BALL_LAT);
            // The sine gives the ring height and the cosine gives the ring radius, which keeps
            // every point at distance 1 from the origin.
            float y0 = Mth.m_14031_(phi0);
            float r0 = Mth.m_14089_(phi0);
            float y1 = Mth.m_14031_(phi1);
            float r1 = Mth.m_14089_(phi1);
            for (int lon = 0; lon < BALL_LON; lon++) {
                // The longitude step is 360° / 16 = 22.5°.
                float t0 = (float) (2.0 * Math.PI * lon / BALL_LON);
                float t1 = (float) (2.0 * Math.PI * (lon + 1) / BALL_LON);
                // The corners go (t0, low), (t1, low), (t1, high), (t0, high), tracing the quad's
                // outline so the four vertices never form a crossed shape.
                idx = put(data, idx, r0 * Mth.m_14089_(t0), y0, r0 * Mth.m_14031_(t0));
                idx = put(data, idx, r0 * Mth.m_14089_(t1), y0, r0 * Mth.m_14031_(t1));
                idx = put(data, idx, r1 * Mth.m_14089_(t1), y1, r1 * Mth.m_14031_(t1));
                idx = put(data, idx, r1 * Mth.m_14089_(t0), y1, r1 * Mth.m_14031_(t0));
            }
        }
        return data;
    }

    /**
     * Writes one xyz triple and returns the next free index, keeping idx in step with the
     * 12-floats-per-quad layout.
     */
    private static int put(float[] data, int idx, float x, float y, float z) {
        data[idx] = x;
        data[idx + 1] = y;
        data[idx + 2] = z;
        return idx + 3;
    }

    private static void vertex(VertexConsumer buffer, Matrix4f pose, Matrix3f normal,
                               float x, float y, float z, float r, float g, float b, float a) {
        // The fixed UV 0.5, 0.5 samples the middle of the white texture, so the float colour alone
        // sets the shade.
        buffer.m_252986_(pose, x, y, z)
                .m_85950_(r, g, b, a)
                .m_7421_(0.5F, 0.5F)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0xF000F0)
                .m_252939_(normal, 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

}
