package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.common.entity.GlowBurstEntity;

/**
 * Draws a {@link GlowBurstEntity} full-bright, either as a double-sided ball
 * ({@link ModRenderTypes#emissiveNoCull}) or as an open pillar that fades toward
 * its top ({@link ModRenderTypes#emissiveDepthWrite}).
 */
public class GlowBurstRenderer extends EntityRenderer<GlowBurstEntity> {

    public static final ResourceLocation TEXTURE = UnknownContinent.id("textures/render/solid_white.png");

    /** Height (blocks) of the pillar's base above the entity origin. */
    private static final float RING_LIFT = 0.02f;
    /** Inward inset (blocks) of the pillar's inner wall from its radius. */
    private static final float RING_WALL_INSET = 0.0f;
    /** Alpha below which the burst is not drawn. */
    public static final float MIN_VISIBLE_ALPHA = 0.12f;
    /** Segment count around the pillar. */
    private static final int SEGMENTS = 20;
    /**
     * Number of stacked bands in the pillar; each band steps alpha down and whiteness up by
     * 1/RINGS, so with 6 the top edge reaches alpha 0 and pure white.
     */
    private static final int RINGS = 6;
    /**
     * The ball mesh is BALL_LAT * BALL_LON quads, 6 * 12 = 72, each stored as 4 vertices of 3
     * floats.
     */
    private static final int BALL_LON = 12;
    private static final int BALL_LAT = 6;
    /** Unit-sphere quads, built once. */
    private static final float[] UNIT_BALL = buildUnitBall();

    public GlowBurstRenderer(EntityRendererProvider.Context context) {
        super(context);
        // A shadow radius of zero means no ground shadow is drawn under the burst.
        this.f_114477_ = 0.0f;
    }

    @Override
    public ResourceLocation m_5478_(GlowBurstEntity entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(GlowBurstEntity entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        float diameter = entity.currentDiameter(partialTick);
        float alpha = entity.currentAlpha(partialTick);
        // Skip bursts that are too small or too faint to see.
        if (diameter <= 0.01f || alpha < MIN_VISIBLE_ALPHA) {
            return;
        }
        // Color is read as packed 0xRRGGBB; bits above 24 are ignored, so any alpha byte in it has
        // no effect and alpha comes from currentAlpha instead.
        int color = entity.currentColor(partialTick);
        float r = ((color >> 16) & 0xFF) / 255.0f;
        float g = ((color >> 8) & 0xFF) / 255.0f;
        float b = (color & 0xFF) / 255.0f;

        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        // Kind 1 is drawn as a pillar; every other kind value falls through to the ball.
        if (entity.kind() == GlowBurstEntity.KIND_PILLAR) {
            drawPillar(bufferSource.m_6299_(ModRenderTypes.emissiveDepthWrite(TEXTURE)), pose, normal,
                    diameter * 0.5f, entity.currentHeight(partialTick), r, g, b, alpha);
        } else {
            drawBall(bufferSource.m_6299_(ModRenderTypes.emissiveNoCull(TEXTURE)), pose, normal,
                    diameter * 0.5f, r, g, b, alpha);
        }
    }

    /** Emits a double-sided sphere (a unit sphere scaled by {@code radius})
     *  centered on the pose origin, in a flat color and uniform {@code alpha}. */
    private static void drawBall(VertexConsumer fill, Matrix4f pose, Matrix3f normal, float radius,
                                 float r, float g, float b, float alpha) {
        // Each quad takes 12 floats, so q walks quad by quad; the array length is always a
        // multiple of 12.
        for (int q = 0; q < UNIT_BALL.length; q += 12) {
            for (int v = 0; v < 4; v++) {
                int i = q + v * 3;
                // UV is fixed at the texture center, so the sphere samples one texel and shows as
                // a flat color.
                vertex(fill, pose, normal, UNIT_BALL[i] * radius, UNIT_BALL[i + 1] * radius, UNIT_BALL[i + 2] * radius,
                        0.5f, 0.5f, r, g, b, alpha);
            }
            for (int v = 3; v >= 0; v--) { // opposite winding = back faces
                int i = q + v * 3;
                vertex(fill, pose, normal, UNIT_BALL[i] * radius, UNIT_BALL[i + 1] * radius, UNIT_BALL[i + 2] * radius,
                        0.5f, 0.5f, r, g, b, alpha);
            }
        }
    }

    /**
     * Emits an open cylinder of the given {@code radius} and {@code height}, starting
     * {@link #RING_LIFT} above the pose origin, built from stacked rings. It has an
     * inner and an outer wall with opposite windings, so it shows from both sides.
     * Color blends toward white and alpha fades out toward the top.
     */
    private static void drawPillar(VertexConsumer shell, Matrix4f pose, Matrix3f normal, float radius,
                                   float height, float r, float g, float b, float alpha) {
        // With RING_WALL_INSET at 0 the inner and outer walls lie on the same radius and differ
        // only in winding.
        float inner = radius - RING_WALL_INSET;
        for (int ring = 0; ring < RINGS; ring++) {
            float yInner = RING_LIFT + height * ring / RINGS;
            float yOuter = RING_LIFT + height * (ring + 1) / RINGS;
            // Alpha falls linearly from full at the bottom band to zero at the top edge, e.g. with
            // RINGS 6 the third band spans alpha * 4/6 down to alpha * 3/6.
            float aInner = alpha * (1.0f - ring / (float) RINGS);
            float aOuter = alpha * (1.0f - (ring + 1) / (float) RINGS);
            for (int s = 0; s < SEGMENTS; s++) {
                float a0 = (float) (2 * Math.PI * s / SEGMENTS);
                float a1 = (float) (2 * Math.PI * (s + 1) / SEGMENTS);
                float co0 = Mth.m_14089_(a0);
                float si0 = Mth.m_14031_(a0);
                float co1 = Mth.m_14089_(a1);
                float si1 = Mth.m_14031_(a1);
                // color blends toward white with height
                float m0 = ring / (float) RINGS;
                float m1 = (ring + 1) / (float) RINGS;
                // Lerp from the burst color toward 1.0 by band height, e.g. r 0.2 in band 3 of 6
                // starts at 0.2 + 0.5 * 0.8 = 0.6.
                float r0 = Mth.m_14179_(m0, r, 1.0f);
                float g0 = Mth.m_14179_(m0, g, 1.0f);
                float b0 = Mth.m_14179_(m0, b, 1.0f);
                float r1 = Mth.m_14179_(m1, r, 1.0f);
                float g1 = Mth.m_14179_(m1, g, 1.0f);
                float b1 = Mth.m_14179_(m1, b, 1.0f);
                // inner wall
                vertex(shell, pose, normal, inner * co0, yOuter, inner * si0, 0.0f, 0.0f, r1, g1, b1, aOuter);
                vertex(shell, pose, normal, inner * co1, yOuter, inner * si1, 1.0f, 0.0f, r1, g1, b1, aOuter);
                vertex(shell, pose, normal, inner * co1, yInner, inner * si1, 1.0f, 1.0f, r0, g0, b0, aInner);
                vertex(shell, pose, normal, inner * co0, yInner, inner * si0, 0.0f, 1.0f, r0, g0, b0, aInner);
                // outer wall
                vertex(shell, pose, normal, radius * co0, yInner, radius * si0, 0.0f, 1.0f, r0, g0, b0, aInner);
                vertex(shell, pose, normal, radius * co1, yInner, radius * si1, 1.0f, 1.0f, r0, g0, b0, aInner);
                vertex(shell, pose, normal, radius * co1, yOuter, radius * si1, 1.0f, 0.0f, r1, g1, b1, aOuter);
                vertex(shell, pose, normal, radius * co0, yOuter, radius * si0, 0.0f, 0.0f, r1, g1, b1, aOuter);
            }
        }
    }

    // ---- unit sphere mesh ----
    private static float[] buildUnitBall() {
        float[] v = new float[BALL_LAT * BALL_LON * 12];
        int i = 0;
        for (int lat = 0; lat < BALL_LAT; lat++) {
            // Latitude runs from -90 to +90 degrees, so the first band starts at the south pole
            // with rr0 = 0 and its quads collapse to triangles there.
            float p0 = (float) Math.toRadians(-90.0 + 180.0 * lat / BALL_LAT);
            float p1 = (float) Math.toRadians(-90.0 + 180.0 * (lat + 1) / BALL_LAT);
            float y0 = Mth.m_14031_(p0);
            float rr0 = Mth.m_14089_(p0);
            float y1 = Mth.m_14031_(p1);
            float rr1 = Mth.m_14089_(p1);
            for (int lon = 0; lon < BALL_LON; lon++) {
                float t0 = (float) (2 * Math.PI * lon / BALL_LON);
                float t1 = (float) (2 * Math.PI * (lon + 1) / BALL_LON);
                i = put(v, i, rr0 * Mth.m_14089_(t0), y0, rr0 * Mth.m_14031_(t0));
                i = put(v, i, rr0 * Mth.m_14089_(t1), y0, rr0 * Mth.m_14031_(t1));
                i = put(v, i, rr1 * Mth.m_14089_(t1), y1, rr1 * Mth.m_14031_(t1));
                i = put(v, i, rr1 * Mth.m_14089_(t0), y1, rr1 * Mth.m_14031_(t0));
            }
        }
        return v;
    }

    private static int put(float[] v, int i, float x, float y, float z) {
        v[i] = x;
        v[i + 1] = y;
        v[i + 2] = z;
        return i + 3;
    }

    private static void vertex(VertexConsumer b, Matrix4f pose, Matrix3f normal,
                               float x, float y, float z, float u, float vv,
                               float r, float g, float bl, float a) {
        // 15728880 is full block and sky light, which makes the burst full-bright regardless of
        // the packedLight passed to render; the normal is fixed straight up for every vertex.
        b.m_252986_(pose, x, y, z).m_85950_(r, g, bl, a).m_7421_(u, vv)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(15728880)
                .m_252939_(normal, 0.0f, 1.0f, 0.0f).m_5752_();
    }
}
