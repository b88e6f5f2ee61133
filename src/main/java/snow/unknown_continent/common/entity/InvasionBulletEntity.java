package snow.unknown_continent.common.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import snow.unknown_continent.common.combat.FadedStrike;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModParticles;

/**
 * A homing shot. It launches in a random upward cone, then steers toward its target for up to
 * {@link #TRACK_TICKS}, ramping its speed from {@link #START_SPEED} to {@link #END_SPEED} over
 * {@link #SPEED_RAMP_TICKS}, and hits the nearest living entity in its path that the owner may hurt.
 *
 * <p>On the client it keeps a short motion trail, and it bursts into a faded explosion particle on impact.
 */
public class InvasionBulletEntity extends Entity {

    /** Ticks the bullet may re-steer toward its target before flying straight. */
    public static final int TRACK_TICKS = 13;
    /** Max retarget turn per tick, in degrees, so a target strafing past can out-turn the bullet. */
    public static final double TURN_DEGREES_PER_TICK = 10.0;
    /** Half-angle of the random launch cone, in degrees. */
    public static final double LAUNCH_SPREAD_DEGREES = 60.0;
    /** Opening speed, blocks/tick. */
    public static final double START_SPEED = 0.3;
    /** Peak speed after the ramp, blocks/tick. */
    public static final double END_SPEED = 0.5;
    /** Ticks over which the speed ramps from {@link #START_SPEED} to {@link #END_SPEED}. */
    public static final int SPEED_RAMP_TICKS = 12;
    /** How long, in ticks, a sampled trail point stays visible. */
    public static final int TRAIL_LIFETIME_TICKS = 5;
    /** Width of the trail ribbon. */
    public static final float TRAIL_WIDTH = 0.16F;
    /** Absolute lifetime: 10 s at 20 TPS — a hard cap so a bullet that never hits anything can't linger forever. */
    public static final int MAX_LIFETIME = 200;

    /**
     * Entity id of the owner, or -1 when there is none; only the id is synced, the owner's UUID
     * stays on the server.
     */
    private static final EntityDataAccessor<Integer> DATA_OWNER_ID =
            SynchedEntityData.m_135353_(InvasionBulletEntity.class, EntityDataSerializers.f_135028_);
    /** Per-tick movement (dx, dy, dz) the client extrapolates to smooth between server updates. */
    private static final EntityDataAccessor<Float> DATA_STEP_X =
            SynchedEntityData.m_135353_(InvasionBulletEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_STEP_Y =
            SynchedEntityData.m_135353_(InvasionBulletEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_STEP_Z =
            SynchedEntityData.m_135353_(InvasionBulletEntity.class, EntityDataSerializers.f_135029_);

    /** Client-only: recent position samples the trail is drawn from; empty on the server. */
    public final List<TrailSample> trailSamples = new ArrayList<>();

    @Nullable private UUID ownerUuid;
    @Nullable private UUID targetUuid;
    private float damage;
    private boolean hitSomething;

    /** A sampled trail point: the bullet's position and the tick it was taken, for age-based fade. */
    public record TrailSample(double x, double y, double z, int tick) {}

    public InvasionBulletEntity(EntityType<? extends InvasionBulletEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    /**
     * Spawns and registers a bullet at {@code from}, launched in a random upward cone.
     * Returns {@code null} on the client.
     */
    @Nullable
    public static InvasionBulletEntity spawn(Level level, Vec3 from, @Nullable LivingEntity owner,
                                             @Nullable LivingEntity target, float damage) {
        if (level.m_5776_()) return null;
        InvasionBulletEntity bullet = ModEntities.INVASION_BULLET.get().m_20615_(level);
        if (bullet == null) return null;
        bullet.damage = damage;
        bullet.m_7678_(from.f_82479_, from.f_82480_, from.f_82481_, 0.0F, 0.0F);
        // The random launch direction (returned unit) is applied as the opening movement.
        Vec3 dir = randomLaunchDirection(bullet.f_19796_);
        bullet.m_20256_(dir.m_82490_(START_SPEED));
        if (owner != null) {
            bullet.ownerUuid = owner.m_20148_();
            bullet.f_19804_.m_135381_(DATA_OWNER_ID, owner.m_19879_());
        }
        if (target != null) bullet.targetUuid = target.m_20148_();
        level.m_7967_(bullet);
        return bullet;
    }

    /** A uniformly random unit vector within {@link #LAUNCH_SPREAD_DEGREES} of straight up. */
    private static Vec3 randomLaunchDirection(RandomSource random) {
        double maxAngle = Math.toRadians(LAUNCH_SPREAD_DEGREES);
        double cosLimit = Math.cos(maxAngle);
        // Uniform over the spherical cap: bias the polar angle with cos so samples are even across area.
        double polar = Math.acos(1.0 - random.m_188500_() * (1.0 - cosLimit));
        double azimuth = random.m_188500_() * Math.PI * 2.0;
        double sinP = Math.sin(polar);
        return new Vec3(Math.cos(azimuth) * sinP, Math.cos(polar), Math.sin(azimuth) * sinP).m_82541_();
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_OWNER_ID, -1);
        this.f_19804_.m_135372_(DATA_STEP_X, 0F);
        this.f_19804_.m_135372_(DATA_STEP_Y, 0F);
        this.f_19804_.m_135372_(DATA_STEP_Z, 0F);
    }

    /** Server-synced per-tick step, so the client can extrapolate between entity updates for smooth motion. */
    public Vec3 getStep() {
        return new Vec3(this.f_19804_.m_135370_(DATA_STEP_X),
                this.f_19804_.m_135370_(DATA_STEP_Y),
                this.f_19804_.m_135370_(DATA_STEP_Z));
    }

    private void setStep(Vec3 step) {
        this.f_19804_.m_135381_(DATA_STEP_X, (float) step.f_82479_);
        this.f_19804_.m_135381_(DATA_STEP_Y, (float) step.f_82480_);
        this.f_19804_.m_135381_(DATA_STEP_Z, (float) step.f_82481_);
    }

    public float getDamage() { return damage; }

    /**
     * The bullet's current flight direction (unit), synced to the client; straight up when the
     * bullet has no step yet.
     */
    public Vec3 getFlightDirection() {
        Vec3 step = getStep();
        return step.m_82556_() < 1.0e-9 ? new Vec3(0.0, 1.0, 0.0) : step.m_82541_();
    }

    /**
     * Server position packets are ignored, so a client bullet only ever moves by its own
     * extrapolation.
     */
    @Override
    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        // Ignore entity-sync lerps: the client extrapolates from the synced step instead (see m_8119_()).
    }

    /**
     * Nothing is saved, so a reloaded bullet has no owner, target or damage; MAX_LIFETIME still
     * removes it.
     */
    @Override
    protected void m_7378_(CompoundTag tag) {
        // Nothing to load.
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Nothing to write.
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The client does no hit checks or steering; it only follows the synced step.
        if (this.m_9236_().m_5776_()) {
            // Record a trail sample, then extrapolate one tick ahead using the server-synced step
            // rather than interpolating to the last synced position.
            tickTrail();
            Vec3 step = getStep();
            // Runs after the trail sample, so each sample is the position before this tick's move.
            this.m_6034_(this.m_20185_() + step.f_82479_, this.m_20186_() + step.f_82480_, this.m_20189_() + step.f_82481_);
            return;
        }

        // Checked before steering so a bullet never moves on its final tick.
        if (this.f_19797_ >= MAX_LIFETIME) {
            this.m_146870_();
            return;
        }

        // Re-steer toward the target, no sharper than TURN_DEGREES_PER_TICK per tick, only during the
        // first TRACK_TICKS ticks. Fly straight afterwards or without a live target.
        Vec3 velocity = this.m_20184_();
        // A near-zero velocity cannot be normalized, so fall back to straight up, matching
        // getFlightDirection().
        if (velocity.m_82556_() < 1.0e-6) velocity = new Vec3(0, 1, 0);
        velocity = velocity.m_82541_();

        // Only the first TRACK_TICKS ticks steer; after that the direction stays fixed and only
        // the speed changes.
        if (this.f_19797_ < TRACK_TICKS) {
            LivingEntity target = resolve(this.targetUuid);
            if (target != null && target.m_6084_()) {
                velocity = turnTowards(velocity, target.m_146892_().m_82546_(this.m_20182_()));
            }
        }

        // The ramp counts this tick, so the first server tick already moves faster than
        // START_SPEED; e.g. tick 5 gives t = 0.5 and speed 0.4, and from tick 11 on t caps at 1
        // and speed is 0.5.
        double t = Math.min(1.0, (this.f_19797_ + 1) / (double) SPEED_RAMP_TICKS);
        velocity = velocity.m_82490_(START_SPEED + (END_SPEED - START_SPEED) * t);
        this.m_20256_(velocity);

        // The box is stretched along this tick's full movement, so a fast bullet cannot skip over
        // a thin target between two positions.
        AABB sweep = this.m_20191_().m_82369_(this.m_20184_());
        LivingEntity hit = firstVictim(sweep);
        if (hit != null) {
            hit(hit);
            return;
        }

        // Old position is set by hand before moving, because the move below sets the position
        // directly and renderers interpolate from these fields.
        this.f_19790_ = this.m_20185_();
        this.f_19791_ = this.m_20186_();
        this.f_19792_ = this.m_20189_();
        // Sync the exact per-tick step, then move server-authoritatively so hits register correctly.
        setStep(this.m_20184_());
        Vec3 move = this.m_20184_();
        this.m_6034_(this.m_20185_() + move.f_82479_, this.m_20186_() + move.f_82480_, this.m_20189_() + move.f_82481_);
    }

    /** Nearest living entity in {@code sweep} the owner may hurt, or {@code null}. */
    @Nullable
    private LivingEntity firstVictim(AABB sweep) {
        LivingEntity owner = resolve(this.ownerUuid);
        LivingEntity best = null;
        double bestDist = Double.MAX_VALUE;
        // The 0.1 inflation catches targets that only graze the edge of the swept box.
        for (LivingEntity candidate : this.m_9236_().m_45976_(LivingEntity.class, sweep.m_82400_(0.1))) {
            // Candidates the owner may not hurt are skipped even when they are closer than a valid
            // victim.
            if (!candidate.m_6084_() || candidate == owner || VoidBruteEntity.noFriendlyFire(owner, candidate)) continue;
            double dist = this.m_20280_(candidate);
            if (dist < bestDist) { bestDist = dist; best = candidate; }
        }
        return best;
    }

    private void hit(LivingEntity target) {
        // Guards against a second hit in the same tick before the removal takes effect.
        if (this.hitSomething) return;
        this.hitSomething = true;
        LivingEntity owner = resolve(this.ownerUuid);
        // With no resolvable owner, for example after the owner unloads, the hit falls back to a
        // generic damage source and gets no owner-based bonus or friendly-fire check.
        DamageSource source = owner != null
                ? this.m_269291_().m_269104_(this, owner)
                : this.m_269291_().m_269425_();
        target.m_6469_(source, this.damage + FadedStrike.bonusFor(owner, target));
        FadedStrike.breakShieldIfFaded(owner, target);
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ModParticles.FADED_EXPLODE.get(),
                    this.m_20185_(), this.m_20186_(), this.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
        }
        this.m_146870_();
    }

    /**
     * Rotates {@code direction} toward {@code toTarget}, limited to {@link #TURN_DEGREES_PER_TICK}
     * per call, so the bullet arcs rather than instantly snapping onto a moving target.
     */
    private Vec3 turnTowards(Vec3 direction, Vec3 toTarget) {
        if (toTarget.m_82556_() < 1.0e-6) return direction;
        Vec3 desired = toTarget.m_82541_();
        // Clamped because rounding can push the dot product slightly past ±1, where acos returns
        // NaN.
        double dot = Math.max(-1.0, Math.min(1.0, direction.m_82526_(desired)));
        double angleDeg = Math.toDegrees(Math.acos(dot));
        // Within one turn step the bullet locks straight onto the target instead of overshooting.
        if (angleDeg <= TURN_DEGREES_PER_TICK) return desired;
        Vec3 axis = direction.m_82537_(desired);
        // Direction and target are exactly opposite here, since angles near zero were already
        // handled.
        if (axis.m_82556_() < 1.0e-8) return desired; // collinear: no rotation axis, snap to the desired direction
        axis = axis.m_82541_();
        // Rodrigues' rotation of `direction` about `axis` by TURN_DEGREES_PER_TICK.
        double rad = Math.toRadians(TURN_DEGREES_PER_TICK);
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);
        // The result is normalized again so float drift does not slowly change the speed scaling
        // applied afterwards.
        return direction.m_82490_(cos)
                .m_82549_(axis.m_82537_(direction).m_82490_(sin))
                .m_82549_(axis.m_82490_(axis.m_82526_(direction) * (1.0 - cos)))
                .m_82541_();
    }

    @Nullable
    private LivingEntity resolve(@Nullable UUID uuid) {
        // Always null on the client, so targeting and owner checks only work server-side.
        if (uuid == null || !(this.m_9236_() instanceof ServerLevel serverLevel)) return null;
        return serverLevel.m_8791_(uuid) instanceof LivingEntity living ? living : null;
    }

    private void tickTrail() {
        this.trailSamples.add(new TrailSample(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.f_19797_));
        // A sample lives while its age is at most TRAIL_LIFETIME_TICKS, so up to six samples are
        // kept.
        this.trailSamples.removeIf(s -> this.f_19797_ - s.tick() > TRAIL_LIFETIME_TICKS);
    }

    /** Far in view, so players can spot the bullet and dodge it. */
    @Override
    public boolean m_6783_(double distance) {
        // The argument is a squared distance, so this is 196 blocks.
        return distance < 196.0 * 196.0;
    }
}
