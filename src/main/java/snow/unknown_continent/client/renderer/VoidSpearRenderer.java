/*
 * Draws a thrown spear entity as its held item stack plus a glowing ribbon through the entity's
 * stored trail samples. The render method draws the ribbon first, then, if the stack is not empty,
 * rotates the pose stack to the interpolated yaw and pitch plus fixed offsets, shifts and scales
 * it, and hands the stack to the item renderer. The ribbon is drawn in positions relative to the
 * entity's interpolated position, turned each frame to face the camera and narrowed as its samples
 * age.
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
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.common.entity.VoidSpearEntity;

/**
 * Renders the flung Void Spear.
 *
 * The geometry is the spear's item model, rendered through vanilla's
 * {@link ItemRenderer} after rotating it to the entity's interpolated yaw and
 * pitch plus the offset constants below. A glowing camera-facing ribbon is
 * drawn along the entity's trail samples first.
 */
public class VoidSpearRenderer extends EntityRenderer<VoidSpearEntity> {
    /** Added to the interpolated yaw (around Y). */
    public static final float YAW_OFFSET   = -90.0F;
    /** Added to the interpolated pitch (around Z). */
    public static final float TILT_OFFSET  = -90.0F;
    /**
     * Roll around X, applied after yaw and pitch; zero leaves it unchanged.
     */
    public static final float ROLL_OFFSET  = -0.0F;
    /**
     * Extra fixed turn around Z, applied after the roll to align the item model's diagonal along
     * the flight direction.
     */
    public static final float PITCH_OFFSET = 45.0F;

    /**
     * Applied to X and Y only, after the translation, so the offsets below are in unscaled units.
     */
    public static final float SCALE = 2.0F;

    public static final float OFFSET_X = -0.8F;
    public static final float OFFSET_Y = -0.8F;
    public static final float OFFSET_Z =  0.0F;

    /**
     * Returned as the entity texture, while the visible geometry comes from the item model.
     */
    public static final ResourceLocation PLACEHOLDER =
            UnknownContinent.id("textures/entity/void_spear.png");

    private static final ResourceLocation TEXTURE_GLOW =
            UnknownContinent.id("textures/entity/void_bomb_glow.png");

    /**
     * Taken from the provider context once, then used to draw the stack every frame.
     */
    private final ItemRenderer itemRenderer;

    public VoidSpearRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(VoidSpearEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Drawn before the empty-stack check, so the ribbon still shows when there is no item to
        // draw.
        renderTrail(entity, partialTick, poseStack, bufferSource);

        ItemStack stack = entity.m_7846_();
        if (stack.m_41619_()) return;

        poseStack.m_85836_();

        // Yaw and pitch are interpolated from the previous to the current values by partialTick.
        float yaw   = Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_());
        float pitch = Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_());

        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw   + YAW_OFFSET));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(pitch + TILT_OFFSET));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(ROLL_OFFSET));

        poseStack.m_252781_(Axis.f_252403_.m_252977_(PITCH_OFFSET));
        poseStack.m_252880_(OFFSET_X, OFFSET_Y, OFFSET_Z);
        poseStack.m_85841_(SCALE, SCALE, 1.0F);

        // The item is drawn with no display-context transform, so only the rotations above orient
        // it; the level and entity id are passed along with the stack.
        this.itemRenderer.m_269128_(stack, ItemDisplayContext.NONE, packedLight,
                OverlayTexture.f_118083_, poseStack, bufferSource,
                entity.m_9236_(), entity.m_19879_());

        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(VoidSpearEntity entity) {
        return PLACEHOLDER;
    }

    /**
     * Camera-facing ribbon through past trail samples, stored as world
     * coordinates. Each segment's width fades with the age of its older sample.
     */
    private void renderTrail(VoidSpearEntity entity, float partialTick,
                             PoseStack poseStack, MultiBufferSource bufferSource) {
        List<VoidSpearEntity.TrailSample> samples = entity.trailSamples;
        // A segment needs two samples, so fewer draws nothing.
        if (samples.size() < 2) return;

        Vec3 origin = new Vec3(
                Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()),
                Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()),
                Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_()));
        // Camera position in world coordinates, used per segment to turn the ribbon toward the
        // viewer.
        Vec3 camera = this.f_114476_.f_114358_.m_90583_();

        VertexConsumer consumer = bufferSource.m_6299_(
                RenderType.m_110488_(TEXTURE_GLOW));
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();

        for (int i = 0; i < samples.size() - 1; i++) {
            VoidSpearEntity.TrailSample s0 = samples.get(i);
            VoidSpearEntity.TrailSample s1 = samples.get(i + 1);

            Vec3 a = new Vec3(s0.x(), s0.y(), s0.z()).m_82546_(origin);
            Vec3 b = new Vec3(s1.x(), s1.y(), s1.z()).m_82546_(origin);

            Vec3 axis = b.m_82546_(a);
            // Samples at the same point would give a zero axis that cannot be normalized, so the
            // segment is skipped.
            if (axis.m_82556_() < 1.0E-8) continue;

            // Camera-facing ribbon: width is perpendicular to both the
            // trail direction and the view direction to the segment.
            Vec3 side = axis.m_82541_().m_82537_(camera.m_82546_(a.m_82549_(origin)));
            // Skipped when the camera lies along the segment's line, since the cross product then
            // vanishes.
            if (side.m_82556_() < 1.0E-6) continue;

            float age = entity.f_19797_ + partialTick - s0.tick();
            // Fades over five ticks from the older sample's tick; at age 2.5 the fade is 0.5 and
            // the half-width is 0.16 * 0.5 * 0.5 = 0.04, so at age 0 the ribbon is 0.16 wide.
            float fade = Mth.m_14036_(1.0F - age / 5.0F, 0, 1);
            side = side.m_82541_()
                    .m_82490_(0.16F * fade * 0.5F);

            Vec3 a1 = a.m_82546_(side);
            Vec3 a2 = a.m_82549_(side);
            Vec3 b1 = b.m_82546_(side);
            Vec3 b2 = b.m_82549_(side);

            trailVertex(consumer, pose, normal, a1, 0.0F, 0.0F);
            trailVertex(consumer, pose, normal, a2, 1.0F, 0.0F);
            trailVertex(consumer, pose, normal, b2, 1.0F, 1.0F);
            trailVertex(consumer, pose, normal, b1, 0.0F, 1.0F);
            // Reversed winding so the ribbon is visible from both sides.
            trailVertex(consumer, pose, normal, b1, 0.0F, 1.0F);
            trailVertex(consumer, pose, normal, b2, 1.0F, 1.0F);
            trailVertex(consumer, pose, normal, a2, 1.0F, 0.0F);
            trailVertex(consumer, pose, normal, a1, 0.0F, 0.0F);
        }
    }

    /**
     * Writes one full-bright vertex with a fixed pink-violet tint, no overlay and an upward
     * normal; only position and UV vary per call.
     */
    private static void trailVertex(VertexConsumer consumer, Matrix4f m, Matrix3f normal,
                                    Vec3 point, float u, float v) {
        consumer
                .m_252986_(m, (float) point.f_82479_, (float) point.f_82480_, (float) point.f_82481_)
                .m_85950_(1.0F, 0.6745098F, 0.99215686F, 1.0F)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_252939_(normal, 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }
}
