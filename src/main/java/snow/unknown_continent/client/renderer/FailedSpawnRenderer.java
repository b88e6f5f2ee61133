/*
 * Renders the FailedSpawnEntity boss through a mob renderer with three extra layers, then adds two
 * client-side effects after the base draw. When the entity gets hurt, it spawns ghost copies that
 * drift sideways and fade. It also records ribbon trails that follow both arms. Per-entity state
 * lives on the entity: the afterimages list, the clientHurtBurstDone flag and the trail samples.
 * The renderer itself only caches the model's part list. Ghost poses are stored as flat float
 * arrays, six values per part, in the order of that cached list. snapshotPose and applyPose must
 * therefore always use the same array.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.client.ClientEvents;
import snow.unknown_continent.common.entity.FailedSpawnEntity;
import snow.unknown_continent.common.entity.VoidHijackerAfterimage;
import snow.unknown_continent.common.entity.VoidHijackerTrail;
import snow.unknown_continent.common.model.FailedSpawn;

public class FailedSpawnRenderer extends MobRenderer<FailedSpawnEntity, FailedSpawn<FailedSpawnEntity>> {
    public FailedSpawnRenderer(EntityRendererProvider.Context context) {
        super(context, new FailedSpawn<>(context.m_174023_(FailedSpawn.LAYER_LOCATION)), 1.6796875f);
        // Layers are added in this order: the inside pass, then glow passes with TEXTURE and
        // GLOW_TEXTURE.
        this.m_115326_(new FailedSpawnInsideLayer(this));
        this.m_115326_(new FailedSpawnGlowLayer(this, TEXTURE));
        this.m_115326_(new FailedSpawnGlowLayer(this, GLOW_TEXTURE));
    }

    @Override
    protected float m_6441_(FailedSpawnEntity entity) {
        // No sideways flip on death.
        return 0f;
    }

    public static final ModelLayerLocation LAYER = FailedSpawn.LAYER_LOCATION;
    public static final ResourceLocation TEXTURE = UnknownContinent.id("textures/entity/failed_spawn.png");
    public static final ResourceLocation AFTERIMAGE_TEXTURE = UnknownContinent.id("textures/entity/failed_spawn_afterimage.png");
    public static final ResourceLocation GLOW_TEXTURE = UnknownContinent.id("textures/entity/failed_spawn_inside.png");
    /**
     * Serves both as the fade denominator and as the removal age for ghosts. At age 3.5, alpha is
     * 0.5.
     */
    public static final float AFTERIMAGE_LIFETIME_TICKS = 7.0f;
    public static final double AFTERIMAGE_BACKWARD_SPEED = 0.15;
    /**
     * Each hurt adds two ghosts, so the cap holds the last three bursts.
     */
    public static final int MAX_AFTERIMAGES = 6;
    public static final double AFTERIMAGE_BURST_SPEED = 1.5;
    public static final double TRAIL_HALF_WIDTH = 0.06;
    /**
     * Filled lazily by poseParts(). Its order defines the layout of every pose array.
     */
    private ModelPart[] poseParts;

    @Override
    protected void m_7546_(FailedSpawnEntity entity, PoseStack poseStack, float partialTick) {
        poseStack.m_85841_(FailedSpawn.MODEL_SCALE, FailedSpawn.MODEL_SCALE, FailedSpawn.MODEL_SCALE);
    }

    @Override
    protected void m_7523_(FailedSpawnEntity entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        // Apply the yaw offset tracked by BodyYawFollow before the vanilla rotations.
        super.m_7523_(entity, poseStack, ageInTicks, BodyYawFollow.applyOffset(entity, rotationYaw), partialTick);
    }

    @Override
    public void m_7392_(FailedSpawnEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The yaw follower is updated before the base render, so the rotation override below sees
        // this frame's offset. The effects run after the base render, and the burst goes first so
        // its ghosts join the list that renderAfterimages walks.
        BodyYawFollow.update(entity, entity, partialTick, entity.isInAttack());
        ClientEvents.trackBoss(entity);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        spawnHurtBurst(entity, partialTick);
        renderAfterimages(entity, partialTick, poseStack, bufferSource);
        renderTrails(entity, partialTick, poseStack, bufferSource);
    }

    @Override
    protected RenderType m_7225_(FailedSpawnEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // An invisible body keeps the parent's choice. Otherwise the type is built from TEXTURE.
        if (!bodyVisible) {
            return super.m_7225_(entity, bodyVisible, translucent, glowing);
        }

        return RenderType.m_110458_(TEXTURE);
    }

    @Override
    public ResourceLocation m_5478_(FailedSpawnEntity entity) {
        return TEXTURE;
    }

    private void spawnHurtBurst(FailedSpawnEntity entity, float partialTick) {
        // While f_20916_ is positive, only one burst fires. The flag resets once it drops to zero
        // or below, so the next positive stretch fires again.
        if (entity.f_20916_ <= 0) {
            entity.clientHurtBurstDone = false;
            return;
        }
        if (entity.clientHurtBurstDone) {
            return;
        }
        entity.clientHurtBurstDone = true;

        // The tick count plus partialTick gives a fractional time. The same formula in
        // renderAfterimages makes ghost ages comparable.
        double now = (double) entity.f_19797_ + partialTick;
        // The body yaw is interpolated between f_20884_ and f_20883_ by partialTick.
        float visualBodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        Vec3 spawn = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        double yawRad = Math.toRadians(visualBodyYaw);
        // This is the horizontal unit vector for the yaw angle. At yaw 0 it is (1, 0, 0), so the
        // two ghosts leave along +x and -x at speed 1.5.
        Vec3 side = new Vec3(Math.cos(yawRad), 0.0, Math.sin(yawRad));
        Vec3[] dirs = {side.m_82490_(AFTERIMAGE_BURST_SPEED), side.m_82490_(-AFTERIMAGE_BURST_SPEED)};
        for (Vec3 dir : dirs) {
            // Each ghost keeps a copy of the current part transforms, so later animation does not
            // change it.
            entity.afterimages.add(new VoidHijackerAfterimage(spawn, dir, now, visualBodyYaw, snapshotPose()));
        }
        // The oldest ghosts are removed first. A fourth burst brings the size to 8, and the first
        // two are dropped.
        while (entity.afterimages.size() > MAX_AFTERIMAGES) {
            entity.afterimages.remove(0);
        }
    }

    private void renderAfterimages(FailedSpawnEntity entity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        if (entity.afterimages.isEmpty()) {
            return;
        }

        double now = (double) entity.f_19797_ + partialTick;
        // The pose stack is already at the interpolated entity position, so ghosts are translated
        // by their offset from this origin.
        Vec3 origin = new Vec3(
                Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()),
                Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()),
                Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_())
        );
        VertexConsumer consumer = bufferSource.m_6299_(ModRenderTypes.eyesCulled(AFTERIMAGE_TEXTURE));
        ModelPart[] parts = poseParts();
        // The live pose is captured before any ghost overwrites the shared parts.
        float[] livePose = snapshotPose();
        for (VoidHijackerAfterimage ghost : entity.afterimages) {
            float age = (float) (now - ghost.spawnTime());
            // A ghost stays hidden during its first tick of age.
            if (age < 1.0f) {
                continue;
            }
            // Alpha falls linearly from 1 at age 0 to 0 at age 7. At age 6.7 it is about 0.043,
            // under 0.05, so the ghost is skipped.
            float alpha = Mth.m_14036_(1.0f - age / AFTERIMAGE_LIFETIME_TICKS, 0.0f, 1.0f);
            if (alpha < 0.05f) {
                continue;
            }

            // The ghost drifts 0.15 × 1.5 = 0.225 per tick along its stored direction. At age 4 it
            // sits 0.9 blocks from its spawn point.
            Vec3 pos = ghost.spawnPos().m_82549_(ghost.backward().m_82490_(AFTERIMAGE_BACKWARD_SPEED * age));
            poseStack.m_85836_();
            poseStack.m_85837_(pos.f_82479_ - origin.f_82479_, pos.f_82480_ - origin.f_82480_, pos.f_82481_ - origin.f_82481_);
            // The parent's rotation is called directly, so the ghost uses its stored yaw without
            // the BodyYawFollow offset.
            super.m_7523_(entity, poseStack, (float) now, ghost.bodyYaw(), partialTick);
            // This mirror, scale and lift sequence matches the one renderTrails uses for its
            // measuring stack.
            poseStack.m_85841_(-1.0f, -1.0f, 1.0f);
            this.m_7546_(entity, poseStack, partialTick);
            poseStack.m_252880_(0.0f, -1.501f, 0.0f);
            // Writes the stored transforms into the shared model parts; the live pose is
            // restored after the loop.
            applyPose(parts, ghost.pose());
            // All four colour factors are alpha, so a ghost darkens as it turns transparent.
            this.m_7200_().m_7695_(
                    poseStack,
                    consumer,
                    15728880,
                    OverlayTexture.f_118083_,
                    alpha,
                    alpha,
                    alpha,
                    alpha
            );
            poseStack.m_85849_();
        }
        // Without this restore, the last ghost's pose would stay on the model for the next draw.
        applyPose(parts, livePose);
        // Removal happens after drawing and uses the same lifetime, so a ghost at age 7 or more is
        // gone by the next frame.
        entity.afterimages.removeIf(ghost -> now - ghost.spawnTime() >= AFTERIMAGE_LIFETIME_TICKS);
    }

    private void renderTrails(FailedSpawnEntity entity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        // Clearing the samples here keeps a later trail from joining stale points.
        if (entity.getPhase() > 0 || entity.m_21224_()) {
            entity.trail.samples().clear();
            return;
        }

        Vec3 origin = new Vec3(
                Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()),
                Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()),
                Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_())
        );
        // A fresh stack starts at identity, so measured points are relative to the entity. Adding
        // origin below turns them into world positions for the trail.
        PoseStack modelStack = new PoseStack();
        float bob = this.m_6930_(entity, partialTick);
        float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        // Unlike the ghosts, this goes through the overriding rotation, so the BodyYawFollow
        // offset applies.
        this.m_7523_(entity, modelStack, bob, bodyYaw, partialTick);
        modelStack.m_85841_(-1.0f, -1.0f, 1.0f);
        this.m_7546_(entity, modelStack, partialTick);
        modelStack.m_252880_(0.0f, -1.501f, 0.0f);

        FailedSpawn<FailedSpawnEntity> model = this.m_7200_();
        // Each arm is measured twice: once at the end of the second arm segment and once at the
        // hand. Together these give the two edges of a ribbon.
        Vec3 leftArm = measure(modelStack, model.m_142109_(), model.body(), model.leftArm(), model.leftArm2());
        Vec3 leftBone = measure(modelStack, model.m_142109_(), model.body(), model.leftArm(), model.leftArm2(), model.leftHand());
        Vec3 rightArm = measure(modelStack, model.m_142109_(), model.body(), model.rightArm(), model.rightArm2());
        Vec3 rightBone = measure(modelStack, model.m_142109_(), model.body(), model.rightArm(), model.rightArm2(), model.rightHand());

        double now = (double) entity.f_19797_ + partialTick;
        entity.trail.record(
                now,
                leftArm.m_82549_(origin),
                leftBone.m_82549_(origin),
                rightArm.m_82549_(origin),
                rightBone.m_82549_(origin)
        );
        List<VoidHijackerTrail.Sample> samples = entity.trail.samples();
        // At least two samples are needed to form one segment.
        if (samples.size() < 2) {
            return;
        }

        // The caller's stack is at the entity position, so drawTrail subtracts origin from the
        // world-space samples.
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_234338_(VoidHijackerRenderer.TRAIL_TEXTURE));
        drawTrail(consumer, pose, normal, origin, samples, now, true);
        drawTrail(consumer, pose, normal, origin, samples, now, false);
    }

    private void drawTrail(
            VertexConsumer consumer,
            Matrix4f pose,
            Matrix3f normal,
            Vec3 origin,
            List<VoidHijackerTrail.Sample> samples,
            double now,
            boolean left
    ) {
        // The smoothed list replaces the recorded one for the rest of the method.
        samples = VoidHijackerTrail.smoothed(samples);
        int count = samples.size();
        Vec3[] first = new Vec3[count];
        Vec3[] second = new Vec3[count];
        float[] alpha = new float[count];
        float[] v = new float[count];
        for (int i = 0; i < count; ++i) {
            VoidHijackerTrail.Sample sample = samples.get(i);
            Vec3 a = endPoint(sample, left, true).m_82546_(origin);
            Vec3 b = endPoint(sample, left, false).m_82546_(origin);
            Vec3 along = b.m_82546_(a);
            // Side offset: if the segment is almost zero length, a fixed x offset is used. If it
            // is almost vertical, its cross product with the up axis would vanish, so the x axis
            // is used instead. Otherwise the cross product with up is used. The result is always
            // 0.06 long.
            Vec3 side = along.m_82556_() < 1.0E-8
                    ? new Vec3(TRAIL_HALF_WIDTH, 0.0, 0.0)
                    : (along = along.m_82541_()).m_82537_(new Vec3(0.0, 1.0, 0.0)).m_82556_() < 1.0E-6
                    ? along.m_82537_(new Vec3(1.0, 0.0, 0.0)).m_82541_().m_82490_(TRAIL_HALF_WIDTH)
                    : along.m_82537_(new Vec3(0.0, 1.0, 0.0)).m_82541_().m_82490_(TRAIL_HALF_WIDTH);
            // The two end points are pushed in opposite directions along side, widening the ribbon
            // at both ends.
            first[i] = a.m_82546_(side);
            second[i] = b.m_82549_(side);
            // Age is clamped to 0–5 ticks. At age 2, alpha is 0.6 and v is 0.4, so older samples
            // fade and slide down the texture.
            float age = (float) Mth.m_14008_(now - sample.time(), 0.0, 5.0);
            alpha[i] = 1.0f - age / 5.0f;
            v[i] = age / 5.0f;
        }

        for (int i = 0; i < count - 1; ++i) {
            // A segment is skipped only when both of its ends are fully transparent.
            if (alpha[i] <= 0.0f && alpha[i + 1] <= 0.0f) {
                continue;
            }
            // Each quad is emitted twice with reversed vertex order, so it shows from either side.
            vertex(consumer, pose, normal, first[i], 0.0f, v[i], alpha[i]);
            vertex(consumer, pose, normal, second[i], 1.0f, v[i], alpha[i]);
            vertex(consumer, pose, normal, second[i + 1], 1.0f, v[i + 1], alpha[i + 1]);
            vertex(consumer, pose, normal, first[i + 1], 0.0f, v[i + 1], alpha[i + 1]);
            vertex(consumer, pose, normal, first[i + 1], 0.0f, v[i + 1], alpha[i + 1]);
            vertex(consumer, pose, normal, second[i + 1], 1.0f, v[i + 1], alpha[i + 1]);
            vertex(consumer, pose, normal, second[i], 1.0f, v[i], alpha[i]);
            vertex(consumer, pose, normal, first[i], 0.0f, v[i], alpha[i]);
        }
    }

    private static Vec3 endPoint(VoidHijackerTrail.Sample sample, boolean left, boolean first) {
        if (left) {
            return first ? sample.leftA() : sample.leftB();
        }
        return first ? sample.rightA() : sample.rightB();
    }

    private static void vertex(
            VertexConsumer consumer,
            Matrix4f pose,
            Matrix3f normal,
            Vec3 pos,
            float u,
            float v,
            float alpha
    ) {
        // Every vertex gets the same fixed tint, with its own alpha and an upward normal.
        consumer.m_252986_(pose, (float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_)
                .m_85950_(0.92156863F, 0.5137255F, 1.0F, alpha)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_252939_(normal, 0.0f, 1.0f, 0.0f)
                .m_5752_();
    }

    /**
     * Applies each part's transform in order from root to tip on a copy of base. The translation
     * column of the result is the chain end's point in base's space.
     */
    private Vec3 measure(PoseStack base, ModelPart... chain) {
        PoseStack stack = new PoseStack();
        // The base matrix is copied, so measuring never changes the caller's stack.
        stack.m_85850_().m_252922_().set(base.m_85850_().m_252922_());
        for (ModelPart part : chain) {
            part.m_104299_(stack);
        }
        Matrix4f pose = stack.m_85850_().m_252922_();
        return new Vec3(pose.m30(), pose.m31(), pose.m32());
    }

    /**
     * The list is built once and reused, so pose arrays keep a stable layout.
     */
    private ModelPart[] poseParts() {
        if (this.poseParts == null) {
            List<ModelPart> list = new ArrayList<>();
            this.m_7200_().m_142109_().m_171331_().forEach(list::add);
            this.poseParts = list.toArray(new ModelPart[0]);
        }
        return this.poseParts;
    }

    private float[] snapshotPose() {
        ModelPart[] parts = poseParts();
        // Each part takes six slots. applyPose reads back in the same field order.
        float[] pose = new float[parts.length * 6];
        for (int i = 0; i < parts.length; ++i) {
            ModelPart part = parts[i];
            int o = i * 6;
            pose[o] = part.f_104200_;
            pose[o + 1] = part.f_104201_;
            pose[o + 2] = part.f_104202_;
            pose[o + 3] = part.f_104203_;
            pose[o + 4] = part.f_104204_;
            pose[o + 5] = part.f_104205_;
        }
        return pose;
    }

    private void applyPose(ModelPart[] parts, float[] pose) {
        // The loop stops at the shorter of the two inputs. Parts beyond a short array keep their
        // current transform.
        for (int i = 0; i < parts.length && i * 6 + 5 < pose.length; ++i) {
            ModelPart part = parts[i];
            int o = i * 6;
            part.f_104200_ = pose[o];
            part.f_104201_ = pose[o + 1];
            part.f_104202_ = pose[o + 2];
            part.f_104203_ = pose[o + 3];
            part.f_104204_ = pose[o + 4];
            part.f_104205_ = pose[o + 5];
        }
    }
}
