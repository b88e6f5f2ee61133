/*
 * Draws the golem model with a glow layer and, during a laser attack, finds the beam's start point
 * by replaying the model transforms on a scratch PoseStack down the root, body and ball2 parts.
 * m_7392_ updates body-yaw following, registers mini bosses with ClientEvents, runs renderLaser,
 * sends the stored point to the server in a ModelPointPacket, and only then draws the model
 * itself. The entity holds the shared state: renderLaser writes or clears laserRenderOrigin, and
 * two tick markers keep each particle burst to one per attackTick value.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.client.ClientEvents;
import snow.unknown_continent.common.entity.GolemAttackHost;
import snow.unknown_continent.common.entity.MiniBossEntity;
import snow.unknown_continent.common.model.VoidStoneGolem;
import snow.unknown_continent.common.network.ModNetwork;
import snow.unknown_continent.common.network.ModelPointPacket;
import snow.unknown_continent.registry.ModParticles;

/**
 * 虚空石像的渲染器。
 *
 * <p>附加一层自发光 glow，身体朝向跟随头部；{@link #m_6441_} 返回 0。<br>
 * {@link #renderLaser} 绘制激光：起点由模型父链 root → body → ball2 测得，
 * 并回报给服务端。
 */
public class VoidStoneGolemRenderer<T extends Mob & GolemAttackHost> extends MobRenderer<T, VoidStoneGolem<T>> {

    public static final ModelLayerLocation LAYER = VoidStoneGolem.LAYER_LOCATION;
    public static final ResourceLocation TEXTURE =
            UnknownContinent.id("textures/entity/void_stone_golem.png");
    public static final ResourceLocation GLOW_TEXTURE =
            UnknownContinent.id("textures/entity/void_stone_golem_glow.png");

    /** 模型根节点的 Y 平移，测量激光起点时使用。 */
    private static final float MODEL_ROOT_Y_OFFSET = -1.501f;

    public VoidStoneGolemRenderer(EntityRendererProvider.Context ctx) {
        // 1.1f is the shadow size given to MobRenderer; the model is built from the part baked for
        // LAYER.
        super(ctx, new VoidStoneGolem<>(ctx.m_174023_(LAYER)), 1.1f);
        // The glow layer gets this renderer as its parent.
        this.m_115326_(new VoidStoneGolemGlowLayer<>(this));
    }

    @Override
    protected float m_6441_(T entity) {
        return 0f;
    }

    @Override
    protected net.minecraft.client.renderer.RenderType m_7225_(T entity,
                                                                boolean bodyVisible,
                                                                boolean translucent,
                                                                boolean glowing) {
        // Translucent or hidden bodies take the superclass choice; only a visible, opaque body
        // uses the fixed TEXTURE render type.
        if (translucent || !bodyVisible) {
            return super.m_7225_(entity, bodyVisible, translucent, glowing);
        }
        return net.minecraft.client.renderer.RenderType.m_110452_(TEXTURE);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7523_(T entity, PoseStack poseStack,
                           float ageInTicks, float rotationYaw, float partialTick) {
        // Only the yaw is changed, through BodyYawFollow.applyOffset, and all other arguments pass
        // through unchanged; renderLaser calls this method too, so the measured start point turns
        // with the same offset.
        super.m_7523_(entity, poseStack, ageInTicks,
                BodyYawFollow.applyOffset(entity, rotationYaw), partialTick);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Runs before the laser is measured, so the offset read in m_7523_ is the current one.
        BodyYawFollow.update(entity, entity, partialTick, entity.isInAttack());
        if (entity instanceof MiniBossEntity) {
            ClientEvents.trackBoss(entity);
        }

        // 先渲染激光，同时刷新 laserRenderOrigin
        renderLaser(entity, partialTick, poseStack, bufferSource);
        // 把测得的激光起点回报给服务端
        Vec3 measuredMuzzle = entity.laserRenderOrigin();
        // The value is null when renderLaser cleared it because no laser attack is running, so no
        // packet is sent then. While a laser is active a packet goes out on every call, even when
        // the beam is too thin or too short to draw.
        if (measuredMuzzle != null) {
            ModNetwork.sendToServer(
                    new ModelPointPacket(
                            entity.m_19879_(),
                            ModelPointPacket.KIND_GOLEM_MUZZLE,
                            measuredMuzzle.f_82479_,
                            measuredMuzzle.f_82480_,
                            measuredMuzzle.f_82481_));
        }
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
    /**
     * 测量 ball2 的世界坐标作为激光起点并存入实体，随后绘制激光束及其粒子。
     * 非激光攻击时清空起点。
     */
    private void renderLaser(T entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer) {
        // Clearing here is what stops m_7392_ from reporting a stale start point after the attack
        // ends.
        if (!entity.isLaserAttack()) {
            // 清掉遗留的 origin
            entity.setLaserRenderOrigin(null);
            return;
        }
        // pos is the entity's render position; the measured offset is added to it, and later it is
        // subtracted again to give local coordinates for drawing.
        Vec3 pos = new Vec3(
                Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()),
                Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()),
                Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_()));
        // A fresh stack keeps the measurement out of the caller's poseStack and starts from an
        // identity transform, so the result is an offset from the entity.
        PoseStack stack = new PoseStack();
        float ageInTicks = m_6930_(entity, partialTick);
        float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        // These four steps must keep this order: yaw setup, the (-1, -1, 1) flip, m_7546_, then
        // the root Y shift. Reordering them moves the measured point away from ball2.
        m_7523_(entity, stack, ageInTicks, bodyYaw, partialTick);
        stack.m_85841_(-1.0F, -1.0F, 1.0F);
        m_7546_(entity, stack, partialTick);
        stack.m_252880_(0.0f, MODEL_ROOT_Y_OFFSET, 0.0f);
        // 沿父链步进，读取 ball2 的锚点
        VoidStoneGolem<T> model = m_7200_();
        Vec3 origin = measure(stack,
                model.m_142109_(), model.body(), model.ball2())
                .m_82549_(pos);
        // The origin is stored before the width and length checks, so it is still reported when
        // nothing is drawn.
        entity.setLaserRenderOrigin(origin);
        float laserWidth = (float) entity.laserWidth(
                (int) (entity.getAttackTick() + partialTick));
        if (laserWidth <= 0f) return;
        Vec3 end = entity.laserEnd();
        Vec3 laserVec = end.m_82546_(origin);
        // A squared length under 1e-6 means a beam shorter than 0.001 blocks, which is skipped.
        if (laserVec.m_82556_() < 1.0E-6) return;

        // origin → end 线段上的散逸粒子，每个 attackTick 只生成一次
        spawnLaserParticles(entity, origin, end);
        // 激光比最大长度短即视为命中方块，触发冲击点粒子
        boolean hitBlock = laserVec.m_82556_() < entity.laserLength()
                * entity.laserLength() - 1e-4;
        if (hitBlock) {
            spawnImpactParticles(entity, end);
        }

        Vec3 camWorld = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        // Origin, end and camera are all made relative to pos, so they share one frame with the
        // poseStack matrices passed to LaserBeam.draw.
        Vec3 originLocal = origin.m_82546_(pos);
        Vec3 endLocal = end.m_82546_(pos);
        Vec3 camLocal = camWorld.m_82546_(pos);

        // The texture is picked by attackTick, so it can change from tick to tick; the end-cap
        // texture is borrowed from VoidHijackerRenderer.
        LaserBeam.draw(buffer,
                poseStack.m_85850_().m_252922_(),
                poseStack.m_85850_().m_252943_(),
                originLocal, endLocal,
                laserWidth, camLocal,
                LaserBeam.textureFor(entity.getAttackTick()),
                /*alpha*/ 1.0f,
                true,
                VoidHijackerRenderer.LASER_CAP_TEXTURE,
                /*drawStartCap*/ true,
                /*drawEndCap*/ true,
                /*vTilesPerBlock*/ 1.0f);
    }

    /**
     * 在 origin → end 线段上随机采点生成 VOID_STAR 粒子（随机横向速度 + 上飘速度），
     * 同一 attackTick 只生成一次。
     */
    private void spawnLaserParticles(T entity, Vec3 origin, Vec3 end) {
        int attackTick = entity.getAttackTick();
        // The renderer can run several times for one attackTick value; the stored marker lets only
        // the first of those runs spawn particles.
        if (entity.clientLaserParticleTick() == attackTick) return;
        entity.setClientLaserParticleTick(attackTick);
        RandomSource rng = entity.m_217043_();
        int lo = entity.laserParticleMinPerTick();
        int hi = entity.laserParticleMaxPerTick();
        // The random draw gets hi - lo + 1 as its argument; with min 2 and max 5 that argument is
        // 4, and the result is added to lo.
        int count = lo + rng.m_188503_(hi - lo + 1);
        for (int i = 0; i < count; i++) {
            // Each particle sits at a random fraction of the way along the beam, with random
            // sideways x and z speeds scaled by laserParticleSpread and a fixed upward speed.
            Vec3 sample = origin.m_165921_(end, rng.m_188500_());
            entity.m_9236_().m_7106_(
                    ModParticles.VOID_STAR.get(),
                    sample.f_82479_, sample.f_82480_, sample.f_82481_,
                    (rng.m_188500_() - 0.5) * entity.laserParticleSpread(), entity.laserParticleUpSpeed(),
                    (rng.m_188500_() - 0.5) * entity.laserParticleSpread());
        }
    }

    /** 激光命中方块时的冲击点粒子簇，同一 attackTick 只生成一次。 */
    private void spawnImpactParticles(T entity, Vec3 point) {
        int attackTick = entity.getAttackTick();
        // This guard uses its own marker, separate from the beam particles, so both bursts can
        // happen in the same attackTick.
        if (entity.clientLaserImpactTick() == attackTick) return;
        entity.setClientLaserImpactTick(attackTick);
        RandomSource rng = entity.m_217043_();
        double jitter = entity.laserImpactSpread();
        // Each axis moves by (draw * 2 - 1) * jitter; a draw of 0.75 with jitter 0.4 shifts that
        // axis by 0.2. All particles in the cluster share this one jittered point.
        double jx = point.f_82479_ + (rng.m_188500_() * 2.0 - 1.0) * jitter;
        double jy = point.f_82480_ + (rng.m_188500_() * 2.0 - 1.0) * jitter;
        double jz = point.f_82481_ + (rng.m_188500_() * 2.0 - 1.0) * jitter;
        entity.m_9236_().m_7106_(
                ParticleTypes.f_123813_,
                jx, jy, jz, 0.0, 0.0, 0.0);
        int lo = entity.laserImpactStarMin();
        int hi = entity.laserImpactStarMax();
        int starCount = lo + rng.m_188503_(hi - lo + 1);
        for (int i = 0; i < starCount; i++) {
            entity.m_9236_().m_7106_(
                    ModParticles.VOID_STAR.get(),
                    jx, jy, jz,
                    (rng.m_188500_() - 0.5) * entity.laserParticleSpread(), entity.laserParticleUpSpeed(),
                    (rng.m_188500_() - 0.5) * entity.laserParticleSpread());
        }
    }

    /** 沿给定父链往下累积 PoseStack，返回终点 part 的 pivot 相对实体位置的偏移。 */
    private Vec3 measure(PoseStack base,
                         ModelPart... chain) {
        // The push and the matching pop around the part transforms leave the passed stack exactly
        // as it came in.
        base.m_85836_();
        for (ModelPart part : chain) {
            part.m_104299_(base);
        }
        Matrix4f p = base.m_85850_().m_252922_();
        // m30, m31 and m32 are the translation column of the JOML matrix, so this is the point
        // where the last part's transform places its origin, expressed in the stack's starting
        // frame.
        Vec3 local = new Vec3(p.m30(), p.m31(), p.m32());
        base.m_85849_();
        return local;
    }
}
