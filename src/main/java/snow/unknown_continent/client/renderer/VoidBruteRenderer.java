/*
 * Renders the void brute with two extra layers and adds client-side effects every frame: weapon
 * ribbons while attacking, fading ghost copies of the body, a two-ghost burst when hurt, and
 * ambient star particles. The ribbons come from rebuilding the model-space transform the renderer
 * uses, measuring bone-chain end points in it, and recording them in the entity's trail buffer,
 * which is then smoothed and drawn as two-sided quads. Each ghost stores a snapshot of every model
 * part's position and rotation. Later that snapshot is written back onto the shared model before
 * drawing it translucent. The entity object holds the shared state: trail samples, the ghost list,
 * and the per-tick guards against repeat spawns.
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
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.common.entity.VoidBruteEntity;
import snow.unknown_continent.common.entity.VoidHijackerAfterimage;
import snow.unknown_continent.common.entity.VoidHijackerTrail;
import snow.unknown_continent.common.model.VoidBrute;
import snow.unknown_continent.common.network.ModNetwork;
import snow.unknown_continent.common.network.ModelPointPacket;
import snow.unknown_continent.registry.ModParticles;

public class VoidBruteRenderer extends MobRenderer<VoidBruteEntity, VoidBrute<VoidBruteEntity>> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(UnknownContinent.id("void_brute"), "main");
    public static final ResourceLocation TEXTURE = UnknownContinent.id("textures/entity/void_brute.png");
    public static final ResourceLocation AFTERIMAGE_TEXTURE =
            UnknownContinent.id("textures/entity/void_brute_afterimage.png");

    /**
     * Trail points fade linearly over 2.5 ticks of age. A point aged 1.25 has alpha 0.5 and v 0.5.
     */
    public static final float TRAIL_LIFETIME_TICKS = 2.5f;
    public static final double TRAIL_HALF_WIDTH = 0.12;
    /**
     * A periodic ghost spawns on every fourth tick and lives 7 ticks. It slides 0.15 per tick
     * along its stored unit vector, covering about 1.05 blocks before it is dropped. The list is
     * trimmed to 6 whenever a periodic ghost is added.
     */
    public static final int AFTERIMAGE_INTERVAL_TICKS = 4;
    public static final float AFTERIMAGE_LIFETIME_TICKS = 7f;
    public static final double AFTERIMAGE_BACKWARD_SPEED = 0.15;
    public static final int MAX_AFTERIMAGES = 6;
    /**
     * Burst ghosts store a vector of this length, so they slide 1.5 × 0.15 = 0.225 blocks per
     * tick.
     */
    public static final double AFTERIMAGE_BURST_SPEED = 1.5;

    /**
     * Filled on first use by poseParts() in a fixed order. Snapshots and applyPose index parts by
     * that order, so it must not change between them.
     */
    private ModelPart[] poseParts;

    public VoidBruteRenderer(EntityRendererProvider.Context context) {
        super(context, new VoidBrute<>(context.m_174023_(LAYER)), 0.5f);
        this.m_115326_(new VoidBruteHeldItemLayer(this, context));
        this.m_115326_(new VoidBruteGlowLayer(this));
    }

    // applies the body yaw offset before the standard rotations
    @Override
    protected void m_7523_(VoidBruteEntity entity, PoseStack poseStack, float ageInTicks,
            float rotationYaw, float partialTick) {
        super.m_7523_(entity, poseStack, ageInTicks, BodyYawFollow.applyOffset(entity, rotationYaw),
                partialTick);
    }

    @Override
    public void m_7392_(VoidBruteEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight) {
        // The body-yaw state is updated before the parent draws, so the rotation override sees
        // this frame's value.
        BodyYawFollow.update(entity, entity, partialTick, entity.isInAttack());
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        // Trail measuring and ghost snapshots run after the parent render, which leaves the model
        // parts in this frame's animated pose.
        this.renderTrails(entity, partialTick, poseStack, bufferSource);
        // Both spawn steps come before renderAfterimages because snapshotPose reads the live
        // parts, and drawing ghosts overwrites them with stored poses.
        this.spawnHurtBurst(entity, partialTick);
        this.updateAfterimages(entity, partialTick);
        this.renderAfterimages(entity, partialTick, poseStack, bufferSource);
        this.spawnAmbientStars(entity);
    }

    @Override
    protected RenderType m_7225_(VoidBruteEntity entity, boolean bodyVisible, boolean translucent,
            boolean glowing) {
        // When the body is visible, this texture's type is used regardless of the translucent and
        // glowing flags. Otherwise the parent decides.
        return bodyVisible ? RenderType.m_110452_(TEXTURE)
                : super.m_7225_(entity, bodyVisible, translucent, glowing);
    }

    @Override
    public ResourceLocation m_5478_(VoidBruteEntity entity) {
        return TEXTURE;
    }

    private void spawnAmbientStars(VoidBruteEntity entity) {
        // The check uses the tick count, not frames, so every frame drawn during a matching tick
        // spawns a star.
        if (entity.f_19797_ % 8 != 0) {
            return;
        }
        // Stars appear within ±0.45 horizontally and 0 to 2.5 above the feet, drifting up at 0.01.
        if (entity.m_9236_() instanceof ClientLevel clientLevel) {
            clientLevel.m_7106_(ModParticles.VOID_STAR.get(),
                    entity.m_20185_() + (entity.m_217043_().m_188500_() - 0.5) * 0.9,
                    entity.m_20186_() + entity.m_217043_().m_188500_() * 2.5,
                    entity.m_20189_() + (entity.m_217043_().m_188500_() - 0.5) * 0.9,
                    0, 0.01, 0);
        }
    }

    // translation of the given pose after applying each part of the chain in turn
    private Vec3 measure(PoseStack base, ModelPart... chain) {
        PoseStack handStack = new PoseStack();
        // Copying the base matrix into a fresh stack leaves the caller's stack untouched. Only the
        // translation column (m30, m31, m32) is read, giving the chain end's origin in the base's
        // space.
        handStack.m_85850_().m_252922_().set(base.m_85850_().m_252922_());
        for (ModelPart part : chain) {
            part.m_104299_(handStack);
        }
        Matrix4f hand = handStack.m_85850_().m_252922_();
        return new Vec3(hand.m30(), hand.m31(), hand.m32());
    }

    private boolean trailsVisible(VoidBruteEntity entity) {
        return entity.isInAttack();
    }

    private void renderTrails(VoidBruteEntity entity, float partialTick, PoseStack poseStack,
            MultiBufferSource bufferSource) {
        // Clearing the samples when not attacking makes the next attack start a fresh ribbon
        // instead of joining onto stale points.
        if (!trailsVisible(entity)) {
            entity.trail.samples().clear();
            return;
        }
        // Interpolated world position for this frame. Measured offsets are added to it for
        // recording and subtracted again when drawing.
        Vec3 origin = new Vec3(
                Mth.m_14139_((double) partialTick, entity.f_19790_, entity.m_20185_()),
                Mth.m_14139_((double) partialTick, entity.f_19791_, entity.m_20186_()),
                Mth.m_14139_((double) partialTick, entity.f_19792_, entity.m_20189_()));

        // rebuild the model-space pose used for rendering
        PoseStack renderPose = new PoseStack();
        // Repeats the parent's transforms on an empty stack: rotations (through this class's
        // override, so the yaw offset applies), the x/y flip, scale, and the -1.501 lift. Bone
        // positions therefore come out relative to the entity, not the camera.
        float bob = this.m_6930_(entity, partialTick);
        float bodyY = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        this.m_7523_(entity, renderPose, bob, bodyY, partialTick);
        renderPose.m_85841_(-1.0f, -1.0f, 1.0f);
        this.m_7546_(entity, renderPose, partialTick);
        renderPose.m_252880_(0.0f, -1.501f, 0.0f);

        VoidBrute<VoidBruteEntity> model = m_7200_();
        Vec3 leftHandle = measure(renderPose, model.m_142109_(), model.body(), model.leftArm(),
                model.leftArm2());
        Vec3 leftTip = measure(renderPose, model.m_142109_(), model.body(), model.leftArm(),
                model.leftArm2(), model.leftHand());
        Vec3 rightHandle;
        Vec3 rightTip;
        // With the greatsword, the right ribbon runs one bone further, from the hand to
        // rightHand2. Otherwise it runs from the arm2 end to the hand, like the left ribbon.
        if (entity.holdsGreatsword()) {
            rightHandle = measure(renderPose, model.m_142109_(), model.body(), model.rightArm(),
                    model.rightArm2(), model.rightHand());
            rightTip = measure(renderPose, model.m_142109_(), model.body(), model.rightArm(),
                    model.rightArm2(), model.rightHand(), model.rightHand2());
        } else {
            rightHandle = measure(renderPose, model.m_142109_(), model.body(), model.rightArm(),
                    model.rightArm2());
            rightTip = measure(renderPose, model.m_142109_(), model.body(), model.rightArm(),
                    model.rightArm2(), model.rightHand());
        }

        // Time in ticks with the fraction, e.g. tick 40 at partial 0.25 gives 40.25. Sample ages
        // are measured against it.
        double time = (double) entity.f_19797_ + partialTick;
        entity.trail.record(time, leftHandle.m_82549_(origin), leftTip.m_82549_(origin),
                rightHandle.m_82549_(origin), rightTip.m_82549_(origin));

        // during attack type 3, report the right hand position to the server
        if (entity.getAttackType() == 3) {
            // This is sent from every frame drawn while type 3 lasts, not once per tick.
            Vec3 knuckle = measure(renderPose, model.m_142109_(), model.body(), model.rightArm(),
                    model.rightArm2(), model.rightHand()).m_82549_(origin);
            ModNetwork.sendToServer(new ModelPointPacket(entity.m_19879_(), ModelPointPacket.KIND_SPEAR,
                    knuckle.f_82479_, knuckle.f_82480_, knuckle.f_82481_));
        }

        List<VoidHijackerTrail.Sample> samples = entity.trail.samples();
        // Two samples are the minimum for one quad.
        if (samples.size() < 2) {
            return;
        }
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        VertexConsumer consumer = bufferSource.m_6299_(
                RenderType.m_234338_(VoidHijackerRenderer.TRAIL_TEXTURE));
        // Both ribbons share one buffer. The flag picks the leftA/leftB or rightA/rightB pair.
        this.drawTrail(consumer, pose, normal, origin, samples, time, true);
        this.drawTrail(consumer, pose, normal, origin, samples, time, false);
    }

    private void drawTrail(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, Vec3 origin,
            List<VoidHijackerTrail.Sample> samplesRef, double time, boolean leftArm) {
        // Quads are built from VoidHijackerTrail.smoothed's result rather than the raw samples.
        List<VoidHijackerTrail.Sample> samples = VoidHijackerTrail.smoothed(samplesRef);
        int count = samples.size();
        Vec3[] end0 = new Vec3[count];
        Vec3[] end1 = new Vec3[count];
        float[] alpha = new float[count];
        float[] vCoord = new float[count];
        for (int i = 0; i < count; i++) {
            VoidHijackerTrail.Sample sample = samples.get(i);
            // Points are made relative to the current origin so the ribbon is drawn in
            // render-local space.
            Vec3 root = endPoint(sample, leftArm, true).m_82546_(origin);
            Vec3 tip = endPoint(sample, leftArm, false).m_82546_(origin);
            Vec3 span = tip.m_82546_(root);
            Vec3 width;
            if (span.m_82556_() < 1.0e-8) {
                // degenerate span: use a fixed horizontal width
                width = new Vec3(TRAIL_HALF_WIDTH, 0.0, 0.0);
            } else {
                span = span.m_82541_();
                Vec3 up = new Vec3(0.0, 1.0, 0.0);
                // Crossing with world up gives a horizontal vector at right angles to the span,
                // which is then scaled to 0.12.
                width = span.m_82537_(up);
                if (width.m_82556_() < 1.0e-6) {
                    // span straight up or down: fall back to a horizontal width
                    width = span.m_82537_(new Vec3(1.0, 0.0, 0.0));
                }
                width = width.m_82541_().m_82490_(TRAIL_HALF_WIDTH);
            }
            // The root moves 0.12 one way and the tip 0.12 the other, so each row reaches past
            // both bone ends.
            end0[i] = root.m_82546_(width);
            end1[i] = tip.m_82549_(width);
            // Age is clamped to [0, 2.5]. A sample 1 tick old gives alpha 0.6 and v 0.4, and one
            // 2.5 or older gives alpha 0.
            float age = (float) Mth.m_14008_(time - sample.time(), 0.0, TRAIL_LIFETIME_TICKS);
            alpha[i] = 1.0f - age / TRAIL_LIFETIME_TICKS;
            vCoord[i] = age / TRAIL_LIFETIME_TICKS;
        }
        for (int i = 0; i < count - 1; i++) {
            // A segment is skipped only when both ends have faded. With one live end it is still
            // drawn, so it fades to zero across the quad.
            if (alpha[i] <= 0.0f && alpha[i + 1] <= 0.0f) {
                continue;
            }
            vertex(consumer, pose, normal, end0[i], 0.0f, vCoord[i], alpha[i]);
            vertex(consumer, pose, normal, end1[i], 1.0f, vCoord[i], alpha[i]);
            vertex(consumer, pose, normal, end1[i + 1], 1.0f, vCoord[i + 1], alpha[i + 1]);
            vertex(consumer, pose, normal, end0[i + 1], 0.0f, vCoord[i + 1], alpha[i + 1]);
            // the same quad with reversed winding so both sides are visible
            vertex(consumer, pose, normal, end0[i + 1], 0.0f, vCoord[i + 1], alpha[i + 1]);
            vertex(consumer, pose, normal, end1[i + 1], 1.0f, vCoord[i + 1], alpha[i + 1]);
            vertex(consumer, pose, normal, end1[i], 1.0f, vCoord[i], alpha[i]);
            vertex(consumer, pose, normal, end0[i], 0.0f, vCoord[i], alpha[i]);
        }
    }

    private static void vertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal,
            Vec3 pos, float u, float v, float alpha) {
        // Fixed tint (r≈0.92, g≈0.51, b=1) with per-vertex alpha. The value 15728880 is
        // full-bright packed light, so ribbons ignore world lighting.
        consumer.m_252986_(pose, (float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_)
                .m_85950_(0.921568627f, 0.513725490f, 1.0f, alpha)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_252939_(normal, 0.0f, 1.0f, 0.0f)
                .m_5752_();
    }

    /**
     * A is the root end and B the tip end, matching the order the points are passed to
     * trail.record.
     */
    private static Vec3 endPoint(VoidHijackerTrail.Sample sample, boolean leftArm, boolean root) {
        if (leftArm) {
            return root ? sample.leftA() : sample.leftB();
        }
        return root ? sample.rightA() : sample.rightB();
    }

    // drops expired ghosts and spawns a new one every interval, keeping at most MAX_AFTERIMAGES
    private void updateAfterimages(VoidBruteEntity entity, float partialTick) {
        double time = (double) entity.f_19797_ + partialTick;
        // Expiry uses the same 7-tick lifetime that renderAfterimages fades by, so a ghost is
        // removed once its alpha reaches 0.
        entity.afterimages.removeIf(ghost -> time - ghost.spawnTime() >= AFTERIMAGE_LIFETIME_TICKS);
        // clientAfterimageTick stops several frames within one spawn tick from each adding a
        // ghost.
        if (entity.f_19797_ % AFTERIMAGE_INTERVAL_TICKS == 0 && entity.clientAfterimageTick != entity.f_19797_) {
            entity.clientAfterimageTick = entity.f_19797_;
            float bodyY = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_)
                    + entity.bodyYawOffset();
            double rad = Math.toRadians(bodyY);
            Vec3 backward = new Vec3(Math.sin(rad), 0, -Math.cos(rad));
            entity.afterimages.add(new VoidHijackerAfterimage(
                    new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                    backward, time, bodyY, snapshotPose()));
            // Ghosts are appended, so index 0 is the oldest. With 7 entries, the earliest is
            // dropped.
            while (entity.afterimages.size() > MAX_AFTERIMAGES) {
                entity.afterimages.remove(0);
            }
        }
    }

    private void spawnHurtBurst(VoidBruteEntity entity, float partialTick) {
        // Clearing the flag while f_20916_ is zero or below re-arms the burst for the next time it
        // turns positive.
        if (entity.f_20916_ <= 0) {
            entity.clientHurtBurstDone = false;
            return;
        }
        if (entity.clientHurtBurstDone) {
            return;
        }
        entity.clientHurtBurstDone = true;
        double time = (double) entity.f_19797_ + partialTick;
        float bodyY = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        Vec3 pos = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        double rad = Math.toRadians(bodyY);
        // (cos, 0, sin) is at right angles to the (sin, 0, -cos) direction of periodic ghosts, so
        // the two burst ghosts fly apart sideways in opposite directions.
        Vec3 side = new Vec3(Math.cos(rad), 0, Math.sin(rad));
        for (Vec3 dir : new Vec3[] { side.m_82490_(AFTERIMAGE_BURST_SPEED),
                side.m_82490_(-AFTERIMAGE_BURST_SPEED) }) {
            // No trim happens here. The cap of 6 applies on the next periodic spawn.
            entity.afterimages.add(new VoidHijackerAfterimage(pos, dir, time, bodyY, snapshotPose()));
        }
    }

    private void renderAfterimages(VoidBruteEntity entity, float partialTick, PoseStack poseStack,
            MultiBufferSource bufferSource) {
        if (entity.afterimages.isEmpty()) {
            return;
        }
        double time = (double) entity.f_19797_ + partialTick;
        Vec3 origin = new Vec3(
                Mth.m_14139_((double) partialTick, entity.f_19790_, entity.m_20185_()),
                Mth.m_14139_((double) partialTick, entity.f_19791_, entity.m_20186_()),
                Mth.m_14139_((double) partialTick, entity.f_19792_, entity.m_20189_()));
        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110488_(AFTERIMAGE_TEXTURE));
        ModelPart[] parts = poseParts();
        for (VoidHijackerAfterimage ghost : entity.afterimages) {
            float elapsed = (float) (time - ghost.spawnTime());
            if (elapsed < 1.0f) {
                // ghosts stay hidden during their first tick
                continue;
            }
            // Elapsed 3.5 gives alpha 0.5. Once alpha drops below 0.05 (elapsed above 6.65), the
            // ghost is not drawn.
            float alpha = Mth.m_14036_(1.0f - elapsed / AFTERIMAGE_LIFETIME_TICKS, 0.0f, 1.0f);
            if (alpha < 0.05f) {
                continue;
            }
            // The ghost moves 0.15 per tick times its stored vector's length from where it
            // spawned.
            Vec3 slidePos = ghost.spawnPos().m_82549_(
                    ghost.backward().m_82490_(AFTERIMAGE_BACKWARD_SPEED * elapsed));
            poseStack.m_85836_();
            // The offset is taken from the current origin because the stack is already placed at
            // the entity's interpolated position.
            poseStack.m_85837_(slidePos.f_82479_ - origin.f_82479_, slidePos.f_82480_ - origin.f_82480_,
                    slidePos.f_82481_ - origin.f_82481_);
            // Calls the parent directly with the stored yaw. This skips this class's offset, which
            // periodic ghosts already include in their yaw.
            super.m_7523_(entity, poseStack, (float) time, ghost.bodyYaw(), partialTick);
            poseStack.m_85841_(-1.0f, -1.0f, 1.0f);
            this.m_7546_(entity, poseStack, partialTick);
            poseStack.m_252880_(0.0f, -1.501f, 0.0f);
            // Writes the snapshot onto the shared model, overwriting the live pose until the next
            // normal render animates it again.
            applyPose(parts, ghost.pose());
            // Alpha is passed for all four colour values, so the ghost darkens as well as fades.
            m_7200_().m_7695_(poseStack, consumer, 15728880, OverlayTexture.f_118083_,
                    alpha, alpha, alpha, alpha);
            poseStack.m_85849_();
        }
    }

    private ModelPart[] poseParts() {
        // The list is built once from the root's parts and reused for every snapshot and replay.
        if (this.poseParts == null) {
            List<ModelPart> parts = new ArrayList<>();
            m_7200_().m_142109_().m_171331_().forEach(parts::add);
            this.poseParts = parts.toArray(new ModelPart[0]);
        }
        return this.poseParts;
    }

    // six floats per part: x, y, z, then xRot, yRot, zRot
    private float[] snapshotPose() {
        ModelPart[] parts = poseParts();
        // Part i occupies indices 6i to 6i+5. For example, 20 parts give a 120-float array.
        float[] pose = new float[parts.length * 6];
        for (int i = 0; i < parts.length; i++) {
            ModelPart part = parts[i];
            pose[i * 6] = part.f_104200_;
            pose[i * 6 + 1] = part.f_104201_;
            pose[i * 6 + 2] = part.f_104202_;
            pose[i * 6 + 3] = part.f_104203_;
            pose[i * 6 + 4] = part.f_104204_;
            pose[i * 6 + 5] = part.f_104205_;
        }
        return pose;
    }

    private void applyPose(ModelPart[] parts, float[] pose) {
        // The loop stops at whichever runs out first, so a shorter snapshot leaves the remaining
        // parts untouched.
        for (int i = 0; i < parts.length && i * 6 + 5 < pose.length; i++) {
            ModelPart part = parts[i];
            part.f_104200_ = pose[i * 6];
            part.f_104201_ = pose[i * 6 + 1];
            part.f_104202_ = pose[i * 6 + 2];
            part.f_104203_ = pose[i * 6 + 3];
            part.f_104204_ = pose[i * 6 + 4];
            part.f_104205_ = pose[i * 6 + 5];
        }
    }
}
