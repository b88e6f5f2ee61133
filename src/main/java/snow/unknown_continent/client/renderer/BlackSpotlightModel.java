package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.core.Direction;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Code-built geometry of the Black Spotlight, emitted directly with the
 * {@link VertexConsumer} API by {@link BlackSpotlightRenderer}.
 *
 * <p>Data layout, in 1/16 block units (multiply by {@code 1/16} to get
 * PoseStack units):
 *
 * <ul>
 *   <li>{@code x0..z1}   — AABB of the element before rotation.</li>
 *   <li>{@code axis}     — axis the rotation is applied around.</li>
 *   <li>{@code angle}    — rotation angle in degrees.</li>
 *   <li>{@code ox..oz}   — rotation pivot in the same units as the AABB.</li>
 *   <li>{@code uvs}      — per-face UV rectangle: {@code [down, up, north,
 *       south, west, east][u1, v1, u2, v2]} in 0–16 space.</li>
 * </ul>
 */
@OnlyIn(Dist.CLIENT)
public final class BlackSpotlightModel {

    /**
     * Only holds static geometry and helpers, so it is never instantiated.
     */
    private BlackSpotlightModel() {}

    /**
     * This divisor turns 0 to 16 model units into 0 to 1 pose units, and 0 to 16 UV values into 0
     * to 1 texture coordinates. For example, 8.00 becomes 0.5.
     */
    public static final float UV_UNIT = 16.0f;
    /** Texture size in pixels. */
    public static final int TEXTURE_PIXELS = 64;

    private record Element(float x0, float y0, float z0,
                           float x1, float y1, float z1,
                           Axis axis, float angle,
                           float ox, float oy, float oz,
                           /* down, up, north, south, west, east — [u1, v1, u2, v2]. */
                           float[] uvs) {

        /**
         * The index order here must match the indices in FACE_CORNERS: 0=x0, 1=y0, 2=z0, 3=x1,
         * 4=y1, 5=z1.
         */
        float[] shape() {
            return new float[]{x0, y0, z0, x1, y1, z1};
        }
    }

    /**
     * Vertex layout for each face's four corners, indexed into
     * {@link Element#shape()} = {@code [x0, y0, z0, x1, y1, z1]}. Rows follow
     * the {@code Direction} enum ordering (DOWN, UP, NORTH, SOUTH, WEST, EAST).
     */
    private static final int[][] FACE_CORNERS = {
            /* DOWN  */ {0, 1, 5,  0, 1, 2,  3, 1, 2,  3, 1, 5},
            /* UP    */ {0, 4, 2,  0, 4, 5,  3, 4, 5,  3, 4, 2},
            /* NORTH */ {3, 4, 2,  3, 1, 2,  0, 1, 2,  0, 4, 2},
            /* SOUTH */ {0, 4, 5,  0, 1, 5,  3, 1, 5,  3, 4, 5},
            /* WEST  */ {0, 4, 2,  0, 1, 2,  0, 1, 5,  0, 4, 5},
            /* EAST  */ {3, 4, 5,  3, 1, 5,  3, 1, 2,  3, 4, 2},
    };

    /** The model's cuboids. */
    private static final Element[] ELEMENTS = new Element[]{
        new Element(
                5.50f, 0.00f, -1.00f,
                10.50f, 5.00f, 17.00f,
                Axis.f_252403_, 45f,
                8.00f, 2.50f, 8.00f,
                new float[]{
                        7.00f, 0.00f, 5.75f, 4.50f,   // down
                        5.75f, 4.50f, 4.50f, 0.00f,   // up
                        4.50f, 4.50f, 5.75f, 5.75f,   // north
                        10.25f, 4.50f, 11.50f, 5.75f, // south
                        5.75f, 4.50f, 10.25f, 5.75f,  // west
                        0.00f, 4.50f, 4.50f, 5.75f,   // east
                }),

        new Element(
                6.00f, 0.50f, 0.00f,
                10.00f, 4.50f, 16.00f,
                Axis.f_252403_, 45f,
                8.00f, 2.50f, 8.00f,
                new float[]{
                        7.50f, 5.75f, 6.00f, 10.25f,
                        6.00f, 10.25f, 4.50f, 5.75f,
                        4.50f, 10.25f, 6.00f, 11.75f,
                        10.50f, 10.25f, 12.00f, 11.75f,
                        6.00f, 10.25f, 10.50f, 11.75f,
                        0.00f, 10.25f, 4.50f, 11.75f,
                }),

        new Element(
                6.00f, 0.50f, -4.00f,
                10.00f, 4.50f, -2.00f,
                Axis.f_252403_, 45f,
                8.00f, 2.50f, 5.00f,
                new float[]{
                        15.50f, 2.25f, 14.50f, 2.75f,
                        14.50f, 2.75f, 13.50f, 2.25f,
                        13.50f, 2.75f, 14.50f, 3.75f,
                        15.00f, 2.75f, 16.00f, 3.75f,
                        14.50f, 2.75f, 15.00f, 3.75f,
                        13.00f, 2.75f, 13.50f, 3.75f,
                }),

        new Element(
                6.00f, 0.50f, 17.00f,
                10.00f, 4.50f, 23.00f,
                Axis.f_252403_, 45f,
                8.00f, 2.50f, 26.00f,
                new float[]{
                        14.50f, 4.50f, 13.50f, 6.00f,
                        13.50f, 6.00f, 12.50f, 4.50f,
                        12.50f, 6.00f, 13.50f, 7.00f,
                        15.00f, 6.00f, 16.00f, 7.00f,
                        13.50f, 6.00f, 15.00f, 7.00f,
                        11.00f, 6.00f, 12.50f, 7.00f,
                }),

        new Element(
                4.00f, -1.50f, -2.00f,
                12.00f, 6.50f, -1.00f,
                Axis.f_252403_, 45f,
                8.00f, 2.50f, 7.00f,
                new float[]{
                        15.75f, 0.00f, 13.75f, 0.25f,
                        13.75f, 0.25f, 11.75f, 0.00f,
                        11.75f, 0.25f, 13.75f, 2.25f,
                        14.00f, 0.25f, 16.00f, 2.25f,
                        13.75f, 0.25f, 14.00f, 2.25f,
                        11.50f, 0.25f, 11.75f, 2.25f,
                }),

        // no rotation
        new Element(
                4.50f, -1.00f, 23.00f,
                11.50f, 6.00f, 24.00f,
                Axis.f_252436_, 0f,
                8.50f, 3.00f, 32.00f,
                new float[]{
                        15.75f, 14.00f, 14.00f, 14.25f,
                        14.00f, 14.25f, 12.25f, 14.00f,
                        12.25f, 14.25f, 14.00f, 16.00f,
                        14.25f, 14.25f, 16.00f, 16.00f,
                        14.00f, 14.25f, 14.25f, 16.00f,
                        12.00f, 14.25f, 12.25f, 16.00f,
                }),

        new Element(
                6.50f, -5.00f, 16.00f,
                9.50f, 2.00f, 20.00f,
                Axis.f_252529_, -15f,
                8.50f, 1.50f, 18.00f,
                new float[]{
                        9.50f, 1.75f, 8.75f, 2.75f,
                        8.75f, 2.75f, 8.00f, 1.75f,
                        8.00f, 2.75f, 8.75f, 4.50f,
                        9.75f, 2.75f, 10.50f, 4.50f,
                        8.75f, 2.75f, 9.75f, 4.50f,
                        7.00f, 2.75f, 8.00f, 4.50f,
                }),

        new Element(
                5.50f, 3.60f, -6.00f,
                10.50f, 5.60f, -2.00f,
                Axis.f_252529_, 10f,
                8.00f, 3.10f, -2.00f,
                new float[]{
                        3.50f, 11.75f, 2.25f, 12.75f,
                        2.25f, 12.75f, 1.00f, 11.75f,
                        1.00f, 12.75f, 2.25f, 13.25f,
                        3.25f, 12.75f, 4.50f, 13.25f,
                        2.25f, 12.75f, 3.25f, 13.25f,
                        0.00f, 12.75f, 1.00f, 13.25f,
                }),

        new Element(
                5.50f, -0.60f, -6.00f,
                10.50f, 1.40f, -2.00f,
                Axis.f_252529_, -10f,
                8.00f, 1.90f, -2.00f,
                new float[]{
                        3.50f, 13.25f, 2.25f, 14.25f,
                        2.25f, 14.25f, 1.00f, 13.25f,
                        1.00f, 14.25f, 2.25f, 14.75f,
                        3.25f, 14.25f, 4.50f, 14.75f,
                        2.25f, 14.25f, 3.25f, 14.75f,
                        0.00f, 14.25f, 1.00f, 14.75f,
                }),

        // mirrored pair of zero-width side plates
        new Element(
                11.00f, -4.00f, 6.00f,
                11.00f, 2.00f, 10.00f,
                Axis.f_252403_, 5f,
                11.00f, 2.00f, 8.00f,
                new float[]{
                        8.00f, 0.00f, 9.00f, 1.50f,
                        8.00f, 0.00f, 9.00f, 1.50f,
                        8.00f, 0.00f, 9.00f, 1.50f,
                        8.00f, 0.00f, 9.00f, 1.50f,
                        8.00f, 0.00f, 9.00f, 1.50f,
                        8.00f, 0.00f, 9.00f, 1.50f,
                }),
        new Element(
                5.00f, -4.00f, 6.00f,
                5.00f, 2.00f, 10.00f,
                Axis.f_252403_, -5f,
                5.00f, 2.00f, 8.00f,
                new float[]{
                        8.00f, 0.00f, 9.00f, 1.50f,
                        8.00f, 0.00f, 9.00f, 1.50f,
                        8.00f, 0.00f, 9.00f, 1.50f,
                        8.00f, 0.00f, 9.00f, 1.50f,
                        8.00f, 0.00f, 9.00f, 1.50f,
                        8.00f, 0.00f, 9.00f, 1.50f,
                }),
    };

    /**
     * Emits the faces of every element, each element rotated about its own
     * pivot. Zero-area faces are skipped.
     */
    public static void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
        // Each element gets its own push/pop, so its pivot rotation never carries over to the
        // elements after it.
        float s = 1.0f / UV_UNIT;
        for (Element p : ELEMENTS) {
            poseStack.m_85836_();
            // Pivot-corrected rotation: translate into "element space" (pivot
            // at origin), rotate, translate back.
            poseStack.m_252880_(p.ox() * s, p.oy() * s, p.oz() * s);
            // With an angle of 0 this rotation does nothing, so the unrotated element can still go
            // through the same path.
            poseStack.m_252781_(p.axis().m_252977_(p.angle()));
            poseStack.m_252880_(-p.ox() * s, -p.oy() * s, -p.oz() * s);

            for (Direction dir : Direction.values()) {
                emitFace(poseStack, consumer, light, overlay, p, dir);
            }

            poseStack.m_85849_();
        }
    }

    private static void emitFace(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                                  Element p, Direction dir) {
        // A zero-width plate only skips the faces whose two extents include the zero one. For
        // example, x0 == x1 == 11 drops DOWN, UP, NORTH and SOUTH but keeps WEST and EAST.
        if (isDegenerate(p, dir)) return;

        float s = 1.0f / UV_UNIT;
        // Each row holds 12 shape indices, which are four corners of (x, y, z). The row is looked
        // up by Direction.ordinal(), so the rows must stay in enum order.
        int[] tri = FACE_CORNERS[dir.ordinal()];
        float[] uv = uvFor(p, dir);
        float[] v = p.shape();

        float[] x = new float[4];
        float[] y = new float[4];
        float[] z = new float[4];
        for (int i = 0; i < 4; i++) {
            // A DOWN corner of {0, 1, 5} reads (x0, y0, z1). On the first element that gives (5.5,
            // 0, 17) / 16.
            x[i] = v[tri[i * 3]] * s;
            y[i] = v[tri[i * 3 + 1]] * s;
            z[i] = v[tri[i * 3 + 2]] * s;
        }

        // Face normal, transformed by the pose's normal matrix below.
        int nx = dir.m_122429_();
        int ny = dir.m_122430_();
        int nz = dir.m_122431_();

        for (int i = 0; i < 4; i++) {
            // The pose matrix is read for every vertex, but it does not change inside this loop.
            consumer.m_252986_(poseStack.m_85850_().m_252922_(), x[i], y[i], z[i])
                    .m_85950_(1.0f, 1.0f, 1.0f, 1.0f)
                    .m_7421_(uv[i * 2], uv[i * 2 + 1])
                    .m_86008_(overlay)
                    .m_85969_(light)
                    .m_252939_(poseStack.m_85850_().m_252943_(), nx, ny, nz)
                    .m_5752_();
        }
    }

    /**
     * True when the face has zero area, as on the zero-width side plates;
     * such faces are skipped.
     */
    private static boolean isDegenerate(Element p, Direction dir) {
        return switch (dir) {
            // The comparison is <= rather than ==, so an inverted box, where x1 < x0, is skipped
            // as well.
            case DOWN, UP -> p.x1() - p.x0() <= 0 || p.z1() - p.z0() <= 0;
            case NORTH, SOUTH -> p.x1() - p.x0() <= 0 || p.y1() - p.y0() <= 0;
            case WEST, EAST -> p.y1() - p.y0() <= 0 || p.z1() - p.z0() <= 0;
        };
    }

    /**
     * Normalises the face's UV rectangle from 0–16 by UV_UNIT and returns the
     * four corner UVs in the order (u1,v1), (u1,v2), (u2,v2), (u2,v1).
     */
    private static float[] uvFor(Element p, Direction dir) {
        // The array must hold 24 values in the order down, up, north, south, west, east. A shorter
        // array throws an index error.
        float[] ru = p.uvs();
        int base = dir.ordinal() * 4;
        float u1 = ru[base] / UV_UNIT;
        float v1 = ru[base + 1] / UV_UNIT;
        float u2 = ru[base + 2] / UV_UNIT;
        float v2 = ru[base + 3] / UV_UNIT;
        // Corner i of the face takes UV pair i, so this order must follow the corner order in
        // FACE_CORNERS. For example, u1 = 7 / 16 = 0.4375.
        return new float[]{u1, v1, u1, v2, u2, v2, u2, v1};
    }
}
