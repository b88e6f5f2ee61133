/*
 * Renders the boss with its base texture plus two glow layers, one breathing and one always fully
 * lit. Each render call first updates the lagging body yaw and registers the entity for boss
 * tracking. For attack types 2 and 3 it then measures the muzzle bone's world position, at most
 * once per attack tick. That point is stored on the entity as laserRenderOrigin, used as the start
 * of the attack-2 laser, and sent to the server on every render call while it is set. The same yaw
 * offset goes into both the drawn pose and the measurement, so the beam leaves the drawn bone.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.client.ClientEvents;
import snow.unknown_continent.common.entity.InvasionEntity;
import snow.unknown_continent.common.model.Invasion;
import snow.unknown_continent.common.network.ModNetwork;
import snow.unknown_continent.common.network.ModelPointPacket;

public class InvasionRenderer extends MobRenderer<InvasionEntity, Invasion<InvasionEntity>> {
    @Override
    protected float m_6441_(InvasionEntity entity) {
        return 0f;
    }
    public static final ModelLayerLocation LAYER = Invasion.LAYER_LOCATION;
    public static final ResourceLocation TEXTURE = UnknownContinent.id("textures/entity/invasion.png");
    public static final ResourceLocation GLOW_TEXTURE = UnknownContinent.id("textures/entity/invasion_glow_breathing.png");
    public static final ResourceLocation ALWAYS_GLOW_TEXTURE = UnknownContinent.id("textures/entity/invasion_glow.png");

    public InvasionRenderer(EntityRendererProvider.Context context) {
        // 0.45 is the shadow radius passed to the mob renderer.
        super(context, new Invasion<>(context.m_174023_(LAYER)), 0.45f);
        // The breathing layer is added before the always-lit layer, so it is drawn first.
        this.m_115326_(new InvasionGlowLayer(this));
        // 全程发光的选择渲染层
        this.m_115326_(new RenderLayer<>(this) {
            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, InvasionEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
                // This layer uses full packed light instead of the light passed in, so the texture
                // stays lit in darkness.
                VertexConsumer vertex = bufferSource.m_6299_(RenderType.m_110488_(ALWAYS_GLOW_TEXTURE));
                // 全亮：RGBA = 1.0,1.0,1.0,1.0
                this.m_117386_().m_7695_(poseStack, vertex, 15728880, OverlayTexture.f_118083_, 
                        1.0f, 1.0f, 1.0f, 1.0f);
            }
        });
    }

    @Override
    protected RenderType m_7225_(InvasionEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {

        if (bodyVisible) {
            // 缺省不发光
            return RenderType.m_110452_(TEXTURE);
        } else {
            // 不可见时交由父类处理（半透明、发光轮廓或不渲染）
            return super.m_7225_(entity, bodyVisible, translucent, glowing);
        }
    }

    @Override
    public ResourceLocation m_5478_(InvasionEntity entity) {
        return TEXTURE;
    }

    /** 在渲染骨架前应用“身体延迟拖尾”的 yaw 偏移（视觉层面，不改实体真实朝向）。 */
    @Override
    protected void m_7523_(InvasionEntity entity, PoseStack poseStack, float ageInTicks, float rotationYaw,
                           float partialTick) {
        // Only the yaw handed on is changed; measureBone2 calls this same override, so the
        // measured bone follows the offset too.
        super.m_7523_(entity, poseStack, ageInTicks, BodyYawFollow.applyOffset(entity, rotationYaw), partialTick);
    }

    @Override
    public void m_7392_(InvasionEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Outside attacks the follow factor is 1.0; during an attack it comes from the entity for
        // this partial tick.
        BodyYawFollow.update(entity, entity, partialTick, entity.isInAttack(),
                entity.isInAttack() ? entity.getFollowFactor(partialTick) : 1.0f);
        ClientEvents.trackBoss(entity);
        // This has to run before the laser draw, which reads the origin set here.
        tickModelPoint(entity, partialTick);
        renderAttack2Laser(entity, partialTick, poseStack, bufferSource);
        // The packet is sent on every render call while an origin exists, not only when the point
        // is remeasured.
        if (entity.laserRenderOrigin != null) {
            ModNetwork.sendToServer(new ModelPointPacket(entity.m_19879_(), ModelPointPacket.KIND_INVASION_MUZZLE,
                    entity.laserRenderOrigin.f_82479_, entity.laserRenderOrigin.f_82480_, entity.laserRenderOrigin.f_82481_));
        }
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    private void tickModelPoint(InvasionEntity entity, float partialTick) {
        int type = entity.getAttackType();
        // Clearing the origin outside attacks 2 and 3 stops both the laser and the packet.
        if (!entity.isInAttack() || (type != 2 && type != 3)) {
            entity.laserRenderOrigin = null;
            return;
        }
        int tick = entity.getAttackTick();
        // The point is measured once per attack tick; later frames in the same tick reuse it, so
        // it moves in tick-sized steps.
        if (entity.clientModelPointTick == tick) {
            return;
        }
        entity.clientModelPointTick = tick;
        Vec3 measured = measureBone2(entity, partialTick);
        // A missing or implausible measurement sets null instead of keeping the old point.
        entity.laserRenderOrigin = (measured != null && isPlausibleModelPoint(entity, measured)) ? measured : null;
    }

    private static final ResourceLocation ATTACK_2_LASER_TEXTURE =
            UnknownContinent.id("textures/render/solid_white.png");

    private static final ResourceLocation ATTACK_2_END_CAP_TEXTURE =
            UnknownContinent.id("textures/render/white_laser_end.png");
    private static final float ATTACK_2_END_CAP_SCALE = 2.8F;

    /**
     * 将模型发射骨骼（bone2）的世界点作为激光起点。
     * <p>使用客户端自身的模型姿态：{@code m_7523_}、scale(-1,-1,1)、{@code m_7546_}、
     * {@code translate(0,-1.501,0)}，再沿 root → body → head → bone2 逐级变换。</p>
     */
    @Nullable
    private Vec3 measureBone2(InvasionEntity entity, float partialTick) {
        Invasion<InvasionEntity> model = this.m_7200_();
        if (model == null) {
            return null;
        }
        Vec3 origin = new Vec3(
                Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()),
                Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()),
                Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_()));

        // The fresh stack has no camera or world translation, so the result is relative to the
        // entity, and origin is added at the end.
        PoseStack modelStack = new PoseStack();
        float bob = this.m_6930_(entity, partialTick);
        // Uses the body yaw interpolated between its previous and current values, as for the drawn
        // model.
        float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        this.m_7523_(entity, modelStack, bob, bodyYaw, partialTick);
        modelStack.m_85841_(-1.0F, -1.0F, 1.0F);
        this.m_7546_(entity, modelStack, partialTick);
        modelStack.m_252880_(0.0F, MODEL_ROOT_Y_OFFSET, 0.0F);
        Vec3 local = measure(modelStack, model.m_142109_(), model.body(), model.head(), model.bone2());
        return local.m_82549_(origin);
    }

    /**
     * Mirrors the fixed vertical shift the living-entity renderer applies before drawing the
     * model, so the measured bone lines up with the drawn one.
     */
    private static final float MODEL_ROOT_Y_OFFSET = -1.501F;

    /** bone2 测量点与实体之间允许的最大距离（格），超出视为无效测量。 */
    private static final double MODEL_POINT_MAX_DISTANCE = 16.0D;

    private boolean isPlausibleModelPoint(InvasionEntity entity, Vec3 point) {
        // Points at the world origin, such as a zero vector, are rejected.
        if (point.m_82556_() < 1.0E-6) {
            return false;
        }
        // Compares squared distances, so 16 blocks becomes 256; a point 17 blocks away (289) is
        // rejected.
        return entity.m_20275_(point.f_82479_, point.f_82480_, point.f_82481_)
                <= MODEL_POINT_MAX_DISTANCE * MODEL_POINT_MAX_DISTANCE;
    }

    /**
     * 依次对栈应用链上每个骨骼的变换，取栈顶矩阵的平移分量 (m30,m31,m32) 作为链末端的位置。
     */
    private Vec3 measure(PoseStack base, ModelPart... chain) {
        // Push and pop leave base as it was passed in; only the transform accumulated down the
        // whole chain is read.
        base.m_85836_();
        for (ModelPart part : chain) {
            part.m_104299_(base);
        }
        Matrix4f pose = base.m_85850_().m_252922_();
        // The translation column is where the last part's pivot lands, in the base stack's space.
        Vec3 result = new Vec3(pose.m30(), pose.m31(), pose.m32());
        base.m_85849_();
        return result;
    }

    /**
     * Draws the attack-2 laser from the measured bone2 point to the laser end.
     */
    private void renderAttack2Laser(InvasionEntity entity, float partialTicks,
                                    PoseStack poseStack, MultiBufferSource bufferSource) {
        // Only attack type 2 draws a beam, although type 3 also gets a measured origin.
        if (!entity.isInAttack() || entity.getAttackType() != 2) {
            return;
        }
        Vec3 start = entity.laserRenderOrigin;
        if (start == null) {
            return;
        }
        // A zero or negative width means no beam this frame.
        float width = (float) entity.attack2LaserWidth(partialTicks);
        if (width <= 0) {
            return;
        }

        Vec3 end = entity.laserEnd();
        Vec3 diff = end.m_82546_(start);
        if (diff.m_82556_() < 1.0E-6) {
            return;
        }

        // The render pose is centred on the interpolated entity position, so start, end and camera
        // are all shifted by it.
        Vec3 renderPos = new Vec3(
                Mth.m_14139_(partialTicks, entity.f_19790_, entity.m_20185_()),
                Mth.m_14139_(partialTicks, entity.f_19791_, entity.m_20186_()),
                Mth.m_14139_(partialTicks, entity.f_19792_, entity.m_20189_()));
        Vec3 cameraPos = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();

        LaserBeam.draw(bufferSource,
                poseStack.m_85850_().m_252922_(),
                poseStack.m_85850_().m_252943_(),
                start.m_82546_(renderPos),
                end.m_82546_(renderPos),
                width,
                cameraPos.m_82546_(renderPos),
                ATTACK_2_LASER_TEXTURE,
                1.0F,
                true,
                ATTACK_2_END_CAP_TEXTURE,
                false,
                true,
                1.0F,
                ATTACK_2_END_CAP_SCALE);
    }
}
