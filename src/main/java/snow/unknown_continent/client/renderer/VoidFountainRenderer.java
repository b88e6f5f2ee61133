/*
 * Draws a void fountain as a ground crack square plus a two-part beam that cross-fades from white
 * textures to black ones. The crack is sized by the entity's crack scale and is always attempted
 * first. The beam is then drawn only while the entity reports it visible and wide enough. Each
 * frame the width gets a fresh random jitter, and the morph value splits opacity between the white
 * and black pairs. Both pairs go through LaserBeam with a camera position relative to the entity.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.common.entity.VoidFountainEntity;

/** Renders the void fountain's ground crack and its white-to-black beam. */
public class VoidFountainRenderer extends EntityRenderer<VoidFountainEntity> {

    public static final ResourceLocation WHITE =
            UnknownContinent.id("textures/render/fountain_white.png");
    public static final ResourceLocation WHITE_BOTTOM =
            UnknownContinent.id("textures/render/fountain_white_bottom.png");
    public static final ResourceLocation BLACK =
            UnknownContinent.id("textures/render/fountain_black.png");
    public static final ResourceLocation BLACK_BOTTOM =
            UnknownContinent.id("textures/render/fountain_black_bottom.png");
    public static final ResourceLocation WHITE_START =
            UnknownContinent.id("textures/render/fountain_white_start.png");
    public static final ResourceLocation BLACK_START =
            UnknownContinent.id("textures/render/fountain_black_start.png");
    public static final ResourceLocation CRACK =
            UnknownContinent.id("textures/render/fountain_crack.png");

    /** V scale of the bottom beam texture. */
    private static final float BOTTOM_V_SCALE = 1f / 3f;

    /**
     * Owned by this renderer and drawn from once per beam frame, so the width flickers even when
     * nothing else changes.
     */
    private final RandomSource jitterRandom = RandomSource.m_216327_();

    public VoidFountainRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.0f;
    }

    @Override
    public ResourceLocation m_5478_(VoidFountainEntity entity) {
        // The texture switches at morph 0.5, while the beam itself blends both colours gradually.
        return entity.morph(0.0f) < 0.5f ? WHITE : BLACK;
    }

    @Override
    public void m_7392_(VoidFountainEntity entity, float entityYaw, float partialTick,
            PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        drawCrack(entity, partialTick, poseStack, buffer);
        if (!entity.beamVisible()) return;

        float width = entity.currentWidth(partialTick);
        // A beam of 0.02 or less is skipped entirely, as is the rest of the method.
        if (width <= 0.02f) return;

        // The factor is 1 plus (r minus 0.5) times twice WIDTH_JITTER; r equal to 0.5 leaves the
        // width unchanged, and values above or below widen or narrow it in proportion.
        float jitter = 1.0f + (jitterRandom.m_188501_() - 0.5f) * 2.0f
                * VoidFountainEntity.WIDTH_JITTER;
        width *= jitter;

        float morph = entity.morph(partialTick);
        // The two alphas always sum to 1; at morph 0.25 white draws at 0.75 and black at 0.25.
        float whiteAlpha = 1.0f - morph;
        float blackAlpha = morph;

        Vec3 start = Vec3.f_82478_;
        // Beam points are relative to the entity, matching the pose stack, which is already at the
        // entity.
        Vec3 end = entity.laserEnd().m_82546_(entity.m_20182_());
        // The bottom segment reaches at most three blocks up.
        Vec3 bottomEnd = new Vec3(0.0, Math.min(3.0, end.f_82480_), 0.0);
        // The camera is converted to the same entity-relative frame as the beam points so
        // LaserBeam can orient the beam toward it.
        Vec3 camera = f_114476_.f_114358_.m_90583_().m_82546_(entity.m_20182_());

        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        // Each colour is skipped when its alpha is tiny, so at morph 0 or 1 only one pair of draws
        // happens.
        if (whiteAlpha > 0.004f) {
            // The bottom piece runs from the split point down to the entity origin and uses
            // BOTTOM_V_SCALE for its texture.
            LaserBeam.draw(buffer, pose, normal, bottomEnd, start, width, camera,
                    WHITE_BOTTOM, whiteAlpha, true, null, false, false, BOTTOM_V_SCALE);
            // The main piece runs from the split point to the beam end and passes a start texture,
            // unlike the bottom piece.
            LaserBeam.draw(buffer, pose, normal, bottomEnd, end, width, camera,
                    WHITE, whiteAlpha, true, WHITE_START, false, true, 1.0f);
        }
        if (blackAlpha > 0.004f) {
            LaserBeam.draw(buffer, pose, normal, bottomEnd, start, width, camera,
                    BLACK_BOTTOM, blackAlpha, true, null, false, false, BOTTOM_V_SCALE);
            LaserBeam.draw(buffer, pose, normal, bottomEnd, end, width, camera,
                    BLACK, blackAlpha, true, BLACK_START, false, true, 1.0f);
        }
    }

    /**
     * Draws a flat square centred on the entity, lifted 0.02 above its origin plane; crack scale
     * 0.5 gives a 2 by 2 square.
     */
    private void drawCrack(VoidFountainEntity entity, float partialTick,
            PoseStack poseStack, MultiBufferSource buffer) {
        float scale = entity.crackScale(partialTick);
        if (scale <= 0.02f) return;

        float half = 2.0f * scale;
        float y = 0.02f;
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        VertexConsumer consumer = buffer.m_6299_(
                ModRenderTypes.eyesTranslucentDepthWrite(CRACK));

        // The second quad repeats the square with reversed winding so the crack shows from above
        // and below; its UVs run the other way along Z, so the underside is mirrored.
        quad(consumer, pose,
                -half, y, -half, half, y, -half,
                half, y, half, -half, y, half);
        quad(consumer, pose,
                -half, y, half, half, y, half,
                half, y, -half, -half, y, -half);
    }

    /**
     * Emits four vertices in order with UVs at the texture's four corners, full white colour,
     * fixed overlay and light values, and an upward normal.
     */
    private static void quad(VertexConsumer consumer, Matrix4f pose,
            float x1, float y1, float z1, float x2, float y2, float z2,
            float x3, float y3, float z3, float x4, float y4, float z4) {
        consumer.m_252986_(pose, x1, y1, z1)
                .m_85950_(1f, 1f, 1f, 1f)
                .m_7421_(0f, 0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_5601_(0f, 1f, 0f)
                .m_5752_();
        consumer.m_252986_(pose, x2, y2, z2)
                .m_85950_(1f, 1f, 1f, 1f)
                .m_7421_(1f, 0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_5601_(0f, 1f, 0f)
                .m_5752_();
        consumer.m_252986_(pose, x3, y3, z3)
                .m_85950_(1f, 1f, 1f, 1f)
                .m_7421_(1f, 1f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_5601_(0f, 1f, 0f)
                .m_5752_();
        consumer.m_252986_(pose, x4, y4, z4)
                .m_85950_(1f, 1f, 1f, 1f)
                .m_7421_(0f, 1f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_5601_(0f, 1f, 0f)
                .m_5752_();
    }
}
