/*
 * Renders a NihilEyeEntity as its item scaled by a pulse, with a tinted square halo, then draws a
 * ribbon trail through the entity's trail samples. The item and halo are drawn inside balanced
 * pose-stack pushes so their offsets, rotations and scale are undone before the trail. The trail
 * then works in the entity-origin space the caller supplied. Each trail segment narrows as its
 * sample ages, while its colour stays at full alpha.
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
import snow.unknown_continent.common.entity.NihilEyeEntity;
import snow.unknown_continent.registry.ModItems;

public class NihilEyeRenderer extends EntityRenderer<NihilEyeEntity> {

    /**
     * Returned as the entity's texture location and not used for drawing. It names the same path
     * as TEXTURE_EYE.
     */
    public static final ResourceLocation PLACEHOLDER =
        UnknownContinent.id("textures/item/nihil_eye.png");
    public static final float SCALE = 1.4F;
    public static final float GLOW_SCALE = 1.5F;
    public static final float GLOW_BASE_SIZE = 0.5F;
    public static final float GLOW_RED = 0.62F;
    public static final float GLOW_GREEN = 0.32F;
    public static final float GLOW_BLUE = 1.0F;
    public static final float ITEM_GROUND_Y_OFFSET = 0.125F;

    private static final ResourceLocation TEXTURE_TRAIL =
        UnknownContinent.id("textures/entity/void_bomb_glow.png");
    private static final ResourceLocation TEXTURE_EYE =
        UnknownContinent.id("textures/item/nihil_eye.png");

    /**
     * The item renderer is taken from the provider context once and reused every frame.
     */
    private final ItemRenderer itemRenderer;

    public NihilEyeRenderer(final EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(
            final NihilEyeEntity entity,
            final float yaw,
            final float partial,
            final PoseStack poseStack,
            final MultiBufferSource bufferSource,
            final int packedLight) {
        // Sine keeps pulse between 0.9 and 1.1. The argument is (age + partial) * 0.5, so one full
        // swing takes 4π, about 12.6 ticks.
        final float pulse = 1.0F + 0.1F * Mth.m_14031_((entity.f_19797_ + partial) * 0.5F);

        // The outer push covers the lift, both rotations, the halo and the item, and is popped at
        // the second pop after the item.
        poseStack.m_85836_();
        poseStack.m_85837_(0.0D, 0.1D, 0.0D);
        poseStack.m_252781_(this.f_114476_.m_253208_());
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));

        // Glow halo behind the item, raised by an eighth of a block.
        poseStack.m_85836_();
        // A nested push keeps this offset from reaching the item.
        poseStack.m_85837_(0.0D, 0.125D, 0.0D);
        // The halo side is 1.05 times the pulse, so about 0.945 to 1.155 blocks.
        drawHalo(poseStack, bufferSource, 1.05F * pulse);
        poseStack.m_85849_();

        // A new stack is built on each frame from the registered item.
        final ItemStack stack = new ItemStack(ModItems.NIHIL_EYE.get());
        // The item scale follows the same pulse: 1.4 times 0.9 to 1.1 gives 1.26 to 1.54.
        final float s = SCALE * pulse;
        poseStack.m_85836_();
        poseStack.m_85841_(s, s, s);
        // The item uses a fixed packed light instead of packedLight, and the entity id is passed
        // as the final argument.
        this.itemRenderer.m_269128_(
            stack,
            ItemDisplayContext.GROUND,
            15728880,
            OverlayTexture.f_118083_,
            poseStack,
            bufferSource,
            entity.m_9236_(),
            entity.m_19879_()
        );
        // Pops the scale, then the outer push, which returns the stack to the caller's state
        // before the trail uses it.
        poseStack.m_85849_();
        poseStack.m_85849_();

        this.renderTrail(entity, partial, poseStack, bufferSource);
    }

    /**
     * Draws a square of side size, centred on the origin in the plane z = 0, tinted with the GLOW
     * colour at alpha 0.65. Like the laser strip, it is written with both windings.
     */
    private void drawHalo(PoseStack poseStack, MultiBufferSource bufferSource, float size) {
        VertexConsumer c = bufferSource.m_6299_(RenderType.m_234338_(TEXTURE_EYE));
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f m = poseStack.m_85850_().m_252943_();
        // h is half the side: a size of 1.05 gives corners at ±0.525.
        float h = size * 0.5F;
        float r = GLOW_RED, g = GLOW_GREEN, b = GLOW_BLUE, a = 0.65F;
        quadVertex(c, pose, m, -h, -h, r, g, b, a, 0.0F, 1.0F);
        quadVertex(c, pose,  m,  h, -h, r, g, b, a, 1.0F, 1.0F);
        quadVertex(c, pose,  m,  h,  h, r, g, b, a, 1.0F, 0.0F);
        quadVertex(c, pose, m, -h,  h, r, g, b, a, 0.0F, 0.0F);
        quadVertex(c, pose, m, -h,  h, r, g, b, a, 0.0F, 0.0F);
        quadVertex(c, pose,  m,  h,  h, r, g, b, a, 1.0F, 0.0F);
        quadVertex(c, pose,  m,  h, -h, r, g, b, a, 1.0F, 1.0F);
        quadVertex(c, pose, m, -h, -h, r, g, b, a, 0.0F, 1.0F);
    }

    /**
     * Writes one halo vertex on the plane z = 0, with its normal along +Z passed through the
     * normal matrix.
     */
    private static void quadVertex(VertexConsumer c, Matrix4f pose, Matrix3f m,
        float x, float y, float r, float g, float b, float a, float u, float v) {
        c.m_252986_(pose, x, y, 0.0F)
            .m_85950_(r, g, b, a)
            .m_7421_(u, v)
            .m_86008_(OverlayTexture.f_118083_)
            .m_85969_(15728880)
            .m_252939_(m, 0.0F, 0.0F, 1.0F)
            .m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(final NihilEyeEntity entity) {
        return PLACEHOLDER;
    }

    /**
     * Joins consecutive trail samples into camera-facing ribbon quads, all in one buffer.
     */
    private void renderTrail(
            final NihilEyeEntity entity,
            final float partial,
            final PoseStack poseStack,
            final MultiBufferSource bufferSource) {
        final List<NihilEyeEntity.TrailSample> samples = entity.trailSamples;
        if (samples.isEmpty()) {
            return;
        }
        // Interpolates between the previous and current tick positions. Samples are world
        // coordinates, so subtracting this position puts them in the entity-origin space of the
        // pose stack.
        final Vec3 entityPos = new Vec3(
            Mth.m_14139_(partial, entity.f_19790_, entity.m_20185_()),
            Mth.m_14139_(partial, entity.f_19791_, entity.m_20186_()),
            Mth.m_14139_(partial, entity.f_19792_, entity.m_20189_())
        );
        final Vec3 cameraPos = this.f_114476_.f_114358_.m_90583_();
        final VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_234338_(TEXTURE_TRAIL));
        final Matrix4f pose = poseStack.m_85850_().m_252922_();
        final Matrix3f normal = poseStack.m_85850_().m_252943_();

        // Each sample links to the next one, and the last links to the origin, which is the eye
        // itself, so the ribbon always ends at the entity.
        for (int i = 0; i < samples.size(); i++) {
            final NihilEyeEntity.TrailSample sample = samples.get(i);
            final Vec3 start = new Vec3(sample.x(), sample.y(), sample.z()).m_82546_(entityPos);
            final Vec3 end = i + 1 < samples.size()
                ? new Vec3(
                    samples.get(i + 1).x(),
                    samples.get(i + 1).y(),
                    samples.get(i + 1).z()
                ).m_82546_(entityPos)
                : Vec3.f_82478_;
            final Vec3 axis = end.m_82546_(start);
            // Zero-length segments are skipped, because they have no direction to face the camera
            // from.
            if (axis.m_82556_() < 1.0E-8) {
                continue;
            }
            // The camera direction is measured from the segment start in world coordinates (start
            // plus entityPos). Segments seen end-on give a near-zero cross product and are
            // skipped.
            Vec3 right = axis.m_82541_().m_82537_(cameraPos.m_82546_(start.m_82549_(entityPos)));
            if (right.m_82556_() < 1.0E-6) {
                continue;
            }
            // Alpha falls linearly over 12 ticks: a 6-tick-old sample gives 0.5, and one 12 or
            // more ticks old gives 0. It sets only the half-width, 0.11 × alpha, so a fresh
            // segment is 0.22 wide and one 12 or more ticks old has zero width.
            final float age = entity.f_19797_ + partial - sample.tick();
            final float alpha = Mth.m_14036_(1.0F - age / 12.0F, 0.0F, 1.0F);
            right = right.m_82541_().m_82490_(0.22F * alpha * 0.5F);
            // Here p2 is on the left of the end and p3 on the right, so the order p0, p1, p3, p2
            // goes around the quad.
            final Vec3 p0 = start.m_82546_(right);
            final Vec3 p1 = start.m_82549_(right);
            final Vec3 p2 = end.m_82546_(right);
            final Vec3 p3 = end.m_82549_(right);

            trailVertex(buffer, pose, normal, p0, 0.0F, 0.0F);
            trailVertex(buffer, pose, normal, p1, 1.0F, 0.0F);
            trailVertex(buffer, pose, normal, p3, 1.0F, 1.0F);
            trailVertex(buffer, pose, normal, p2, 0.0F, 1.0F);

            // The same quad with the reverse winding, so it shows from both sides.
            trailVertex(buffer, pose, normal, p2, 0.0F, 1.0F);
            trailVertex(buffer, pose, normal, p3, 1.0F, 1.0F);
            trailVertex(buffer, pose, normal, p1, 1.0F, 0.0F);
            trailVertex(buffer, pose, normal, p0, 0.0F, 0.0F);
        }
    }

    /**
     * The colour is fixed at full alpha with a constant packed light, so trail fading comes only
     * from the narrowing above.
     */
    private static void trailVertex(
            final VertexConsumer buffer,
            final Matrix4f pose,
            final Matrix3f normal,
            final Vec3 pos,
            final float u,
            final float v) {
        buffer.m_252986_(pose, (float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_)
            .m_85950_(0.7058824F, 0.41960785F, 1.0F, 1.0F)
            .m_7421_(u, v)
            .m_86008_(OverlayTexture.f_118083_)
            .m_85969_(15728880)
            .m_252939_(normal, 0.0F, 1.0F, 0.0F)
            .m_5752_();
    }
}
