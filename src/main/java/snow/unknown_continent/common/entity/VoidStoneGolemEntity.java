/*
 * Runs a mini-boss golem that picks one of three melee smashes or a beam attack and then plays out
 * the chosen attack tick by tick. While an attack is running, m_8119_ hands each tick to
 * tickAttack and keeps movement and aim locked. Otherwise a ready beam wins whenever the target is
 * within LASER_TRIGGER_RANGE by edgeDistanceTo, and close targets get a 1, 2, 3 combo. The beam
 * aims for 15 ticks and is then scattered once. Each tick it recomputes its ray into six synced
 * floats, which laserOrigin and laserEnd read back, and it damages along that segment every 5
 * ticks. When the beam finishes, a 400-tick cooldown starts.
 */
package snow.unknown_continent.common.entity;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import snow.unknown_continent.common.combat.AreaAttack;
import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.common.entity.ai.MoveToTargetGoal;
import snow.unknown_continent.common.network.ModNetwork;
import snow.unknown_continent.common.network.ModelPointPacket;
import snow.unknown_continent.registry.ModSounds;

public class VoidStoneGolemEntity extends MiniBossEntity implements GolemAttackHost {

    public static final float WIDTH = 2.2f;
    public static final float HEIGHT = 3.0f;

    public final AnimationState attack1AnimationState = new AnimationState();
    public final AnimationState attack2AnimationState = new AnimationState();
    public final AnimationState attack3AnimationState = new AnimationState();
    public final AnimationState attack4AnimationState = new AnimationState();
    public final AnimationState attack5AnimationState = new AnimationState();

    /**
     * Attack lengths in ticks; attackTotalTicks maps types 1 to 4 onto these and any other type to
     * 0, and each tickAttackN ends its attack once its tick reaches its value.
     */
    public static final int ATTACK_1_TOTAL_TICKS = 35;
    public static final int ATTACK_2_TOTAL_TICKS = 35;
    public static final int ATTACK_3_TOTAL_TICKS = 53;
    public static final int ATTACK_4_TOTAL_TICKS = 85;

    /**
     * Beam timeline within attack type 4: width ramps up over ticks 30 to 34, settles, shrinks
     * after 55 and is zero past 60, while damage lands on ticks 35, 40, 45, 50 and 55, five hits
     * in all.
     */
    public static final int LASER_TOTAL_TICKS = 85;
    public static final int LASER_START_TICK = 30;
    public static final int LASER_FULL_TICK = 34;
    public static final int LASER_SHRINK_TICK = 55;
    public static final int LASER_END_TICK = 60;
    public static final int LASER_DAMAGE_FIRST_TICK = 35;
    public static final int LASER_DAMAGE_LAST_TICK = 55;
    public static final int LASER_DAMAGE_INTERVAL = 5;
    public static final double LASER_LENGTH = 14.0;
    /**
     * One block shorter than LASER_LENGTH, so a target that starts the beam in range is normally
     * still inside the 14-block ray.
     */
    public static final double LASER_TRIGGER_RANGE = 13.0;
    public static final double LASER_MAX_WIDTH = 0.85;
    public static final double LASER_WIDTH = 0.55;
    public static final double LASER_CAP_SCALE = 2.0;
    public static final double LASER_WIDTH_JITTER = 0.10;
    public static final double LASER_HIT_PADDING = 0.5;

    public static final double LASER_IMPACT_SPREAD = 0.23;

    public static final int LASER_PARTICLE_MIN_PER_TICK = 1;
    public static final int LASER_PARTICLE_MAX_PER_TICK = 3;
    public static final double LASER_PARTICLE_UP_SPEED = 0.25;
    public static final double LASER_PARTICLE_SPREAD = 0.08;
    public static final int LASER_IMPACT_STAR_MIN = 2;
    public static final int LASER_IMPACT_STAR_MAX = 3;

    public VoidStoneGolemEntity(EntityType<? extends MiniBossEntity> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 100;
        this.f_19811_ = true;
    }

    @Override
    public boolean m_213824_() { return getAttackType() != 4; }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 120.0D)
                .m_22268_(Attributes.f_22281_, 12.0D)
                .m_22268_(Attributes.f_22279_, 0.22D)
                .m_22268_(Attributes.f_22277_, 40.0D)
                .m_22268_(Attributes.f_22284_, 8.0D)
                .m_22268_(Attributes.f_22282_, 1.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    protected void m_8099_() {
        // HurtByTargetGoal sits at priority 1 ahead of the player search at 2, so retaliation
        // against an attacker comes before picking the nearest player.
        this.f_21345_.m_25352_(1, new MoveToTargetGoal(this, 1.0D, false).stopAt(1.0D));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected @NotNull PathNavigation m_6037_(@NotNull Level level) {
        return new GroundPathNavigation(this, level);
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        // Allies flagged by VoidBruteEntity.noFriendlyFire are refused before the inherited check
        // runs, so the golem never locks onto them.
        if (VoidBruteEntity.noFriendlyFire(this, target)) return false;
        return super.m_6779_(target);
    }

    @Override
    public void m_8119_() {
        // The super call and the animation states run on both sides; everything after the m_5776_
        // return runs only where it is false.
        super.m_8119_();
        tickAnimationStates();
        if (this.m_9236_().m_5776_()) return;

        LivingEntity target = this.m_5448_();
        // While m_21224_ holds, the target is dropped every tick and the aim lock is still
        // applied, and no attack is chosen.
        if (this.m_21224_()) {
            this.m_6710_(null);
            applyAimLock();
            return;
        }
        // A running attack returns before selection, so a new attack can never start on top of one
        // in progress; movement input is blocked each tick it lasts.
        if (isInAttack()) {
            tickAttack(target);
            blockMovementInput();
            applyAimLock();
            return;
        }
        if (target == null || !target.m_6084_()) return;

        // Checked before melee, so a ready beam is chosen even when the target is already inside
        // the 1.8 melee range.
        if (isLaserReady() && edgeDistanceTo(target) <= LASER_TRIGGER_RANGE) {
            startAttack(4, true, true);
            return;
        }

        double attack1Range = 1.8;
        if (edgeDistanceTo(target) <= attack1Range) {
            // Combo rotation: last type 1 gives 2, last 2 gives 3, and anything else, including 3,
            // the beam's 4 or no attack yet, restarts at 1.
            if (getLastAttackType() == 1) {
                startAttack(2, true, true);
            } else if (getLastAttackType() == 2) {
                startAttack(3, true, true);
            } else {
                startAttack(1, true, true);
            }
            return;
        }
    }

    private void onLaserFinished() {
        // Cooldown counts from the end of the beam, not its start; with the 85-tick beam the next
        // one can start at the earliest 485 ticks after the previous one began.
        this.laserReadyTick = this.f_19797_ + LASER_COOLDOWN_TICKS;
    }

    @Override
    public int attackTotalTicks() {
        return switch (getAttackType()) {
            case 1 -> ATTACK_1_TOTAL_TICKS;
            case 2 -> ATTACK_2_TOTAL_TICKS;
            case 3 -> ATTACK_3_TOTAL_TICKS;
            case 4 -> ATTACK_4_TOTAL_TICKS;
            default -> 0;
        };
    }

    @Override
    protected void stopAllAttackAnimations() {
        // Every attack state is stopped, including attack5, so whichever attack played last cannot
        // keep running into the next one.
        this.attack1AnimationState.m_216973_();
        this.attack2AnimationState.m_216973_();
        this.attack3AnimationState.m_216973_();
        this.attack4AnimationState.m_216973_();
        this.attack5AnimationState.m_216973_();
    }

    /**
     * Start at Integer.MIN_VALUE and are only read and written through the accessor pairs below.
     */
    public int clientLaserParticleTick = Integer.MIN_VALUE;
    public int clientLaserImpactTick = Integer.MIN_VALUE;

    /**
     * Share of damageValue dealt by each beam hit before the config multiplier; a damageValue of
     * 15 gives 8.0 per hit, up to 40 over the five damage ticks.
     */
    public static final double LASER_DAMAGE_RATIO = 0.5333333333333333;

    public static final String LASER_MUZZLE_PART = "ball2";
    // Fallback beam origin offset from the eyes along the laser direction
    public static final double LASER_ORIGIN_FORWARD = 1.6;
    /**
     * The fallback origin is eye height lowered by this much, then pushed LASER_ORIGIN_FORWARD
     * along the locked beam direction.
     */
    public static final double LASER_ORIGIN_DROP = 0.2;
    /**
     * During the aim ticks the pitch targets the target's feet plus this fraction of its height,
     * so its middle.
     */
    public static final double LASER_AIM_HEIGHT_FACTOR = 0.5;

    // 20 seconds at 20 TPS
    public static final int LASER_COOLDOWN_TICKS = 400;

    /**
     * Starting at Integer.MIN_VALUE makes isLaserReady true from the first tick, before any beam
     * has fired.
     */
    private int laserReadyTick = Integer.MIN_VALUE;

    public boolean isLaserReady() { return this.f_19797_ >= laserReadyTick; }
    /**
     * Clamped at zero, so once the golem is ready it reports 0 rather than a negative count.
     */
    public int laserCooldownRemaining() { return Math.max(0, laserReadyTick - this.f_19797_); }

    /**
     * Beam endpoints are stored as synced floats; updateLaserRay writes them every beam tick and
     * laserOrigin and laserEnd read them, so both sides see the same segment.
     */
    private static final EntityDataAccessor<Float> DATA_LASER_ORIGIN_X =
            SynchedEntityData.m_135353_(VoidStoneGolemEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_LASER_ORIGIN_Y =
            SynchedEntityData.m_135353_(VoidStoneGolemEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_LASER_ORIGIN_Z =
            SynchedEntityData.m_135353_(VoidStoneGolemEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_LASER_END_X =
            SynchedEntityData.m_135353_(VoidStoneGolemEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_LASER_END_Y =
            SynchedEntityData.m_135353_(VoidStoneGolemEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_LASER_END_Z =
            SynchedEntityData.m_135353_(VoidStoneGolemEntity.class, EntityDataSerializers.f_135029_);

    /**
     * Muzzle point delivered by acceptMuzzlePoint; muzzleTick records the golem tick on which it
     * arrived so that updateLaserRay can judge whether it is fresh.
     */
    private double muzzleX, muzzleY, muzzleZ;
    private int muzzleTick = Integer.MIN_VALUE;

    public Vec3 laserRenderOrigin;

    public static final int LASER_SOUND_INTERVAL = 5;

    /**
     * The beam follows the target for the first 15 attack ticks; on tick 16 scatterAim moves yaw
     * and pitch each by up to 4 degrees either way.
     */
    public static final int LASER_AIM_TICKS = 15;
    public static final float LASER_AIM_SCATTER_DEGREES = 4.0f;

    /**
     * Attack 1 geometry, also used by attack 2: the smash centre is 2.3 ahead with a 1.3 damage
     * radius, and the effect scales work out to 1.95 and 3.9.
     */
    public static final double ATTACK_1_FORWARD = 2.3;
    public static final double ATTACK_1_DAMAGE_RADIUS = 1.3;
    public static final double ATTACK_1_SHAKE_RADIUS = 7.0;
    public static final double ATTACK_1_SHOCK_SCALE = 1.3 * 1.5;
    public static final double ATTACK_1_DUST_SCALE = 2.6 * 1.5;

    // Attack 3
    public static final double ATTACK_3_FORWARD = 2.2;
    /**
     * Attack 3 is the larger slam: the radius grows to 2.2 and the shake reaches 10, with effect
     * scales of 3.3 and 6.6.
     */
    public static final double ATTACK_3_DAMAGE_RADIUS = 2.2;
    public static final double ATTACK_3_SHAKE_RADIUS = 10.0;
    public static final double ATTACK_3_SHOCK_SCALE = 2.2 * 1.5;
    public static final double ATTACK_3_DUST_SCALE = 4.4 * 1.5;

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // All six beam floats must be defined here with a default of zero before any get or set;
        // until the first beam, laserOrigin and laserEnd both return the zero vector.
        this.f_19804_.m_135372_(DATA_LASER_ORIGIN_X, 0.0f);
        this.f_19804_.m_135372_(DATA_LASER_ORIGIN_Y, 0.0f);
        this.f_19804_.m_135372_(DATA_LASER_ORIGIN_Z, 0.0f);
        this.f_19804_.m_135372_(DATA_LASER_END_X, 0.0f);
        this.f_19804_.m_135372_(DATA_LASER_END_Y, 0.0f);
        this.f_19804_.m_135372_(DATA_LASER_END_Z, 0.0f);
    }

    public Vec3 laserOrigin() {
        return new Vec3(this.f_19804_.m_135370_(DATA_LASER_ORIGIN_X),
                this.f_19804_.m_135370_(DATA_LASER_ORIGIN_Y),
                this.f_19804_.m_135370_(DATA_LASER_ORIGIN_Z));
    }

    @Override
    public Vec3 laserEnd() {
        return new Vec3(this.f_19804_.m_135370_(DATA_LASER_END_X),
                this.f_19804_.m_135370_(DATA_LASER_END_Y),
                this.f_19804_.m_135370_(DATA_LASER_END_Z));
    }

    /**
     * Both conditions are needed, because the attack type can still read 4 outside an attack if it
     * is not reset when the attack ends.
     */
    public boolean isLaserAttack() {
        return isInAttack() && getAttackType() == 4;
    }

    public AnimationState idleAnimationState() { return idleAnimationState; }
    public AnimationState deathAnimationState() { return deathAnimationState; }
    public AnimationState attack1AnimationState() { return attack1AnimationState; }
    public AnimationState attack2AnimationState() { return attack2AnimationState; }
    public AnimationState attack3AnimationState() { return attack3AnimationState; }
    public AnimationState attack4AnimationState() { return attack4AnimationState; }

    public double laserLength() { return LASER_LENGTH; }
    public int laserParticleMinPerTick() { return LASER_PARTICLE_MIN_PER_TICK; }
    public int laserParticleMaxPerTick() { return LASER_PARTICLE_MAX_PER_TICK; }
    public double laserParticleUpSpeed() { return LASER_PARTICLE_UP_SPEED; }
    public double laserParticleSpread() { return LASER_PARTICLE_SPREAD; }
    public double laserImpactSpread() { return LASER_IMPACT_SPREAD; }
    public int laserImpactStarMin() { return LASER_IMPACT_STAR_MIN; }
    public int laserImpactStarMax() { return LASER_IMPACT_STAR_MAX; }

    public @Nullable Vec3 laserRenderOrigin() { return laserRenderOrigin; }
    public void setLaserRenderOrigin(@Nullable Vec3 origin) { this.laserRenderOrigin = origin; }
    public int clientLaserParticleTick() { return clientLaserParticleTick; }
    public void setClientLaserParticleTick(int tick) { this.clientLaserParticleTick = tick; }
    public int clientLaserImpactTick() { return clientLaserImpactTick; }
    public void setClientLaserImpactTick(int tick) { this.clientLaserImpactTick = tick; }

    // Beam width for the given attack tick: grows, settles, then shrinks
    public double laserWidth(int tick) {
        if (tick < LASER_START_TICK || tick > LASER_END_TICK) return 0.0;
        if (tick < LASER_FULL_TICK) {
            double p = (tick - LASER_START_TICK) / (double) (LASER_FULL_TICK - LASER_START_TICK);
            return LASER_MAX_WIDTH * p;
        }
        if (tick > LASER_SHRINK_TICK) {
            double p = (tick - LASER_SHRINK_TICK) / (double) (LASER_END_TICK - LASER_SHRINK_TICK);
            return LASER_WIDTH * (1.0 - p);
        }
        double settle = Math.min(1.0, (tick - LASER_FULL_TICK) / 3.0);
        return LASER_MAX_WIDTH + (LASER_WIDTH - LASER_MAX_WIDTH) * settle;
    }

    @Override
    protected void tickAttack4(int tick, @Nullable LivingEntity target) {
        // This is an else-if, so scatterAim fires only on tick 16, and it fires even if the target
        // died during the aim window.
        if (tick <= LASER_AIM_TICKS && target != null && target.m_6084_()) aimAt(target);
        else if (tick == LASER_AIM_TICKS + 1) scatterAim();

        // The ray is rebuilt every tick, before the beam shows, so the damage ticks below always
        // read the segment from this same tick.
        updateLaserRay();

        // With first 35, last 55 and interval 5, this matches ticks 35, 40, 45, 50 and 55.
        if (tick >= LASER_DAMAGE_FIRST_TICK && tick <= LASER_DAMAGE_LAST_TICK
                && (tick - LASER_DAMAGE_FIRST_TICK) % LASER_DAMAGE_INTERVAL == 0) {
            damageAlongLaser();
        }

        // Tick 30 is when the beam first gains width, so the shake of radius 6 and the opening
        // sound are tied to it.
        if (tick == LASER_START_TICK) {
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                ModNetwork.sendShake(serverLevel, this.m_20185_(), this.m_20188_(), this.m_20189_(),
                        6.0, 1.0f, 6, 0.35f);
            }
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20188_(), this.m_20189_(),
                    SoundEvents.f_11892_, this.m_5720_(), 2.0f, 1.0f);
        }
        // The looping sound plays on ticks 30, 35 and so on through 60, seven times while the beam
        // has width.
        if (tick >= LASER_START_TICK && tick <= LASER_END_TICK
                && (tick - LASER_START_TICK) % LASER_SOUND_INTERVAL == 0) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20188_(), this.m_20189_(),
                    ModSounds.VOID_HIJACKER_MAGIC.get(), this.m_5720_(), 1.0f, 1.0f);
        }

        // The cooldown is set before endAttack, so a beam never ends without a cooldown.
        if (tick >= ATTACK_4_TOTAL_TICKS) {
            onLaserFinished();
            endAttack();
        }
    }

    /**
     * Each offset is (random × 2 − 1) × 4, so a random value of 0.75 adds 2 degrees. Pitch is
     * clamped to the range −90 to 90, while lockedDir is rebuilt from yaw alone.
     */
    private void scatterAim() {
        float dy = (m_217043_().m_188501_() * 2 - 1) * LASER_AIM_SCATTER_DEGREES;
        float dp = (m_217043_().m_188501_() * 2 - 1) * LASER_AIM_SCATTER_DEGREES;
        lockedYaw += dy;
        lockedPitch = Mth.m_14036_(lockedPitch + dp, -90.0f, 90.0f);
        lockedDir = dirFromYaw(lockedYaw);
    }

    public Vec3 laserDirection() {
        return directionFromAngles(lockedYaw, lockedPitch);
    }

    /**
     * Produces a unit vector: yaw 0 and pitch 0 give (0, 0, 1), yaw 90 gives (−1, 0, 0), and a
     * positive pitch gives a negative y, pointing down.
     */
    private static Vec3 directionFromAngles(double yawDeg, double pitchDeg) {
        double yawRad = Math.toRadians(yawDeg);
        double pitchRad = Math.toRadians(pitchDeg);
        double cosPitch = Math.cos(pitchRad);
        return new Vec3(-Math.sin(yawRad) * cosPitch, -Math.sin(pitchRad), Math.cos(yawRad) * cosPitch);
    }

    private static float yawOf(Vec3 d) {
        return (float) (Mth.m_14136_(d.f_82481_, -d.f_82479_) * (180.0 / Math.PI));
    }

    private static float pitchOf(Vec3 d) {
        double horizontal = Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_);
        return (float) -(Mth.m_14136_(d.f_82480_, horizontal) * (180.0 / Math.PI));
    }

    private void updateLaserRay() {
        Vec3 origin;
        // The long cast stops the subtraction from overflowing: with muzzleTick at
        // Integer.MIN_VALUE, 100 − MIN_VALUE would wrap to a negative int, pass the two-tick test
        // and put the zero vector to use as the muzzle.
        if ((long) this.f_19797_ - muzzleTick <= 2) {
            origin = new Vec3(muzzleX, muzzleY, muzzleZ);
        } else {
            // The fallback origin is used when no muzzle point arrived within the last 2 ticks.
            origin = new Vec3(this.m_20185_(), this.m_20188_() - LASER_ORIGIN_DROP, this.m_20189_())
                    .m_82549_(laserDirection().m_82490_(LASER_ORIGIN_FORWARD));
        }

        int tick = getAttackTick();
        LivingEntity target = this.m_5448_();
        // While aiming, only pitch is recomputed. The aim point's horizontal distance is laid
        // along the locked yaw, so the beam from the actual origin tilts to the target's height
        // without its yaw changing.
        if (tick <= LASER_AIM_TICKS && target != null && target.m_6084_()) {
            Vec3 aimPoint = new Vec3(target.m_20185_(),
                    target.m_20186_() + target.m_20206_() * LASER_AIM_HEIGHT_FACTOR,
                    target.m_20189_());
            Vec3 toAim = aimPoint.m_82546_(origin);
            // Guards the normalisation from a zero-length vector when the aim point coincides with
            // the origin.
            if (toAim.m_82556_() > 1.0e-6) {
                double horizontal = toAim.m_165924_();
                Vec3 fromMuzzle = new Vec3(-Math.sin(Math.toRadians(lockedYaw)) * horizontal, toAim.f_82480_,
                        Math.cos(Math.toRadians(lockedYaw)) * horizontal).m_82541_();
                lockedPitch = pitchOf(fromMuzzle);
            }
        }
        Vec3 direction = laserDirection();
        this.f_19804_.m_135381_(DATA_LASER_ORIGIN_X, (float) origin.f_82479_);
        this.f_19804_.m_135381_(DATA_LASER_ORIGIN_Y, (float) origin.f_82480_);
        this.f_19804_.m_135381_(DATA_LASER_ORIGIN_Z, (float) origin.f_82481_);

        Vec3 maxEnd = origin.m_82549_(direction.m_82490_(LASER_LENGTH));
        // The clip tests block colliders and ignores fluids, so the beam passes through water and
        // stops at the first solid shape, or runs the full 14 blocks on a miss.
        BlockHitResult hit = this.m_9236_().m_45547_(new ClipContext(origin, maxEnd,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        Vec3 tip = hit.m_6662_() == HitResult.Type.MISS ? maxEnd : hit.m_82450_();

        this.f_19804_.m_135381_(DATA_LASER_END_X, (float) tip.f_82479_);
        this.f_19804_.m_135381_(DATA_LASER_END_Y, (float) tip.f_82480_);
        this.f_19804_.m_135381_(DATA_LASER_END_Z, (float) tip.f_82481_);
    }

    /**
     * Gathers candidates in the segment's bounding box grown by 0.925, then keeps those whose
     * closest sample point lies within 0.925 plus half their width of the segment; for a victim
     * 0.6 wide, that means within 1.225.
     */
    private void damageAlongLaser() {
        Vec3 start = laserOrigin();
        Vec3 end = laserEnd();
        double radius = 0.925;
        AABB box = new AABB(start, end).m_82400_(radius);
        float damage = (float) (damageValue() * LASER_DAMAGE_RATIO
                * laserDamageMultiplier());

        for (LivingEntity victim : this.m_9236_().m_45976_(LivingEntity.class, box)) {
            // Skips the golem itself, dead entities and allies that share the melee attacks'
            // friendly-fire rule.
            if (victim == this || !victim.m_6084_()) continue;
            if (VoidBruteEntity.noFriendlyFire(this, victim)) continue;
            double halfWidth = victim.m_20205_() * 0.5;

            // Closest of the feet, middle and upper body to the beam
            double laserDistance = Math.min(distanceToSegment(victim.m_20182_(), start, end),
                    Math.min(
                            distanceToSegment(victim.m_20182_().m_82520_(0, victim.m_20206_() * 0.5, 0), start, end),
                            distanceToSegment(victim.m_20182_().m_82520_(0, victim.m_20206_() * 0.85, 0), start, end)
                    )
            );

            if (laserDistance > radius + halfWidth) continue;
            // The hit particle spawns only when m_6469_ reports that the damage was accepted.
            if (victim.m_6469_(this.m_269291_().m_269104_(this, this), damage)
                    && (this.m_9236_() instanceof ServerLevel serverLevel)) {
                serverLevel.m_8767_(ParticleTypes.f_123813_, victim.m_20185_(),
                        victim.m_20186_() + victim.m_20206_() * 0.5, victim.m_20189_(), 1, 0, 0, 0, 0);
            }
        }
    }

    /**
     * Projects the point onto the segment and clamps the result to the ends. With start (0,0,0),
     * end (10,0,0) and point (12,3,0), t clamps to 1 and the distance is √13 ≈ 3.61. A segment of
     * near-zero length falls back to the distance from the start.
     */
    private static double distanceToSegment(Vec3 point, Vec3 start, Vec3 end) {
        Vec3 segment = end.m_82546_(start);
        double lengthSqr = segment.m_82556_();
        if (lengthSqr < 1.0e-8) return point.m_82554_(start);
        double t = Mth.m_14008_(point.m_82546_(start).m_82526_(segment) / lengthSqr, 0.0, 1.0);
        return point.m_82554_(start.m_82549_(segment.m_82490_(t)));
    }

    /**
     * Accepts a muzzle point from a player's packet only when the id resolves to a golem of this
     * class in the sender's level with attack type 4. The point must also give an m_20275_ value
     * of at most 256.
     */
    public static void acceptMuzzlePoint(ServerPlayer sender, ModelPointPacket packet) {
        if (!(sender.m_9236_().m_6815_(packet.entityId()) instanceof VoidStoneGolemEntity golem)) return;
        if (golem.getAttackType() != 4) return;
        // The check is written as a negated <= so that NaN coordinates fail it as well and are
        // rejected.
        if (!(golem.m_20275_(packet.x(), packet.y(), packet.z()) <= 256.0)) return;
        golem.muzzleX = packet.x();
        golem.muzzleY = packet.y();
        golem.muzzleZ = packet.z();
        // Stamping the golem's own tick means a packet is honoured for only 2 ticks, and after
        // that the fallback origin takes over again.
        golem.muzzleTick = golem.f_19797_;
    }

    @Override
    protected double damageMultiplier() {
        // The config multiplier is chosen per attack type; beam hits go through
        // laserDamageMultiplier instead.
        return ModConfig.voidStoneGolemByAttackType(getAttackType());
    }

    private double laserDamageMultiplier() {
        return ModConfig.voidStoneGolemLaser();
    }

    @Override
    protected void tickAttack1(int tick, @Nullable LivingEntity target) {
        // Attacks 1 and 2 strike identically at tick 17 with the same centre, radius and damage,
        // and they end at the same length of 35 ticks.
        if (tick == 17) {
            Vec3 center = frontPoint(ATTACK_1_FORWARD);
            AreaAttack.smash(this, center, ATTACK_1_DAMAGE_RADIUS, scaledDamageValue(), ATTACK_1_SHAKE_RADIUS, 1.25f, true,
                    ATTACK_1_DUST_SCALE, true, ATTACK_1_SHOCK_SCALE, 0xFFACFD, false);
        }
        if (tick >= ATTACK_1_TOTAL_TICKS) endAttack();
    }

    @Override
    protected void tickAttack2(int tick, @Nullable LivingEntity target) {
        if (tick == 17) {
            Vec3 center = frontPoint(ATTACK_1_FORWARD);
            AreaAttack.smash(this, center, ATTACK_1_DAMAGE_RADIUS, scaledDamageValue(), ATTACK_1_SHAKE_RADIUS, 1.25f, true,
                    ATTACK_1_DUST_SCALE, true, ATTACK_1_SHOCK_SCALE, 0xFFACFD, false);
        }
        if (tick >= ATTACK_2_TOTAL_TICKS) endAttack();
    }

    @Override
    protected void tickAttack3(int tick, @Nullable LivingEntity target) {
        // The slam at tick 28 deals 1.5 × scaledDamageValue, and its wave carries 0.75 of that; a
        // scaled value of 10 gives 15 for the slam and 11.25 for the wave.
        if (tick == 28) {
            Vec3 center = frontPoint(ATTACK_3_FORWARD);
            float damage = scaledDamageValue() * 1.5f;
            AreaAttack.smash(this, center, ATTACK_3_DAMAGE_RADIUS, damage,
                    ATTACK_3_SHAKE_RADIUS, 1.25f, true,
                    ATTACK_3_DUST_SCALE, true, ATTACK_3_SHOCK_SCALE,
                    0xFFACFD, false);
            Vec3 dir = center.m_82546_(this.m_20182_());
            Vec3 flatDir = new Vec3(dir.f_82479_, 0.0, dir.f_82481_);
            // When the smash centre sits almost straight above or below the golem, the flat
            // direction would be near zero, so +Z stands in rather than normalising it.
            if (flatDir.m_82556_() < 1.0e-4){ flatDir = new Vec3(0.0, 0.0, 1.0); }
            else {
                flatDir = flatDir.m_82541_();
            }
            SmashWaveSpawnerEntity.spawn(this.m_9236_(), center.f_82479_, center.f_82480_, center.f_82481_, this, damage * 0.75f, flatDir);
        }
        if (tick >= ATTACK_3_TOTAL_TICKS) endAttack();
    }

    @Override
    protected void m_6153_() {
        // A dying counter drives this. Tick 1 clears the synced attack type and tick, the target
        // and navigation; tick 20 shakes with radius 10; and from tick 60 the entity sends event
        // byte 60 and removes itself.
        this.f_20919_++;
        if (this.f_20919_ == 1) {
            this.f_19804_.m_135381_(DATA_ATTACK_TYPE, 0);
            this.f_19804_.m_135381_(DATA_ATTACK_TICK, 0);
            this.m_6710_(null);
            this.m_21573_().m_26573_();
        }
        if (this.f_20919_ == 20) {
            shake(this, 10.0, 1.25f, 3, 0.35f);
        }
        if (this.f_20919_ >= 60) {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    private static void shake(LivingEntity attacker, double radius, float magnitude, int duration,
                              float decayRate) {
        // Zero or negative magnitude or radius makes this a no-op, and the shake is sent only from
        // a ServerLevel.
        if (magnitude <= 0 || radius <= 0) return;
        if (attacker.m_9236_() instanceof ServerLevel serverLevel) {
            ModNetwork.sendShake(serverLevel, attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_(),
                    radius, magnitude, duration, decayRate);
        }
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_12008_; }

    @Override
    protected SoundEvent m_5592_() { return SoundEvents.f_12059_; }
}
