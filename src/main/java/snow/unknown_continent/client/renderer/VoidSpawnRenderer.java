/*
 * Draws a mob through the standard mob pipeline, then adds a trail of translucent ghost copies
 * built from its own model. Each frame the render method updates the body-yaw follow state, draws
 * the body, adds burst and trail ghosts, prunes expired ones and draws the rest. Ghosts live in
 * the entity's afterimages list, with per-entity flags that keep a ghost from being added twice in
 * one hurt period or tick. A ghost stores a snapshot of every model part's six transform fields,
 * restored onto the shared model just before that ghost is drawn.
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

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.common.entity.VoidHijackerAfterimage;
import snow.unknown_continent.common.entity.VoidSpawnEntity;
import snow.unknown_continent.common.model.VoidSpawn;

public class VoidSpawnRenderer extends MobRenderer<VoidSpawnEntity, VoidSpawn<VoidSpawnEntity>> {
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(UnknownContinent.id("voidspawn"), "main");

    public static final ResourceLocation TEXTURE      = UnknownContinent.id("textures/entity/void_spawn.png");
    public static final ResourceLocation AFTERIMAGE_TEXTURE = UnknownContinent.id("textures/entity/void_spawn_afterimage.png");

    public static final ResourceLocation FADED_TEXTURE            = UnknownContinent.id("textures/entity/void_spawn_faded.png");
    public static final ResourceLocation FADED_AFTERIMAGE_TEXTURE = UnknownContinent.id("textures/entity/void_spawn_faded_afterimage.png");

    /**
     * Picks the faded or normal body texture from isFaded(), so the texture changes as soon as the
     * entity's state changes.
     */
    public static ResourceLocation textureFor(VoidSpawnEntity entity) {
        return entity.isFaded() ? FADED_TEXTURE : TEXTURE;
    }
    public static ResourceLocation afterimageTextureFor(VoidSpawnEntity entity) {
        return entity.isFaded() ? FADED_AFTERIMAGE_TEXTURE : AFTERIMAGE_TEXTURE;
    }

    /** Ticks between trail ghosts. */
    public static final int AFTERIMAGE_INTERVAL_TICKS = 6;
    /**
     * Ghost age in ticks at which it is removed, and at which its alpha reaches zero.
     */
    public static final float AFTERIMAGE_LIFETIME_TICKS = 7.0F;
    /** Distance per tick a ghost drifts along its direction from where it was created. */
    public static final double AFTERIMAGE_BACKWARD_SPEED = 0.15;
    /**
     * Cap applied after each trail ghost is added; the oldest entries are dropped first.
     */
    public static final int MAX_AFTERIMAGES = 6;
    /** Sideways speed factor of the burst ghosts created when damage is taken. */
    public static final double AFTERIMAGE_BURST_SPEED = 0.8;

    /** The model's parts in hierarchy order, captured for ghost poses. */
    private ModelPart[] poseParts;

    public VoidSpawnRenderer(EntityRendererProvider.Context context) {
        // The 0.4 passed to the mob renderer is its shadow radius; the glow layer draws over the
        // body after it.
        super(context, new VoidSpawn<>(context.m_174023_(LAYER)), 0.4F);
        this.m_115326_(new VoidSpawnGlowLayer(this));
    }

    @Override
    protected RenderType m_7225_(VoidSpawnEntity entity, boolean bodyVisible,
                                 boolean translucent, boolean glowing) {
        // When the body is not visible, the superclass choice is kept; otherwise the texture
        // follows the faded state.
        if (!bodyVisible) return super.m_7225_(entity, bodyVisible, translucent, glowing);
        ResourceLocation texture = textureFor(entity);
        return RenderType.m_110452_(texture);
    }

    @Override
    public ResourceLocation m_5478_(VoidSpawnEntity entity) {
        return textureFor(entity);
    }

    /** Applies the body yaw follow offset before the standard body transform. */
    @Override
    protected void m_7523_(VoidSpawnEntity entity, PoseStack poseStack, float ageInTicks,
                           float rotationYaw, float partialTick) {
        // The yaw is shifted by the follow offset before the standard body rotation, so the body
        // can turn apart from the raw render yaw.
        super.m_7523_(entity, poseStack, ageInTicks,
                BodyYawFollow.applyOffset(entity, rotationYaw), partialTick);
    }

    @Override
    public void m_7392_(VoidSpawnEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Runs before the body is drawn so the offset used during this frame's transform is
        // current.
        BodyYawFollow.update(entity, entity, partialTick, entity.isInAttack());
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        // Both ghost-adding steps snapshot the model parts, so they must run after the body render
        // has posed the model and before renderAfterimages overwrites those parts with ghost
        // poses.
        spawnHurtBurst(entity, partialTick);
        updateAfterimages(entity, partialTick);
        renderAfterimages(entity, partialTick, poseStack, bufferSource);
    }

    // ── body trail afterimages ───────────────────────────────────────────────

    /** One ghost to each side (perpendicular to the facing) when it is struck. */
    private void spawnHurtBurst(VoidSpawnEntity entity, float partialTick) {
        // Once the f_20916_ timer reaches zero the flag is cleared, so the next hit can burst
        // again; while it stays positive only one burst happens per period.
        if (entity.f_20916_ <= 0) {
            entity.clientHurtBurstDone = false;
            return;
        }
        if (entity.clientHurtBurstDone) return;
        entity.clientHurtBurstDone = true;

        // Fractional tick time, so ghost ages advance smoothly between ticks.
        double now = entity.f_19797_ + (double) partialTick;
        float visualBodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_)
                + entity.bodyYawOffset();
        Vec3 spawn = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());

        double yawRad = Math.toRadians(visualBodyYaw);
        // Unit vector perpendicular to the backward direction used in updateAfterimages; the two
        // burst ghosts drift opposite ways along it. Since drift is 0.15 times age along this
        // 0.8-long vector, each moves 0.12 blocks per tick.
        Vec3 side = new Vec3(Math.cos(yawRad), 0, Math.sin(yawRad));
        Vec3[] dirs = { side.m_82490_(AFTERIMAGE_BURST_SPEED),
                side.m_82490_(-AFTERIMAGE_BURST_SPEED) };
        for (Vec3 dir : dirs) {
            entity.afterimages.add(new VoidHijackerAfterimage(
                    spawn, dir, now, visualBodyYaw, snapshotPose()));
        }
    }

    private void updateAfterimages(VoidSpawnEntity entity, float partialTick) {
        double now = entity.f_19797_ + (double) partialTick;
        // Expiry is checked every frame, before any new ghost is added.
        entity.afterimages.removeIf(g -> now - g.spawnTime() >= AFTERIMAGE_LIFETIME_TICKS);

        // Render runs many frames per tick, so the stored tick keeps a ghost to one per qualifying
        // tick; with a six-tick interval and a seven-tick lifetime, at most two trail ghosts
        // overlap.
        if (entity.f_19797_ % AFTERIMAGE_INTERVAL_TICKS != 0
                || entity.clientAfterimageTick == entity.f_19797_) return;
        entity.clientAfterimageTick = entity.f_19797_;

        float visualBodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_)
                + entity.bodyYawOffset();
        double yawRad = Math.toRadians(visualBodyYaw);
        Vec3 backward = new Vec3(Math.sin(yawRad), 0, -Math.cos(yawRad));
        entity.afterimages.add(new VoidHijackerAfterimage(
                new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                backward, now, visualBodyYaw, snapshotPose()));
        while (entity.afterimages.size() > MAX_AFTERIMAGES) entity.afterimages.remove(0);
    }

    private void renderAfterimages(VoidSpawnEntity entity, float partialTick,
                                   PoseStack poseStack, MultiBufferSource bufferSource) {
        // No buffer is requested when there is nothing to draw.
        if (entity.afterimages.isEmpty()) return;
        double now = entity.f_19797_ + (double) partialTick;

        // Interpolated entity position, matching where the pose stack is already placed, so each
        // ghost is translated by its world offset from here.
        Vec3 origin = new Vec3(
                Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()),
                Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()),
                Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_()));
        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110488_(afterimageTextureFor(entity)));
        ModelPart[] parts = poseParts();

        for (VoidHijackerAfterimage ghost : entity.afterimages) {
            float age = (float) (now - ghost.spawnTime());
            // Ghosts younger than one tick are skipped, so a new ghost does not overlap the body
            // it was just copied from.
            if (age < 1.0F) continue;

            // Alpha falls linearly with age, e.g. age 3.5 gives 1 - 3.5/7 = 0.5; below 0.05 (age
            // above 6.65) it is skipped.
            float alpha = Mth.m_14036_(1.0F - age / AFTERIMAGE_LIFETIME_TICKS, 0.0F, 1.0F);
            if (alpha < 0.05F) continue;

            // A trail ghost at age 4 sits 0.15 * 4 = 0.6 blocks along its backward vector from
            // where it was created.
            Vec3 pos = ghost.spawnPos().m_82549_(
                    ghost.backward().m_82490_(AFTERIMAGE_BACKWARD_SPEED * age));

            poseStack.m_85836_();
            poseStack.m_85837_(pos.f_82479_ - origin.f_82479_,
                    pos.f_82480_ - origin.f_82480_, pos.f_82481_ - origin.f_82481_);
            // Re-run the standard body transform for the ghost's own yaw, then
            // the vanilla model flip, scale and offset, and apply the pose
            // snapshotted at spawn.
            super.m_7523_(entity, poseStack, (float) now, ghost.bodyYaw(), partialTick);
            poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
            m_7546_(entity, poseStack, partialTick);
            poseStack.m_252880_(0.0F, -1.501F, 0.0F);
            // This overwrites the shared model's part transforms; the body has already been drawn
            // this frame.
            applyPose(parts, ghost.pose());
            // Drawn at full brightness with the alpha applied to all four colour channels, so it
            // dims as well as fades.
            this.m_7200_().m_7695_(poseStack, consumer, 15728880,
                    OverlayTexture.f_118083_, alpha, alpha, alpha, alpha);
            poseStack.m_85849_();
        }
    }

    /**
     * Built once and cached, on the assumption that the model's part tree does not change; index
     * order is what ties a snapshot's entries to their parts.
     */
    private ModelPart[] poseParts() {
        if (poseParts == null) {
            List<ModelPart> list = new ArrayList<>();
            this.m_7200_().m_142109_().m_171331_().forEach(list::add);
            poseParts = list.toArray(new ModelPart[0]);
        }
        return poseParts;
    }

    private float[] snapshotPose() {
        ModelPart[] parts = poseParts();
        // Six floats per part at offset i * 6, e.g. ten parts give sixty floats.
        float[] pose = new float[parts.length * 6];
        for (int i = 0; i < parts.length; i++) {
            ModelPart p = parts[i];
            int o = i * 6;
            pose[o]     = p.f_104200_;
            pose[o + 1] = p.f_104201_;
            pose[o + 2] = p.f_104202_;
            pose[o + 3] = p.f_104203_;
            pose[o + 4] = p.f_104204_;
            pose[o + 5] = p.f_104205_;
        }
        return pose;
    }

    private void applyPose(ModelPart[] parts, float[] pose) {
        // Stops at whichever runs out first, parts or snapshot entries, so a snapshot shorter than
        // the part list only sets the leading parts.
        for (int i = 0; i < parts.length && i * 6 + 5 < pose.length; i++) {
            ModelPart p = parts[i];
            int o = i * 6;
            p.f_104200_ = pose[o];
            p.f_104201_ = pose[o + 1];
            p.f_104202_ = pose[o + 2];
            p.f_104203_ = pose[o + 3];
            p.f_104204_ = pose[o + 4];
            p.f_104205_ = pose[o + 5];
        }
    }

}
