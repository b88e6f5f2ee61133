/*
 * Renders the dagger entity in two passes each frame: a ribbon trail built from the entity's trail
 * samples, then the held item's baked model placed by a fixed chain of rotations, an offset and a
 * scale. The trail works in coordinates relative to the interpolated entity position and turns
 * each segment toward the camera. The model pass looks up the stack's baked model through the item
 * renderer taken from the context. It writes every quad at GHOST_ALPHA into the dagger glow
 * buffer. Nothing is shared between frames except that renderer.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.common.entity.VoidDaggerEntity;

/**
 * Renders the Void Dagger as its item model, drawn with a glow render type,
 * followed by a fading camera-facing trail.
 */
public class VoidDaggerRenderer extends EntityRenderer<VoidDaggerEntity> {

    /**
     * Returned as the entity texture by m_5478_; the model and trail passes bind their own
     * textures instead.
     */
    public static final ResourceLocation PLACEHOLDER = UnknownContinent.id("textures/item/void_dagger.png");
    private static final ResourceLocation TEXTURE_GLOW =
            UnknownContinent.id("textures/entity/void_bomb_glow.png");
    private static final ResourceLocation ITEMS_ATLAS = TextureAtlas.f_118259_;

    /**
     * The transform constants below are applied in declaration order in m_7392_: yaw, tilt, roll,
     * pitch, then offset, then scale.
     */
    public static final float YAW_OFFSET = -90F;
    public static final float TILT_OFFSET = -90F;
    public static final float ROLL_OFFSET = 0F;
    public static final float PITCH_OFFSET = 42F;
    public static final float SCALE = 2.00f;
    public static final float OFFSET_X = 0.1f;
    public static final float OFFSET_Y = 0.2f;
    public static final float OFFSET_Z = -0.5f;

    /** Alpha used when drawing the item model quads. */
    public static final float GHOST_ALPHA = 0.5F;

    /**
     * Taken from the renderer context and used only to resolve the dagger's baked item model.
     */
    private final ItemRenderer itemRenderer;

    public VoidDaggerRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(VoidDaggerEntity entity, float entityYaw, float partialTick,
            PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Trail is drawn before the item model.
        renderTrail(entity, partialTick, poseStack, buffer);

        // An empty stack ends the frame after the trail, so a dagger with no item still shows its
        // trail.
        ItemStack stack = entity.renderStack();
        if (stack.m_41619_()) {
            return;
        }

        // Yaw and pitch are blended by partialTick between the entity's two stored angle values,
        // which keeps rotation smooth between ticks.
        float yaw = Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_());
        float pitch = Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_());

        poseStack.m_85836_();
        // Each rotation acts on the frame left by the previous one, so reordering these calls
        // changes the final orientation even with the same angles.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw + YAW_OFFSET));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(pitch + TILT_OFFSET));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(ROLL_OFFSET));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(PITCH_OFFSET));
        poseStack.m_252880_(OFFSET_X, OFFSET_Y, OFFSET_Z);
        // Scale leaves Z at 1, so the model's depth is not stretched along with its width and
        // height.
        poseStack.m_85841_(SCALE, SCALE, 1F);

        // The transforms above end at the matching pose-stack call after this, so they do not
        // affect other entities rendered later.
        renderModel(entity, stack, poseStack, buffer);
        poseStack.m_85849_();
    }

    private void renderModel(VoidDaggerEntity entity, ItemStack stack,
            PoseStack poseStack, MultiBufferSource buffer) {
        // The model is resolved with a null entity and seed 0, so the same stack always yields the
        // same model here.
        BakedModel model = itemRenderer.m_174264_(stack, entity.m_9236_(), null, 0);
        for (RenderType renderType : model.getRenderTypes(stack, false)) {
            renderModel(poseStack.m_85850_(),
                    buffer.m_6299_(snow.unknown_continent.client.render.ModRenderTypes.VOID_DAGGER_GLOW), model);
        }
    }

    /**
     * Emits every face-culled quad list and then the unculled list for one model.
     */
    private static void renderModel(PoseStack.Pose pose, VertexConsumer consumer, BakedModel model) {
        RandomSource random = RandomSource.m_216327_();
        int[] lights = {15728880, 15728880, 15728880, 15728880};
        for (Direction direction : Direction.values()) {
            // Reseeding with 42 before each lookup keeps randomised quad choices identical from
            // frame to frame.
            random.m_188584_(42L);
            // The model's quads per direction are fetched with a null block state.
            renderQuadList(pose, consumer, model.m_213637_(null, direction, random), lights);
        }
        // The unculled quad list is fetched last with the same seed.
        random.m_188584_(42L);
        renderQuadList(pose, consumer, model.m_213637_(null, null, random), lights);
    }

    private static void renderQuadList(PoseStack.Pose pose, VertexConsumer consumer,
            List<BakedQuad> quads, int[] lights) {
        for (BakedQuad quad : quads) {
            // Colour multipliers are all 1, so only the alpha argument GHOST_ALPHA changes the
            // quad's look; the same light array is used for the four vertices.
            consumer.putBulkData(pose, quad, new float[]{1F, 1F, 1F, 1F}, 1F, 1F, 1F,
                    GHOST_ALPHA, lights, OverlayTexture.f_118083_, false);
        }
    }

    @Override
    public ResourceLocation m_5478_(VoidDaggerEntity entity) {
        return PLACEHOLDER;
    }

    // ---- Trail ----

    private void renderTrail(VoidDaggerEntity entity, float partialTick,
            PoseStack poseStack, MultiBufferSource buffer) {
        List<VoidDaggerEntity.TrailSample> samples = entity.trailSamples;
        // A segment needs two consecutive samples, so zero or one sample draws nothing.
        if (samples.size() < 2) return;

        // Sample positions are made relative to this point because the pose stack is already
        // positioned at the entity.
        Vec3 interpolatedPos = new Vec3(
                Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()),
                Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()),
                Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_()));
        Vec3 cameraPos = f_114476_.f_114358_.m_90583_();
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110488_(TEXTURE_GLOW));
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Matrix3f normalMatrix = poseStack.m_85850_().m_252943_();

        for (int i = 0; i < samples.size() - 1; i++) {
            VoidDaggerEntity.TrailSample s1 = samples.get(i);
            VoidDaggerEntity.TrailSample s2 = samples.get(i + 1);
            Vec3 p1 = new Vec3(s1.x(), s1.y(), s1.z()).m_82546_(interpolatedPos);
            Vec3 p2 = new Vec3(s2.x(), s2.y(), s2.z()).m_82546_(interpolatedPos);
            Vec3 segment = p2.m_82546_(p1);
            // Near-zero segments are skipped because normalising them on the next steps would have
            // no usable direction.
            if (segment.m_82556_() < 1.0e-8) continue;

            Vec3 toCamera = cameraPos.m_82546_(p1.m_82549_(interpolatedPos));
            // The cross product gives a direction perpendicular to both the segment and the view
            // line, so the ribbon faces the camera; looking straight along the segment makes it
            // vanish and the segment is skipped.
            Vec3 side = segment.m_82541_().m_82537_(toCamera);
            if (side.m_82556_() < 1.0e-6) continue;

            // Segments fade out and narrow over five ticks of age.
            float seg1Age = entity.f_19797_ + partialTick - s1.tick();
            // Example: a sample taken two ticks ago with partialTick 0.5 is 2.5 ticks old, so
            // alpha is 0.5; at five ticks or more alpha is 0.
            float alpha = Mth.m_14036_(1.0F
                    - seg1Age / 5.0F, 0.0F, 1.0F);
            // The half-width is 0.08 times alpha, so the example above gives a ribbon 0.08 blocks
            // wide; both ends use s1's age, so each segment is a rectangle.
            Vec3 offset = side.m_82541_().m_82490_(0.16F
                    * alpha * 0.5f);
            Vec3 a1 = p1.m_82546_(offset);
            Vec3 b1 = p1.m_82549_(offset);
            Vec3 a2 = p2.m_82546_(offset);
            Vec3 b2 = p2.m_82549_(offset);

            // The first four vertices form the front face of the segment's quad.
            trailVertex(consumer, matrix, normalMatrix, a1, 0f, 0f);
            trailVertex(consumer, matrix, normalMatrix, b1, 1f, 0f);
            trailVertex(consumer, matrix, normalMatrix, b2, 1f, 1f);
            trailVertex(consumer, matrix, normalMatrix, a2, 0f, 1f);

            // The same corners in reverse order give a back face, so the ribbon shows from either
            // side.
            trailVertex(consumer, matrix, normalMatrix, a2, 0f, 1f);
            trailVertex(consumer, matrix, normalMatrix, b2, 1f, 1f);
            trailVertex(consumer, matrix, normalMatrix, b1, 1f, 0f);
            trailVertex(consumer, matrix, normalMatrix, a1, 0f, 0f);
        }
    }

    /**
     * Writes one trail vertex transformed by the pose matrix, with a fixed tint, fixed overlay and
     * light values, and an upward normal transformed by the normal matrix.
     */
    private static void trailVertex(VertexConsumer consumer, Matrix4f matrix,
            Matrix3f normalMatrix, Vec3 pos, float u, float v) {
        consumer.m_252986_(matrix, (float) pos.f_82479_, (float) pos.f_82480_,
                (float) pos.f_82481_)
                .m_85950_(1.0F, 0.6745098F, 0.99215686F, 1.0F)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_252939_(normalMatrix, 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }
}
