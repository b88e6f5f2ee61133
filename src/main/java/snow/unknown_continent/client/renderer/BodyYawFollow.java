package snow.unknown_continent.client.renderer;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/**
 * Render-side body-yaw lag-follower. Each frame it moves a per-mob body yaw
 * offset toward the head-vs-body yaw gap, at a frame-rate independent rate.
 * When not attacking, the target fades out as the entity walks faster;
 * {@code followFactor} scales the target in every case.
 */
public final class BodyYawFollow {
    private BodyYawFollow() {}

    /** Idle follow rate: fraction of the remaining gap closed per tick. */
    public static final float RATE_PER_TICK = 0.75f;

    /** Attack follow rate: fraction of the remaining gap closed per tick. */
    public static final float ATTACK_RATE_PER_TICK = 0.7f;

    /** Follow factor for full following. */
    public static final float FULL_FOLLOW = 1.0f;

    /** Minimum follow factor while attacking. */
    public static final float MIN_ATTACK_FOLLOW = 0.15f;

    /** Horizontal movement per tick (blocks) at which the walking fade-out
     *  is complete. */
    public static final double WALK_MOVE_PER_TICK = 0.03;

    /** Full-follow overload of {@link #update(HeadTracking, LivingEntity, float, boolean, float)}. */
    @Deprecated
    public static void update(HeadTracking mob, LivingEntity entity,
                              float partialTick, boolean attacking) {
        // Passing FULL_FOLLOW means the target is not scaled down at all.
        update(mob, entity, partialTick, attacking, FULL_FOLLOW);
    }

    /** Call once per render frame. {@code attacking} selects the attack rate
     *  and disables the walking fade-out; {@code followFactor} (clamped to
     *  0..1) scales the target offset. */
    public static void update(HeadTracking mob, LivingEntity entity,
                              float partialTick, boolean attacking, float followFactor) {
        // 1. Interpolated body and head yaw for this frame.
        float body = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        float head = Mth.m_14189_(partialTick, entity.f_20886_, entity.f_20885_);

        // 2. Frame time in ticks since the last call, wrapping across tick
        //    boundaries. The first frame uses dt = 1.
        float dt = 1.0f;
        // On the first frame there is no earlier partial tick to measure from, so dt stays at 1.
        if (mob.bodyYawRenderReady()) {
            dt = partialTick - mob.lastBodyYawPartialTick();
            // A negative difference means a tick boundary was crossed. For example, going from 0.9
            // to 0.2 gives dt = 0.3. More than one whole tick between frames still only counts as
            // the fraction past the last boundary.
            if (dt < 0f) dt += 1.0f;
        }
        mob.setBodyYawRenderReady(true);
        mob.setLastBodyYawPartialTick(partialTick);
        dt = Mth.m_14036_(dt, 0f, 1f);

        // 3. Frame-rate independent step: closes `rate` of the gap per full tick.
        float rate = attacking ? ATTACK_RATE_PER_TICK : RATE_PER_TICK;
        // For example, with rate 0.75 and dt 0.5 this gives 1 - 0.25^0.5 = 0.5. Two half-tick
        // frames then close 0.75 of the gap, the same as one full tick.
        float lerpSpeed = 1.0f - (float) Math.pow(1.0 - rate, dt);

        // 4. Target offset: head-vs-body yaw, faded out by walking speed unless attacking.
        double dx = entity.m_20185_() - entity.f_19790_;
        double dz = entity.m_20189_() - entity.f_19792_;
        // The movement is measured against the position at the previous tick. A speed of 0.015
        // blocks per tick gives walking = 0.5, and 0.03 or more gives 1.
        float walking = Mth.m_14036_((float)(Math.sqrt(dx * dx + dz * dz) / WALK_MOVE_PER_TICK), 0f, 1f);
        float scale = Mth.m_14036_(followFactor, 0f, 1f);
        // The yaw gap is wrapped into the range -180 to 180, so the body turns the short way
        // round.
        float headYaw = Mth.m_14177_(head - body);
        float autoYaw = headYaw * (attacking ? 1f : (1f - walking)) * scale;

        // 5. Move the offset toward the target.
        float motionError = Mth.m_14177_(autoYaw - mob.bodyYawOffset());
        // The error is wrapped as well, so the offset never swings the long way round past ±180.
        mob.setBodyYawOffset(mob.bodyYawOffset() + motionError * lerpSpeed);
    }

    /** Apply the accumulated offset to a body yaw value. */
    public static float applyOffset(HeadTracking mob, float rotationYaw) {
        // The offset is stored per mob in HeadTracking, so it must already have been updated this
        // frame before it is applied here.
        return rotationYaw + mob.bodyYawOffset();
    }

    /** Subtract the offset from a net-head-yaw value. Use after applying
     *  {@link #applyOffset} to the body so the body-relative head yaw
     *  still reads correctly. */
    public static float headYawFor(HeadTracking mob, float netHeadYaw) {
        // This must use the same offset that applyOffset added to the body. Otherwise the head
        // would turn twice.
        return netHeadYaw - mob.bodyYawOffset();
    }
}
