/*
 * Draws the void wizard mob with three extra layers, and on each render call drives its
 * client-side effects: star particles at both hands, a sideways burst of afterimages when hurt,
 * and a periodic trail of fading afterimages. m_7392_ first updates BodyYawFollow, then renders
 * the body, and then runs the effect steps in a fixed order. Hand positions come from replaying
 * the model's part transforms in a private PoseStack. Afterimages store a copy of every part's
 * pose, taken by snapshotPose and restored by applyPose before each ghost is drawn. Per-entity
 * state lives on the entity: the afterimages list and the clientHandParticleTick,
 * clientAfterimageTick and clientHurtBurstDone guards.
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

import org.joml.Matrix4f;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.common.entity.VoidHijackerAfterimage;
import snow.unknown_continent.common.entity.VoidWizardEntity;
import snow.unknown_continent.common.model.VoidWizard;
import snow.unknown_continent.common.network.ModNetwork;
import snow.unknown_continent.common.network.ModelPointPacket;
import snow.unknown_continent.registry.ModParticles;

public class VoidWizardRenderer extends MobRenderer<VoidWizardEntity, VoidWizard<VoidWizardEntity>> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(UnknownContinent.id("void_wizard"), "main");
    public static final ResourceLocation TEXTURE = UnknownContinent.id("textures/entity/void_warlock.png");
    public static final ResourceLocation AFTERIMAGE_TEXTURE = UnknownContinent.id("textures/entity/void_warlock_afterimage.png");
    public static final ResourceLocation GLOW_TEXTURE = UnknownContinent.id("textures/entity/void_warlock_inside.png");
    // 잔상 간격 4틱 = 5 per second.
    public static final int AFTERIMAGE_INTERVAL_TICKS = 4;
    /**
     * Ghosts are removed once their age reaches 7 ticks. With one periodic ghost every 4 ticks, at
     * most two periodic ghosts are alive at once (spawned at t and t+4, the first gone by t+7).
     */
    public static final float AFTERIMAGE_LIFETIME_TICKS = 7.0f;
    /**
     * This is an offset per tick of age along the stored direction. A periodic ghost of age 6 has
     * drifted 0.9 blocks, and a burst ghost of age 6 has drifted 0.15*1.5*6 = 1.35 blocks.
     */
    public static final double AFTERIMAGE_BACKWARD_SPEED = 0.15D;
    /**
     * This cap is enforced only when a periodic ghost is added, so the two burst ghosts can
     * briefly push the list above it.
     */
    public static final int MAX_AFTERIMAGES = 6;
    /**
     * This is the length of each burst ghost's direction vector, which multiplies its drift per
     * tick.
     */
    public static final double AFTERIMAGE_BURST_SPEED = 1.5D;

    /**
     * Built lazily by poseParts. Its order fixes which six-float block of a pose array belongs to
     * which part, so it must not change after the first snapshot.
     */
    private ModelPart[] poseParts;

    /**
     * The three layers run in the order added: the inside layer, then a glow pass with the base
     * texture, then a glow pass with the inside texture.
     */
    public VoidWizardRenderer(EntityRendererProvider.Context context) {
        super(context, new VoidWizard<>(context.m_174023_(LAYER)), 0.5f);
        this.m_115326_(new VoidWizardInsideLayer(this));
        this.m_115326_(new VoidWizardGlowLayer(this, TEXTURE));
        this.m_115326_(new VoidWizardGlowLayer(this, GLOW_TEXTURE));
    }

    /**
     * Adds the BodyYawFollow offset to the yaw for the live body and for the hand measurement.
     * renderAfterimages calls the super version instead, so each ghost's stored yaw is used as is.
     */
    @Override
    protected void m_7523_(VoidWizardEntity entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        super.m_7523_(entity, poseStack, ageInTicks, BodyYawFollow.applyOffset(entity, rotationYaw), partialTick);
    }

    @Override
    public void m_7392_(VoidWizardEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // This runs before super.m_7392_ so the offset read in m_7523_ is current. The effect
        // steps run after the body render so snapshotPose captures the pose the model was just
        // drawn with.
        BodyYawFollow.update(entity, entity, partialTick, entity.isInAttack());
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        spawnHandParticles(entity, partialTick, poseStack);
        spawnHurtBurst(entity, partialTick);
        updateAfterimages(entity, partialTick);
        renderAfterimages(entity, partialTick, poseStack, bufferSource);
    }

    @Override
    protected RenderType m_7225_(VoidWizardEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        if (!bodyVisible) {
            return super.m_7225_(entity, bodyVisible, translucent, glowing);
        }
        return RenderType.m_110458_(TEXTURE);
    }

    @Override
    public ResourceLocation m_5478_(VoidWizardEntity entity) {
        return TEXTURE;
    }

    /**
     * Finds both hands in world coordinates, spawns particles there, and during an attack reports
     * one hand to the server.
     */
    private void spawnHandParticles(VoidWizardEntity entity, float partialTick, PoseStack poseStack) {
        // Spawn at most once per tick, however often the entity is rendered.
        if (entity.clientHandParticleTick == entity.f_19797_) {
            return;
        }
        entity.clientHandParticleTick = entity.f_19797_;
        // The stack starts from identity rather than the camera-relative render stack, so the
        // measured points are offsets from the entity. Adding origin afterwards turns them into
        // world coordinates.
        PoseStack modelStack = new PoseStack();
        float bob = this.m_6930_(entity, partialTick);
        float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        // This rotation, the (-1,-1,1) scale, m_7546_ and the -1.501 lift are the same sequence
        // renderAfterimages applies. Keeping the two in step keeps the particles on the drawn
        // hands.
        this.m_7523_(entity, modelStack, bob, bodyYaw, partialTick);
        modelStack.m_85841_(-1.0f, -1.0f, 1.0f);
        this.m_7546_(entity, modelStack, partialTick);
        modelStack.m_252880_(0.0f, -1.501f, 0.0f);
        VoidWizard<VoidWizardEntity> model = this.m_7200_();
        // The position is interpolated between the previous coordinates (f_19790_ to f_19792_) and
        // the current ones by partialTick. For example, previous x 10, current x 11 and
        // partialTick 0.25 give 10.25.
        Vec3 origin = new Vec3(
                Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()),
                Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()),
                Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_()));
        Vec3 leftHand = this.measure(modelStack, model.m_142109_(), model.body(), model.leftArm(), model.leftHand()).m_82549_(origin);
        Vec3 rightHand = this.measure(modelStack, model.m_142109_(), model.body(), model.rightArm(), model.rightHand()).m_82549_(origin);
        this.spawnAt(entity, leftHand);
        this.spawnAt(entity, rightHand);
        if (entity.isInAttack()) {
            // Attack type 2 reports the right hand and every other type reports the left. Because
            // of the tick guard, at most one packet goes out per tick.
            Vec3 hand = entity.getAttackType() == 2 ? rightHand : leftHand;
            ModNetwork.sendToServer(new ModelPointPacket(entity.m_19879_(), ModelPointPacket.KIND_HAND, hand.f_82479_, hand.f_82480_, hand.f_82481_));
        }
    }

    private void spawnAt(VoidWizardEntity entity, Vec3 point) {
        double spread = VoidWizardEntity.HAND_PARTICLE_SPREAD;
        // Each hand gets between one and three particles per call. Each draw r of m_188500_() is
        // mapped to (2r-1)*spread for position, so r = 0.75 gives +0.5*spread, and to (r-0.5)*0.02
        // for velocity.
        int count = 1 + entity.m_217043_().m_188503_(3);
        for (int i = 0; i < count; i++) {
            entity.m_9236_().m_7106_(
                    ModParticles.VOID_STAR.get(),
                    point.f_82479_ + (entity.m_217043_().m_188500_() * 2.0D - 1.0D) * spread,
                    point.f_82480_ + (entity.m_217043_().m_188500_() * 2.0D - 1.0D) * spread,
                    point.f_82481_ + (entity.m_217043_().m_188500_() * 2.0D - 1.0D) * spread,
                    (entity.m_217043_().m_188500_() - 0.5D) * 0.02D,
                    (entity.m_217043_().m_188500_() - 0.5D) * 0.02D,
                    (entity.m_217043_().m_188500_() - 0.5D) * 0.02D);
        }
    }

    // Offset of the end of the part chain, starting from the given base pose.
    private Vec3 measure(PoseStack base, ModelPart... chain) {
        // The base matrix is copied into a new stack so that the caller's stack is left untouched
        // when the hands are measured one after another.
        PoseStack stack = new PoseStack();
        stack.m_85850_().m_252922_().set(base.m_85850_().m_252922_());
        for (ModelPart part : chain) {
            part.m_104299_(stack);
        }
        // m30, m31 and m32 form the JOML translation column, which is where the origin of the last
        // part in the chain lands.
        Matrix4f pose = stack.m_85850_().m_252922_();
        return new Vec3(pose.m30(), pose.m31(), pose.m32());
    }

    private void updateAfterimages(VoidWizardEntity entity, float partialTick) {
        double now = (double) entity.f_19797_ + partialTick;
        // Expiry uses fractional ticks every frame. A ghost spawned at 100.0 disappears once now
        // reaches 107.0.
        entity.afterimages.removeIf(ghost -> now - ghost.spawnTime() >= AFTERIMAGE_LIFETIME_TICKS);

        // A new ghost is added only on ticks divisible by 4, and only once per tick no matter how
        // many frames render it.
        if (entity.f_19797_ % AFTERIMAGE_INTERVAL_TICKS != 0 || entity.clientAfterimageTick == entity.f_19797_) {
            return;
        }
        entity.clientAfterimageTick = entity.f_19797_;
        float visualBodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_) + entity.bodyYawOffset();
        double yawRad = Math.toRadians(visualBodyYaw);

        // A yaw of 0 gives (0,0,-1), and a yaw of 90 gives about (1,0,0).
        Vec3 backward = new Vec3(Math.sin(yawRad), 0.0D, -Math.cos(yawRad));
        // The ghost starts at the current position, not the interpolated one, so it can sit up to
        // one tick's movement ahead of the drawn body.
        entity.afterimages.add(new VoidHijackerAfterimage(
                new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), backward, now, visualBodyYaw, this.snapshotPose()));
        // Index 0 is the oldest entry because ghosts are only ever appended, so the oldest are
        // dropped first.
        while (entity.afterimages.size() > MAX_AFTERIMAGES) {
            entity.afterimages.remove(0);
        }
    }

    private void spawnHurtBurst(VoidWizardEntity entity, float partialTick) {
        // Two sideways afterimages, once per hit.
        if (entity.f_20916_ <= 0) {
            entity.clientHurtBurstDone = false;
            return;
        }
        if (entity.clientHurtBurstDone) {
            return;
        }
        entity.clientHurtBurstDone = true;
        double now = (double) entity.f_19797_ + partialTick;
        float visualBodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        Vec3 spawn = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        double yawRad = Math.toRadians(visualBodyYaw);
        // This vector is perpendicular to the one in updateAfterimages. A yaw of 0 gives (1,0,0),
        // so the two ghosts move along +X and -X at 1.5 times the drift rate.
        Vec3 side = new Vec3(Math.cos(yawRad), 0.0D, Math.sin(yawRad));
        Vec3[] dirs = {side.m_82490_(AFTERIMAGE_BURST_SPEED), side.m_82490_(-AFTERIMAGE_BURST_SPEED)};
        for (Vec3 dir : dirs) {
            entity.afterimages.add(new VoidHijackerAfterimage(spawn, dir, now, visualBodyYaw, this.snapshotPose()));
        }
    }

    private void renderAfterimages(VoidWizardEntity entity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        if (entity.afterimages.isEmpty()) {
            return;
        }
        double now = (double) entity.f_19797_ + partialTick;
        Vec3 origin = new Vec3(
                Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()),
                Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()),
                Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_()));
        // A single consumer is fetched before the loop and shared by all ghosts. Light 15728880 in
        // the draw call makes them ignore the world's lighting.
        VertexConsumer consumer = bufferSource.m_6299_(ModRenderTypes.eyesCulled(AFTERIMAGE_TEXTURE));
        ModelPart[] parts = this.poseParts();
        for (VoidHijackerAfterimage ghost : entity.afterimages) {
            float age = (float) (now - ghost.spawnTime());
            // A ghost is hidden during its first tick of age.
            if (age < 1.0f) {
                continue;
            }
            // Alpha fades linearly with age: age 3.5 gives 0.5, and alpha drops below the 0.05
            // cutoff once age exceeds 6.65.
            float alpha = Mth.m_14036_(1.0f - age / AFTERIMAGE_LIFETIME_TICKS, 0.0f, 1.0f);
            if (alpha < 0.05f) {
                continue;
            }
            Vec3 pos = ghost.spawnPos().m_82549_(ghost.backward().m_82490_(AFTERIMAGE_BACKWARD_SPEED * age));
            poseStack.m_85836_();
            // The stack is taken to be at the entity's interpolated position, so each ghost is
            // placed by its offset from origin.
            poseStack.m_85837_(pos.f_82479_ - origin.f_82479_, pos.f_82480_ - origin.f_82480_, pos.f_82481_ - origin.f_82481_);
            super.m_7523_(entity, poseStack, (float) now, ghost.bodyYaw(), partialTick);
            poseStack.m_85841_(-1.0f, -1.0f, 1.0f);
            this.m_7546_(entity, poseStack, partialTick);
            poseStack.m_252880_(0.0f, -1.501f, 0.0f);
            // This overwrites the model's live part fields. After the loop the model holds the
            // last ghost's pose until it is posed again.
            this.applyPose(parts, ghost.pose());
            // Alpha is passed for red, green and blue as well as alpha, so fading ghosts also
            // darken.
            this.m_7200_().m_7695_(poseStack, consumer, 15728880, OverlayTexture.f_118083_, alpha, alpha, alpha, alpha);
            poseStack.m_85849_();
        }
    }

    private ModelPart[] poseParts() {
        // Flat list of every model part, cached for pose snapshots.
        if (poseParts == null) {
            List<ModelPart> list = new ArrayList<>();
            // Every part streamed by m_171331_ on the root is collected, so the index of each part
            // stays fixed for both snapshot and apply.
            this.m_7200_().m_142109_().m_171331_().forEach(list::add);
            poseParts = list.toArray(new ModelPart[0]);
        }
        return poseParts;
    }

    private float[] snapshotPose() {
        ModelPart[] parts = this.poseParts();
        // Each part takes six consecutive floats starting at i*6, so part 2 occupies indices 12 to
        // 17.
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

    private void applyPose(ModelPart[] parts, float[] pose) {
        // The second bound stops early if a pose array holds fewer than six floats for some part,
        // so a shorter array restores only the parts it covers.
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
}
