/*
 * Renders the Voidfolk mob with its model and two extra layers, then adds per-frame effects on
 * top: arm trails while attacking, drifting afterimages, a hurt burst of afterimages, and void
 * star particles. The effect state lives on the entity (trail samples, the afterimage list and
 * several client tick and flag fields), and this renderer reads and writes it on every frame. Arm
 * and hand positions are found by rebuilding the model pose matrix in a fresh PoseStack and
 * walking chains of model parts. Afterimages store a snapshot of every part's six pose values and
 * write it back onto the shared model parts when they are drawn. Steps that read the parts
 * therefore run before those writes. Per-tick guard fields keep effects that run once per tick
 * from repeating across the several frames drawn within one tick.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.common.entity.VoidHijackerAfterimage;
import snow.unknown_continent.common.entity.VoidHijackerTrail;
import snow.unknown_continent.common.entity.VoidfolkEntity;
import snow.unknown_continent.common.model.Voidfolk;
import snow.unknown_continent.registry.ModParticles;

/**
 * Renderer for the Voidfolk. A {@link MobRenderer} that additionally draws
 * arm trails while attacking, afterimages, and void star particles.
 */
public class VoidfolkRenderer extends MobRenderer<VoidfolkEntity, Voidfolk<VoidfolkEntity>> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(UnknownContinent.id("voidfolk"), "main");
    public static final ResourceLocation TEXTURE =
            UnknownContinent.id("textures/entity/voidfolk.png");
    public static final ResourceLocation AFTERIMAGE_TEXTURE =
            UnknownContinent.id("textures/entity/voidfolk_afterimage.png");

    /** First attack tick that spawns particles. */
    public static final int PARTICLE_FIRST_TICK = 9;
    /** Last attack tick that spawns particles. */
    public static final int PARTICLE_LAST_TICK = 12;
    /** Min / max particles per tick. */
    public static final int PARTICLE_MIN_PER_TICK = 6;
    /**
     * With min 6 and max 7, the per-tick count works out to 6 + nextInt(2), so either 6 or 7.
     */
    public static final int PARTICLE_MAX_PER_TICK = 7;

    /** Lifetime of a trail in ticks. */
    public static final float TRAIL_LIFETIME_TICKS = 2.5F;

    /** Half width of the trail strips (blocks). */
    public static final double TRAIL_HALF_WIDTH = 0.12D;

    /** Spawn interval of afterimages in ticks. */
    public static final int AFTERIMAGE_INTERVAL_TICKS = 4;

    /** Lifetime of an afterimage in ticks. */
    public static final float AFTERIMAGE_LIFETIME_TICKS = 7.0F;

    /** Drift per tick of an afterimage along its stored direction. */
    public static final double AFTERIMAGE_BACKWARD_SPEED = 0.15D;

    /** Max stored afterimages. */
    public static final int MAX_AFTERIMAGES = 6;

    /** Sideways speed of the hurt-burst afterimages (per tick). */
    public static final double AFTERIMAGE_BURST_SPEED = 1.5D;

    public VoidfolkRenderer(EntityRendererProvider.Context context) {
        // The model is baked from LAYER, and 0.5F is the shadow radius handed to MobRenderer.
        super(context, new Voidfolk<>(context.m_174023_(LAYER)), 0.5F);
        this.m_115326_(new VoidfolkHeldItemLayer(this, context));
        this.m_115326_(new VoidfolkGlowLayer(this));
    }

    /**
     * Every caller of this override, including the temporary stacks built for trails and
     * particles, gets the yaw shifted by BodyYawFollow.applyOffset. Afterimages call super
     * directly to skip that shift.
     */
    @Override
    protected void m_7523_(VoidfolkEntity entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        super.m_7523_(entity, poseStack, ageInTicks, BodyYawFollow.applyOffset(entity, rotationYaw), partialTick);
    }

    /**
     * update runs before super so the yaw offset for this frame is current when the body is posed
     * and drawn.
     */
    @Override
    public void m_7392_(VoidfolkEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // body yaw follow is active while an attack is running
        BodyYawFollow.update(entity, entity, partialTick, entity.getAttackTick() > 0);

        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        // Trails and particles measure the live model parts, and updateAfterimages snapshots them.
        // All of them must run before renderAfterimages, which writes stored ghost poses onto
        // those same parts.
        renderTrails(entity, partialTick, poseStack, bufferSource);
        // The burst runs before updateAfterimages, so the two burst ghosts share the expiry pass
        // and count toward the cap.
        spawnHurtBurst(entity, partialTick);
        updateAfterimages(entity, partialTick);
        spawnParticles(entity, partialTick, poseStack);
        renderAfterimages(entity, partialTick, poseStack, bufferSource);
    }

    @Override
    protected RenderType m_7225_(VoidfolkEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // Translucent or hidden bodies use the default handling; a visible body uses the cutout type.
        if (translucent || !bodyVisible) {
            return super.m_7225_(entity, bodyVisible, translucent, glowing);
        }
        return RenderType.m_110452_(TEXTURE);
    }

    @Override
    public ResourceLocation m_5478_(VoidfolkEntity entity) {
        return TEXTURE;
    }

    /**
     * Spawns particles between the previous tick's arm segment and the current one. The arm
     * segment runs from the arm2 pivot to the hand pivot.
     */
    private void spawnAttackParticles(VoidfolkEntity entity, float partialTick, PoseStack poseStack) {
        // arm points are tracked between attack ticks 8 and 12
        int type = entity.getAttackType();
        // An attack type of 0 forces -1, which falls into the reset branch below.
        int attackTick = type == 0 ? -1 : entity.getAttackTick();
        // Outside ticks 8 to 12 the stored points are dropped, so the next attack never streaks
        // from stale positions.
        if (attackTick < 8 || attackTick > PARTICLE_LAST_TICK) {
            entity.clientParticleTick = -1;
            entity.clientParticlePoints = null;
            return;
        }
        // Many frames share one game tick, and this guard lets each attack tick spawn particles
        // only once.
        if (attackTick == entity.clientParticleTick) {
            return;
        }

        // rebuild the model pose matrix the way LivingEntityRenderer does to
        // locate the arm and the hand
        PoseStack tempStack = new PoseStack();
        float ageInTicks = this.m_6930_(entity, partialTick);
        float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        this.m_7523_(entity, tempStack, ageInTicks, bodyYaw, partialTick);
        // This order must match the drawn body, or the measured points will not sit on the visible
        // arms.
        tempStack.m_85841_(-1.0F, -1.0F, 1.0F);
        this.m_7546_(entity, tempStack, partialTick);
        tempStack.m_252880_(0.0F, -1.501F, 0.0F);

        Voidfolk<VoidfolkEntity> model = this.m_7200_();
        Vec3 entityPos = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        // attack type 2 uses the right arm, all others the left one
        boolean rightHand = type == 2;
        // measure returns an offset from the entity in model space. Adding the unsmoothed entity
        // position turns it into a world position for the particles.
        Vec3 holdPoint = (rightHand
                ? measure(tempStack, model.m_142109_(), model.body(), model.rightArm(), model.rightArm2())
                : measure(tempStack, model.m_142109_(), model.body(), model.leftArm(), model.leftArm2())
        ).m_82549_(entityPos);
        Vec3 handPos = (rightHand
                ? measure(tempStack, model.m_142109_(), model.body(), model.rightArm(), model.rightArm2(),
                model.rightHand()
        )
                : measure(tempStack, model.m_142109_(), model.body(), model.leftArm(), model.leftArm2(),
                model.leftHand()
        )).m_82549_(entityPos);

        // particles only from PARTICLE_FIRST_TICK on
        boolean streaksActive = attackTick >= PARTICLE_FIRST_TICK;
        // At tick 8 points are only recorded, because streaks start at 9. That gives tick 9 a
        // previous segment to interpolate from.
        if (entity.clientParticlePoints != null && streaksActive) {
            // several particles per tick between the previous arm segment and
            // the current one
            RandomSource random = entity.m_217043_();
            int count = PARTICLE_MIN_PER_TICK + random.m_188503_(PARTICLE_MAX_PER_TICK - PARTICLE_MIN_PER_TICK + 1);
            // with an item in the right hand the particles stay at the hand end
            boolean handOnly = rightHand && !entity.m_21205_().m_41619_();
            for (int i = 0; i < count; i++) {
                // t spreads particles evenly between the old and new segment. With count 6, t runs
                // from 0.083 to 0.917 in steps of 1/6.
                double t = (i + 0.5D) / count;
                // s picks a point along the arm: 0 is the arm2 pivot and 1 is the hand. Holding an
                // item pins s to 1.
                double s = handOnly ? 1.0D : random.m_188500_();
                Vec3 from = entity.clientParticlePoints[0].m_165921_(entity.clientParticlePoints[1], s);
                Vec3 to = holdPoint.m_165921_(handPos, s);
                // pos lies between the same arm fraction on the previous and current tick, tracing
                // the sweep of the arm.
                Vec3 pos = from.m_165921_(to, t);
                // slow drift against the movement direction, with a little spread
                Vec3 drift = to.m_82546_(from);
                // Velocity is the reversed sweep plus a spread of ±0.1 per axis, all scaled by
                // 0.07. A sweep of (1, 0, 0) gives an x velocity near -0.07 ± 0.007.
                entity.m_9236_().m_7106_(
                        ModParticles.VOID_STAR.get(),
                        pos.f_82479_, pos.f_82480_, pos.f_82481_,
                        (-drift.f_82479_ + randomSpread(entity)) * 0.07D,
                        (-drift.f_82480_ + randomSpread(entity)) * 0.07D,
                        (-drift.f_82481_ + randomSpread(entity)) * 0.07D
                );
            }
        }
        // Recording the tick and the current segment sets up the next tick's interpolation and the
        // per-tick guard.
        entity.clientParticleTick = attackTick;
        entity.clientParticlePoints = new Vec3[]{holdPoint, handPos};
    }

    /** Uniform random value in [-0.1, 0.1]. */
    private double randomSpread(VoidfolkEntity entity) {
        return (entity.m_217043_().m_188500_() * 2.0D - 1.0D) * 0.10D;
    }

    /** Occasional VOID_STAR particles around the body. */
    private void spawnAmbientStars(VoidfolkEntity entity) {
        // Only every eighth entity tick emits a star. Since several frames can render during that
        // tick, more than one star may appear.
        if (entity.f_19797_ % 8 != 0 || entity.isVanished()) {
            return;
        }
        if (entity.m_9236_() instanceof ClientLevel clientLevel) {
            // Offsets cover ±0.45 blocks horizontally and 0 to 2.5 blocks up, with a slow upward
            // velocity of 0.01.
            clientLevel.m_7106_(
                    ModParticles.VOID_STAR.get(),
                    entity.m_20185_() + (entity.m_217043_().m_188500_() - 0.5D) * 0.9D,
                    entity.m_20186_() + entity.m_217043_().m_188500_() * 2.5D,
                    entity.m_20189_() + (entity.m_217043_().m_188500_() - 0.5D) * 0.9D,
                    0.0D, 0.010D, 0.0D
            );
        }
    }

    /** Position of the last part in the chain, in the frame of the given pose stack. */
    private Vec3 measure(PoseStack base, ModelPart... parts) {
        // Only the pose matrix is copied into a new stack, so the caller's base stack stays
        // untouched.
        PoseStack poseStack = new PoseStack();
        poseStack.m_85850_().m_252922_().set(base.m_85850_().m_252922_());
        // The parts are applied in chain order, root first. The order matters, because each part's
        // transform is relative to its parent.
        for (ModelPart part : parts) {
            part.m_104299_(poseStack);
        }
        // The translation column of the final matrix is the origin of the last part, relative to
        // the entity and not the camera.
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        return new Vec3(matrix.m30(), matrix.m31(), matrix.m32());
    }

    /** Trails are drawn only while attacking and not vanished. */
    private boolean trailsVisible(VoidfolkEntity entity) {
        return entity.getAttackTick() > 0 && !entity.isVanished();
    }

    /**
     * Records the world positions of both arm segments each frame into entity.trail, then draws
     * one strip per arm from the smoothed samples.
     */
    private void renderTrails(VoidfolkEntity entity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        // no trail outside an attack - drop the old samples
        if (!trailsVisible(entity)) {
            // Clearing the samples here keeps the next attack's trail from joining onto the end of
            // the last one.
            entity.trail.samples().clear();
            return;
        }

        // interpolated render position and rebuilt model pose matrix
        Vec3 entityPos = new Vec3(
                Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()),
                Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()),
                Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_())
        );
        // The pose is built the same way as in spawnAttackParticles, but positions use the
        // interpolated entityPos so the trail matches the smoothly drawn body.
        PoseStack tempStack = new PoseStack();
        float ageInTicks = this.m_6930_(entity, partialTick);
        float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        this.m_7523_(entity, tempStack, ageInTicks, bodyYaw, partialTick);
        tempStack.m_85841_(-1.0F, -1.0F, 1.0F);
        this.m_7546_(entity, tempStack, partialTick);
        tempStack.m_252880_(0.0F, -1.501F, 0.0F);

        Voidfolk<VoidfolkEntity> model = this.m_7200_();
        Vec3 leftArm = measure(tempStack, model.m_142109_(), model.body(), model.leftArm(), model.leftArm2()).m_82549_(entityPos);
        Vec3 leftHand = measure(tempStack, model.m_142109_(), model.body(), model.leftArm(), model.leftArm2(), model.leftHand()).m_82549_(entityPos);
        Vec3 rightArm = measure(tempStack, model.m_142109_(), model.body(), model.rightArm(), model.rightArm2()).m_82549_(entityPos);
        Vec3 rightHand = measure(tempStack, model.m_142109_(), model.body(), model.rightArm(), model.rightArm2(), model.rightHand()).m_82549_(entityPos);

        // Time is measured in fractional ticks, so the age of a sample stays smooth between ticks.
        double now = (double) entity.f_19797_ + partialTick;
        entity.trail.record(now, leftArm, leftHand, rightArm, rightHand);

        List<VoidHijackerTrail.Sample> samples = entity.trail.samples();
        // A strip needs at least two samples to form one segment.
        if (samples.size() < 2) {
            return;
        }

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Matrix3f normalMatrix = poseStack.m_85850_().m_252943_();
        // The trail texture is the same one used by VoidHijackerRenderer. Both arms are drawn
        // through this one consumer.
        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_234338_(VoidHijackerRenderer.TRAIL_TEXTURE));
        // coordinates relative to the entity - the pose stack is offset to the entity
        drawTrail(consumer, matrix, normalMatrix, entityPos, samples, now, true);
        drawTrail(consumer, matrix, normalMatrix, entityPos, samples, now, false);
    }

    /**
     * For each smoothed sample, builds two widened edge points plus an alpha and a v coordinate
     * from the sample's age. It then emits a double-sided quad between each pair of neighbouring
     * samples.
     */
    private void drawTrail(VertexConsumer consumer, Matrix4f matrix, Matrix3f normalMatrix,
                           Vec3 entityPos, List<VoidHijackerTrail.Sample> rawSamples, double now, boolean left) {
        // waypoints smoothed by the shared trail helper
        List<VoidHijackerTrail.Sample> samples = VoidHijackerTrail.smoothed(rawSamples);

        int count = samples.size();
        Vec3[] endA = new Vec3[count];
        Vec3[] endB = new Vec3[count];
        float[] alpha = new float[count];
        float[] vCoord = new float[count];

        for (int i = 0; i < count; i++) {
            VoidHijackerTrail.Sample s = samples.get(i);
            // Points are made relative to the entity because the incoming pose stack is already
            // translated to the entity.
            Vec3 a = endPoint(s, left, true).m_82546_(entityPos);
            Vec3 b = endPoint(s, left, false).m_82546_(entityPos);

            // widen the strip sideways, perpendicular to the segment and the
            // world up axis
            Vec3 dir = b.m_82546_(a);
            Vec3 side;
            // A segment of zero length has no direction, so a fixed sideways offset along x is
            // used instead.
            if (dir.m_82556_() < 1.0E-8D) {
                side = new Vec3(TRAIL_HALF_WIDTH, 0.0D, 0.0D);
            } else {
                dir = dir.m_82541_();
                side = dir.m_82537_(new Vec3(0.0D, 1.0D, 0.0D));
                // A vertical segment is parallel to up and gives a near-zero cross product, so the
                // x axis is used as a fallback.
                if (side.m_82556_() < 1.0E-6D) {
                    side = dir.m_82537_(new Vec3(1.0D, 0.0D, 0.0D));
                }
                side = side.m_82541_().m_82490_(TRAIL_HALF_WIDTH);
            }
            // The two ends are pushed apart in opposite directions, which widens the strip by
            // TRAIL_HALF_WIDTH on each end.
            endA[i] = a.m_82546_(side);
            endB[i] = b.m_82549_(side);

            // Age is clamped to the range 0 to 2.5 ticks. A sample 1.25 ticks old gets alpha 0.5
            // and v 0.5; one older than 2.5 ticks gets alpha 0 and v 1.
            float life = (float) Mth.m_14008_(now - s.time(), 0.0D, TRAIL_LIFETIME_TICKS);
            alpha[i] = 1.0F - life / TRAIL_LIFETIME_TICKS;
            vCoord[i] = life / TRAIL_LIFETIME_TICKS;
        }

        // With n samples there are n - 1 segments, and each emits 8 vertices.
        for (int i = 0; i < count - 1; i++) {
            // A segment whose two ends have both fully faded is skipped. A segment with one
            // visible end still draws, fading toward the other.
            if (alpha[i] <= 0.0F && alpha[i + 1] <= 0.0F) {
                continue;
            }
            // two faces so the strip is visible from both sides
            vertex(consumer, matrix, normalMatrix, endA[i], 0.0F, vCoord[i], alpha[i]);
            vertex(consumer, matrix, normalMatrix, endB[i], 1.0F, vCoord[i], alpha[i]);
            vertex(consumer, matrix, normalMatrix, endB[i + 1], 1.0F, vCoord[i + 1], alpha[i + 1]);
            vertex(consumer, matrix, normalMatrix, endA[i + 1], 0.0F, vCoord[i + 1], alpha[i + 1]);
            // reverse winding
            vertex(consumer, matrix, normalMatrix, endA[i + 1], 0.0F, vCoord[i + 1], alpha[i + 1]);
            vertex(consumer, matrix, normalMatrix, endB[i + 1], 1.0F, vCoord[i + 1], alpha[i + 1]);
            vertex(consumer, matrix, normalMatrix, endB[i], 1.0F, vCoord[i], alpha[i]);
            vertex(consumer, matrix, normalMatrix, endA[i], 0.0F, vCoord[i], alpha[i]);
        }
    }

    /** Picks one end of the left or right segment of a sample. */
    private static Vec3 endPoint(VoidHijackerTrail.Sample s, boolean left, boolean first) {
        return left ? (first ? s.leftA() : s.leftB()) : (first ? s.rightA() : s.rightB());
    }

    private static void vertex(VertexConsumer consumer, Matrix4f matrix, Matrix3f normalMatrix,
                               Vec3 pos, float u, float v, float alpha) {
        // The color is a fixed tint and only alpha varies. The normal points up through the normal
        // matrix, and u marks which edge (A is 0, B is 1).
        consumer.m_252986_(matrix, (float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_)
                .m_85950_(0.92156863F, 0.5137255F, 1.0F, alpha)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0xF000F0)
                .m_252939_(normalMatrix, 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    /** Spawns / expires afterimages. */
    private void updateAfterimages(VoidfolkEntity entity, float partialTick) {
        // A vanished entity drops every ghost at once.
        if (entity.isVanished()) {
            entity.afterimages.clear();
            return;
        }
        double now = (double) entity.f_19797_ + partialTick;

        // Ghosts expire once they are 7 ticks old, measured with the fractional time.
        entity.afterimages.removeIf(ghost -> now - ghost.spawnTime() >= AFTERIMAGE_LIFETIME_TICKS);

        // A new ghost appears every 4 ticks. clientAfterimageTick stops the several frames of the
        // same tick from each adding one.
        if (entity.f_19797_ % AFTERIMAGE_INTERVAL_TICKS != 0 || entity.clientAfterimageTick == entity.f_19797_) {
            return;
        }
        entity.clientAfterimageTick = entity.f_19797_;

        float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_) + entity.bodyYawOffset();
        double rad = Math.toRadians(bodyYaw);
        // With yaw 0 this is (0, 0, -1). The body yaw follow offset is included here, unlike the
        // hurt burst.
        Vec3 backward = new Vec3(Math.sin(rad), 0.0D, -Math.cos(rad));

        entity.afterimages.add(new VoidHijackerAfterimage(
                new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                backward,
                now,
                bodyYaw,
                this.snapshotPose()
        ));
        // The oldest ghosts sit at the front. The cap of 6 is enforced only here, so a hurt burst
        // can push the list above it until the next interval spawn.
        while (entity.afterimages.size() > MAX_AFTERIMAGES) {
            entity.afterimages.remove(0);
        }
    }

    /** Bilateral afterimage burst when hurt - once per hurt, sideways to the left and right. */
    private void spawnHurtBurst(VoidfolkEntity entity, float partialTick) {
        // While f_20916_ is positive the burst fires once. The flag rearms when it drops to zero
        // or below.
        if (entity.f_20916_ <= 0) {
            entity.clientHurtBurstDone = false;
            return;
        }
        if (entity.clientHurtBurstDone) {
            return;
        }
        entity.clientHurtBurstDone = true;

        double now = (double) entity.f_19797_ + partialTick;
        float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        Vec3 spawnPos = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        double rad = Math.toRadians(bodyYaw);
        // (cos, 0, sin) is perpendicular to the backward vector (sin, 0, -cos) used for the
        // regular ghosts, so the burst flies sideways.
        Vec3 side = new Vec3(Math.cos(rad), 0.0D, Math.sin(rad));

        // The two ghosts move in opposite directions. Their speed of 1.5 is later multiplied by
        // AFTERIMAGE_BACKWARD_SPEED, giving 0.225 blocks per tick, so 0.9 blocks after 4 ticks.
        for (Vec3 dir : new Vec3[]{side.m_82490_(AFTERIMAGE_BURST_SPEED), side.m_82490_(-AFTERIMAGE_BURST_SPEED)}) {
            entity.afterimages.add(new VoidHijackerAfterimage(spawnPos, dir, now, bodyYaw, this.snapshotPose()));
        }
    }

    /** Renders all stored afterimages. */
    private void renderAfterimages(VoidfolkEntity entity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        // Each ghost is posed at its drifted position and drawn with its snapshot applied to the
        // shared model parts.
        if (entity.afterimages.isEmpty()) {
            return;
        }
        double now = (double) entity.f_19797_ + partialTick;
        // interpolated render position the pose stack is offset to
        Vec3 entityPos = new Vec3(
                Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()),
                Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()),
                Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_())
        );

        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110488_(AFTERIMAGE_TEXTURE));

        ModelPart[] parts = this.poseParts();
        for (VoidHijackerAfterimage ghost : entity.afterimages) {
            float life = (float) (now - ghost.spawnTime());
            // A ghost younger than one tick is still on top of the body, so it is not drawn yet.
            if (life < 1.0F) {
                continue;
            }
            // Fade falls linearly from 1 to 0 over 7 ticks. At life 3.5 fade is 0.5, and the
            // cutoff at 0.05 hides ghosts older than 6.65 ticks.
            float fade = Mth.m_14036_(1.0F - life / AFTERIMAGE_LIFETIME_TICKS, 0.0F, 1.0F);
            if (fade < 0.05F) {
                continue; // almost faded - nothing more to see
            }

            // A regular ghost drifts 0.15 blocks per tick along its unit backward vector, which
            // puts it 0.6 blocks back at life 4.
            Vec3 center = ghost.spawnPos().m_82549_(ghost.backward().m_82490_(AFTERIMAGE_BACKWARD_SPEED * life));

            poseStack.m_85836_();
            // The stack sits at the interpolated entity position, so the ghost is placed by its
            // offset from there.
            poseStack.m_85837_(center.f_82479_ - entityPos.f_82479_, center.f_82480_ - entityPos.f_82480_, center.f_82481_ - entityPos.f_82481_);
            // base rotations only, without the body yaw follow offset
            super.m_7523_(entity, poseStack, (float) now, ghost.bodyYaw(), partialTick);
            // The same transform order as the live body is used so the ghost matches its
            // silhouette.
            poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
            this.m_7546_(entity, poseStack, partialTick);
            poseStack.m_252880_(0.0F, -1.501F, 0.0F);

            // This overwrites the live model parts with the stored pose. The parts keep the last
            // ghost's pose after the loop.
            this.applyPose(parts, ghost.pose());

            // full bright, faded through both color and alpha
            this.m_7200_().m_7695_(poseStack, consumer, 15728880, OverlayTexture.f_118083_, fade, fade, fade, fade);
            // Each push is paired with this pop, so ghost transforms never leak into the next
            // ghost or the caller.
            poseStack.m_85849_();
        }
    }

    /** All model parts below the root, in a fixed order for pose snapshots. */
    private ModelPart[] poseParts;

    /**
     * Built once and cached for the renderer. The order stays fixed, so index i in every snapshot
     * maps to the same part.
     */
    private ModelPart[] poseParts() {
        if (this.poseParts == null) {
            List<ModelPart> parts = new ArrayList<>();
            this.m_7200_().m_142109_().m_171331_().forEach(parts::add);
            this.poseParts = parts.toArray(new ModelPart[0]);
        }
        return this.poseParts;
    }

    /** Snapshot of the current pose of all parts. */
    private float[] snapshotPose() {
        ModelPart[] parts = this.poseParts();
        // Six floats are stored per part, copied from its six pose fields in a fixed order that
        // applyPose reads back.
        float[] pose = new float[parts.length * 6];
        for (int i = 0; i < parts.length; i++) {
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

    /** Applies a pose snapshot onto the actual parts. */
    private void applyPose(ModelPart[] parts, float[] pose) {
        // The loop stops at whichever runs out first, the parts or the snapshot, so a short array
        // never reads past its end.
        for (int i = 0; i < parts.length && i * 6 + 5 < pose.length; i++) {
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

    private void spawnParticles(VoidfolkEntity entity, float partialTick, PoseStack poseStack) {
        // Ambient stars come first. Attack particles follow and measure the arms before any
        // afterimage pose is applied.
        spawnAmbientStars(entity);
        spawnAttackParticles(entity, partialTick, poseStack);
    }
}
