package snow.unknown_continent.common.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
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
import snow.unknown_continent.registry.ModBlocks;
import snow.unknown_continent.registry.ModSounds;

/**
 * A tamable void stone golem with three smash attacks and a laser.
 *
 * <ul>
 * <li>Interacting with an untamed golem tames it; its owner cycles its mode by interacting again.</li>
 * <li>STAY keeps it in place and out of combat; WANDER lets it roam; FOLLOW trails the owner.</li>
 * <li>It heals 1 HP every {@link #FRIENDLY_REGEN_PERIOD} ticks.</li>
 * </ul>
 */
public class FriendlyVoidStoneGolemEntity extends TamableAnimal implements GolemAttackHost {

    private static final String TAG_MODE = "FriendlyMode";
    private static final String TAG_LEGACY_OWNER = "FriendlyOwner";
    private static final String TAG_LASER_COOLDOWN = "FriendlyLaserCooldown";

    /**
     * The follower's behavior mode. STAY stops movement and combat; WANDER roams freely;
     * FOLLOW trails the owner.
     */
    public enum Mode {
        STAY("stay"),
        WANDER("wander"),
        FOLLOW("follow");

        private final String key;

        Mode(String key) {
            this.key = key;
        }

        public String key() {
            return key;
        }

        public Mode next() {
            Mode[] values = values();
            // The modulo wraps FOLLOW back to STAY, so interacting cycles STAY → WANDER → FOLLOW →
            // STAY.
            return values[(ordinal() + 1) % values.length];
        }
    }

    private Mode mode = Mode.FOLLOW;

    /** Ticks until the next 1 HP of healing. */
    private int regenTimer;

    public static final int ATTACK_NONE = 0;
    public static final int ATTACK_1 = 1;
    public static final int ATTACK_2 = 2;
    public static final int ATTACK_3 = 3;
    public static final int ATTACK_4 = 4;

    /** Ticks between each 1 HP of healing. */
    public static final int FRIENDLY_REGEN_PERIOD = 100;

    public FriendlyVoidStoneGolemEntity(EntityType<? extends FriendlyVoidStoneGolemEntity> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 100;
        this.f_19811_ = true;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 120.0D)
                .m_22268_(Attributes.f_22281_, 12.0D)
                .m_22268_(Attributes.f_22279_, 0.22D)
                .m_22268_(Attributes.f_22277_, 40.0D)
                .m_22268_(Attributes.f_22284_, 8.0D)
                .m_22268_(Attributes.f_22282_, 1.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    // -- goals ------------------------------------------------------------------------------------

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new FightMoveGoal(this, 1.0D, false).stopAt(1.0D));
        this.f_21345_.m_25352_(2, new GatedFollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(6, new GatedStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(7, new GatedLookGoal(this));
        this.f_21346_.m_25352_(1, new GatedOwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new GatedOwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new GatedHurtByTargetGoal(this));
    }

    @NotNull
    @Override
    protected PathNavigation m_6037_(@NotNull Level level) {
        return new GroundPathNavigation(this, level);
    }

    // -- attack synchronization -------------------------------------------------------------------

    private static final EntityDataAccessor<Integer> DATA_ATTACK_TYPE = SynchedEntityData.m_135353_(
            FriendlyVoidStoneGolemEntity.class,
            EntityDataSerializers.f_135028_
    );
    private static final EntityDataAccessor<Integer> DATA_LAST_ATTACK_TYPE = SynchedEntityData.m_135353_(
            FriendlyVoidStoneGolemEntity.class,
            EntityDataSerializers.f_135028_
    );
    private static final EntityDataAccessor<Integer> DATA_ATTACK_TICK = SynchedEntityData.m_135353_(
            FriendlyVoidStoneGolemEntity.class,
            EntityDataSerializers.f_135028_
    );

    /**
     * The laser beam's endpoints, computed on the server each laser tick in {@link #updateLaserRay}
     * and synchronized to clients for rendering and hit-testing.
     */
    private static final EntityDataAccessor<Float> DATA_LASER_ORIGIN_X = SynchedEntityData.m_135353_(
            FriendlyVoidStoneGolemEntity.class,
            EntityDataSerializers.f_135029_
    );
    private static final EntityDataAccessor<Float> DATA_LASER_ORIGIN_Y = SynchedEntityData.m_135353_(
            FriendlyVoidStoneGolemEntity.class,
            EntityDataSerializers.f_135029_
    );
    private static final EntityDataAccessor<Float> DATA_LASER_ORIGIN_Z = SynchedEntityData.m_135353_(
            FriendlyVoidStoneGolemEntity.class,
            EntityDataSerializers.f_135029_
    );
    private static final EntityDataAccessor<Float> DATA_LASER_END_X = SynchedEntityData.m_135353_(
            FriendlyVoidStoneGolemEntity.class,
            EntityDataSerializers.f_135029_
    );
    private static final EntityDataAccessor<Float> DATA_LASER_END_Y = SynchedEntityData.m_135353_(
            FriendlyVoidStoneGolemEntity.class,
            EntityDataSerializers.f_135029_
    );
    private static final EntityDataAccessor<Float> DATA_LASER_END_Z = SynchedEntityData.m_135353_(
            FriendlyVoidStoneGolemEntity.class,
            EntityDataSerializers.f_135029_
    );

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ATTACK_TYPE, ATTACK_NONE);
        this.f_19804_.m_135372_(DATA_LAST_ATTACK_TYPE, ATTACK_NONE);
        this.f_19804_.m_135372_(DATA_ATTACK_TICK, 0);
        this.f_19804_.m_135372_(DATA_LASER_ORIGIN_X, 0.0F);
        this.f_19804_.m_135372_(DATA_LASER_ORIGIN_Y, 0.0F);
        this.f_19804_.m_135372_(DATA_LASER_ORIGIN_Z, 0.0F);
        this.f_19804_.m_135372_(DATA_LASER_END_X, 0.0F);
        this.f_19804_.m_135372_(DATA_LASER_END_Y, 0.0F);
        this.f_19804_.m_135372_(DATA_LASER_END_Z, 0.0F);
    }

    /**
     * The attack id currently driving the animations and movement lock; {@link #ATTACK_NONE} when idle.
     */
    @Override
    public int getAttackType() {
        return this.f_19804_.m_135370_(DATA_ATTACK_TYPE);
    }

    public int getLastAttackType() {
        return this.f_19804_.m_135370_(DATA_LAST_ATTACK_TYPE);
    }

    @Override
    public int getAttackTick() {
        return this.f_19804_.m_135370_(DATA_ATTACK_TICK);
    }

    @Override
    public boolean isInAttack() {
        return getAttackType() != ATTACK_NONE;
    }

    // -- animations -------------------------------------------------------------------------------

    public final AnimationState idleAnimationState = new AnimationState();

    public final AnimationState deathAnimationState = new AnimationState();

    public final AnimationState hurtAnimationState = new AnimationState();

    public final AnimationState attack1AnimationState = new AnimationState();

    public final AnimationState attack2AnimationState = new AnimationState();

    public final AnimationState attack3AnimationState = new AnimationState();

    public final AnimationState attack4AnimationState = new AnimationState();

    private int lastAnimatedAttackType = ATTACK_NONE;

    protected float lockedYaw;
    protected float lockedPitch;

    protected AnimationState animationStateFor(int attackType) {
        return switch (attackType) {
            case ATTACK_1 -> this.attack1AnimationState;
            case ATTACK_2 -> this.attack2AnimationState;
            case ATTACK_3 -> this.attack3AnimationState;
            case ATTACK_4 -> this.attack4AnimationState;
            default -> this.idleAnimationState;
        };
    }

    protected void stopAllAttackAnimations() {
        this.attack1AnimationState.m_216973_();
        this.attack2AnimationState.m_216973_();
        this.attack3AnimationState.m_216973_();
        this.attack4AnimationState.m_216973_();
    }

    protected void tickAnimationStates() {
        int attackType = getAttackType();
        // Animations restart only when the attack id changes. Keeping the same id across ticks
        // leaves a running animation alone.
        if (attackType != this.lastAnimatedAttackType) {
            this.lastAnimatedAttackType = attackType;
            stopAllAttackAnimations();
            if (attackType != ATTACK_NONE) {
                AnimationState state = animationStateFor(attackType);
                if (!state.m_216984_()) {
                    state.m_216977_(this.f_19797_);
                }
            }
        }
        if (!this.idleAnimationState.m_216984_()) {
            this.idleAnimationState.m_216977_(this.f_19797_);
        }
        if (m_21224_() && !this.deathAnimationState.m_216984_()) {
            this.deathAnimationState.m_216977_(this.f_19797_);
        }
    }

    /**
     * Scales the walk animation during attacks: 1.0 keeps the legs moving, 0.0 freezes them. It fades
     * out over the first attack ticks and back in over the last ones.
     */
    @Override
    public float getWalkAnimationFactor() {
        if (!isInAttack()) {
            return 1.0F;
        }
        int tick = getAttackTick();
        if (tick < WALK_SUPPRESS_FADE_IN_TICKS) {
            // Worked value: tick 5 gives 1 - 5/10 = 0.5.
            return 1.0F - tick / (float) WALK_SUPPRESS_FADE_IN_TICKS;
        }
        // For attack 1, tick 31 leaves 4 ticks, giving 1 - 4/8 = 0.5. Tick 35 leaves 0, giving 1.
        int remaining = attackTotalTicks() - tick;
        if (remaining < WALK_SUPPRESS_FADE_OUT_TICKS) {
            // The clamp matters for attack 1. Its 35 ticks mean the fade-in and fade-out do not
            // overlap, but remaining can still be 8 or more, which would fall below zero without
            // it.
            return Mth.m_14036_(1.0F - remaining / (float) WALK_SUPPRESS_FADE_OUT_TICKS, 0.0F, 1.0F);
        }
        return 0.0F;
    }

    // Ticks over which the walk animation fades out at attack start.
    public static final int WALK_SUPPRESS_FADE_IN_TICKS = 10;

    /** Ticks over which the walk animation fades back in before the attack ends. */
    public static final int WALK_SUPPRESS_FADE_OUT_TICKS = 8;

    // -- attack geometry --------------------------------------------------------------------------

    /**
     * The horizontal facing locked at attack start; the smash attacks land along it.
     */
    protected Vec3 lockedDir = new Vec3(0.0, 0.0, 1.0);

    /**
     * Remaining ticks for which movement input is cleared during an attack.
     */
    protected int blockMoveInput;

    /**
     * Attack durations. Attack2 repeats attack1; attacks 1, 2 and 3 cycle as a combo.
     */
    public static final int ATTACK_1_TOTAL_TICKS = 35;
    public static final int ATTACK_2_TOTAL_TICKS = 35;
    public static final int ATTACK_3_TOTAL_TICKS = 53;
    public static final int ATTACK_4_TOTAL_TICKS = 85;

    public static final double ATTACK_1_FORWARD = 2.3;
    public static final double ATTACK_1_DAMAGE_RADIUS = 1.3;
    public static final double ATTACK_1_SHAKE_RADIUS = 7.0;

    public static final double ATTACK_1_SHOCK_SCALE = 1.9500000000000002;
    public static final double ATTACK_1_DUST_SCALE = 3.9000000000000004;

    public static final double ATTACK_3_FORWARD = 2.2;
    public static final double ATTACK_3_DAMAGE_RADIUS = 2.2;

    public static final double ATTACK_3_SHAKE_RADIUS = 10.0;

    public static final double ATTACK_3_SHOCK_SCALE = 3.3000000000000003;

    public static final double ATTACK_3_DUST_SCALE = 6.6000000000000005;

    /**
     * The accent color (0xRRGGBB) of the smash shockwaves.
     */
    public static final int ATTACK_1_SHOCK_COLOR = 0xFFACFD;

    // -- attack 4: laser --------------------------------------------------------------------------

    public static final int LASER_TOTAL_TICKS = 85;
    public static final int LASER_START_TICK = 30;
    public static final int LASER_FULL_TICK = 34;
    public static final int LASER_SHRINK_TICK = 55;
    public static final int LASER_END_TICK = 60;
    public static final int LASER_DAMAGE_FIRST_TICK = 35;
    public static final int LASER_DAMAGE_LAST_TICK = 55;
    public static final int LASER_DAMAGE_INTERVAL = 5;
    // Maximum beam length; a block hit shortens it.
    public static final double LASER_LENGTH = 14.0;
    // Edge distance to the target within which the laser is started.
    public static final double LASER_TRIGGER_RANGE = 13.0;

    /**
     * Beam width: it grows to the max width, settles to the regular width, then shrinks away.
     */
    public static final double LASER_MAX_WIDTH = 0.85;
    public static final double LASER_WIDTH = 0.55;
    public static final double LASER_HIT_PADDING = 0.5;
    public static final double LASER_IMPACT_SPREAD = 0.23;

    /** Client particle tuning for the beam and its impact. */
    public static final int LASER_PARTICLE_MIN_PER_TICK = 1;
    public static final int LASER_PARTICLE_MAX_PER_TICK = 3;
    public static final double LASER_PARTICLE_UP_SPEED = 0.25;
    public static final double LASER_PARTICLE_SPREAD = 0.08;
    public static final int LASER_IMPACT_STAR_MIN = 2;
    public static final int LASER_IMPACT_STAR_MAX = 3;

    /**
     * Per-hit laser damage as a fraction of the attack damage attribute, scaled by the laser
     * config multiplier.
     */
    public static final double LASER_DAMAGE_RATIO = 0.5333333333333333;

    /** Distance ahead of the eyes, along the beam, of the derived beam origin. */
    public static final double LASER_ORIGIN_FORWARD = 1.6;

    /** How far below eye height the derived beam origin sits. */
    public static final double LASER_ORIGIN_DROP = 0.2;

    /** Fraction of the target's height the laser aims at. */
    public static final double LASER_AIM_HEIGHT_FACTOR = 0.5;

    /** Ticks after a laser finishes before the next one can start. */
    public static final int LASER_COOLDOWN_TICKS = 400;

    /** Ticks between magic sounds while the beam is out. */
    public static final int LASER_SOUND_INTERVAL = 5;

    /**
     * Ticks at the start of the laser attack during which it keeps aiming at the target.
     */
    public static final int LASER_AIM_TICKS = 15;

    /** Maximum random yaw and pitch offset applied once aiming stops. */
    public static final float LASER_AIM_SCATTER_DEGREES = 4.0F;

    /** Snaps the locked facing and the body, head and pitch to aim at {@code target}. */
    public void aimAt(LivingEntity target) {
        float yaw = yawTo(target);
        this.lockedYaw = yaw;
        this.lockedPitch = pitchTo(target, LASER_AIM_HEIGHT_FACTOR);
        this.lockedDir = dirFromYaw(yaw);
        m_146922_(yaw);
        this.f_20885_ = yaw;
        this.f_20883_ = yaw;
        m_146926_(this.lockedPitch);
    }

    /** Holds the body, head and pitch at the locked rotation while an attack runs. */
    public void applyAimLock() {
        // When idle, the rotation is left free for the look and move goals.
        if (getAttackType() == ATTACK_NONE) {
            return;
        }
        m_146922_(this.lockedYaw);
        m_146926_(this.lockedPitch);
        this.f_20885_ = this.lockedYaw;
        this.f_20883_ = this.lockedYaw;
        this.f_19859_ = this.lockedYaw;
        this.f_19860_ = this.lockedPitch;
        this.f_20886_ = this.lockedYaw;
        this.f_20884_ = this.lockedYaw;
    }

    /**
     * Starts an attack and locks the facing to the current rotation, or to the live target when
     * {@code instantTurn} is set.
     */
    public void startAttack(int attackType, boolean stopNavigation, boolean instantTurn) {
        this.f_19804_.m_135381_(DATA_ATTACK_TYPE, attackType);
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, 0);
        if (stopNavigation) {
            m_21573_().m_26573_();
        }
        // The current rotation is locked first so that attacks without a live target still have a
        // facing.
        this.lockedYaw = m_146908_();
        this.lockedPitch = m_146909_();
        this.lockedDir = dirFromYaw(this.lockedYaw);
        if (instantTurn) {
            LivingEntity target = m_5448_();
            if (target != null && target.m_6084_()) {
                aimAt(target);
            }
        }
    }

    /**
     * Advances the running attack by one server tick.
     */
    public void tickAttack(@Nullable LivingEntity target) {
        int tick = getAttackTick() + 1;
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, tick);
        switch (getAttackType()) {
            case ATTACK_1 -> tickAttack1(tick, target);
            case ATTACK_2 -> tickAttack2(tick, target);
            case ATTACK_3 -> tickAttack3(tick, target);
            case ATTACK_4 -> tickAttack4(tick, target);
            default -> endAttack();
        }
    }

    public void endAttack() {
        // The ended type is recorded before it is cleared, because the combo in the tick method
        // reads it to pick the next attack.
        int attackType = this.f_19804_.m_135370_(DATA_ATTACK_TYPE);
        this.f_19804_.m_135381_(DATA_LAST_ATTACK_TYPE, attackType);
        this.f_19804_.m_135381_(DATA_ATTACK_TYPE, ATTACK_NONE);
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, 0);
        stopAllAttackAnimations();
        // Resetting this lets an attack with the same id as the last one start its animation
        // again.
        this.lastAnimatedAttackType = ATTACK_NONE;
    }

    /**
     * Planned duration of the attack now running; 0 when idle.
     */
    public int attackTotalTicks() {
        return switch (getAttackType()) {
            case ATTACK_1 -> ATTACK_1_TOTAL_TICKS;
            case ATTACK_2 -> ATTACK_2_TOTAL_TICKS;
            case ATTACK_3 -> ATTACK_3_TOTAL_TICKS;
            case ATTACK_4 -> ATTACK_4_TOTAL_TICKS;
            default -> 0;
        };
    }

    public Vec3 frontPoint(double forward) {
        return new Vec3(m_20185_() + this.lockedDir.f_82479_ * forward, m_20186_(),
                m_20189_() + this.lockedDir.f_82481_ * forward);
    }

    /**
     * Consumes one blocked tick and clears the movement inputs.
     */
    protected void blockMovementInput() {
        if (this.blockMoveInput > 0) {
            this.blockMoveInput--;
            this.f_20902_ = 0.0F;
            this.f_20900_ = 0.0F;
            m_7910_(0.0F);
        }
    }

    /**
     * No movement while an attack runs.
     */
    @Override
    public void m_7023_(Vec3 travelVector) {
        // The travel vector is zeroed during any attack, independently of the countdown in
        // blockMoveInput.
        super.m_7023_(isInAttack() ? Vec3.f_82478_ : travelVector);
    }

    // -- aiming -----------------------------------------------------------------------------------

    /**
     * The yaw that aims at {@code target}, in the entity yaw frame (0 = +Z, 90 = -X).
     */
    public float yawTo(LivingEntity target) {
        double dx = target.m_20185_() - m_20185_();
        double dz = target.m_20189_() - m_20189_();
        // When the target is almost directly above or below, the heading is undefined, so the
        // current yaw is kept.
        if (dx * dx + dz * dz < 1.0E-6) {
            return m_146908_();
        }
        // atan2(dz, dx) is measured from +X. Subtracting 90 converts it into the entity frame, for
        // example a target straight at +Z gives 90 - 90 = 0.
        return (float) (Mth.m_14136_(dz, dx) * 57.29577951308232) - 90.0F;
    }

    /**
     * The pitch from the eyes to the point {@code heightFactor} up the target's body, in vanilla's
     * convention (positive means looking down).
     */
    public float pitchTo(LivingEntity target, double heightFactor) {
        double dy = target.m_20186_() + target.m_20206_() * heightFactor - m_20188_();
        double dx = target.m_20185_() - m_20185_();
        double dz = target.m_20189_() - m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // The sign is negated because vanilla pitch is positive when looking down, while atan2 is
        // positive for a target above.
        return (float) -(Mth.m_14136_(dy, horizontal) * 57.29577951308232);
    }

    /**
     * The horizontal unit vector of an entity yaw (0 = +Z, 90 = -X).
     */
    public static Vec3 dirFromYaw(float yaw) {
        double rad = Math.toRadians(yaw);
        return new Vec3(-Math.sin(rad), 0.0, Math.cos(rad));
    }

    /**
     * Edge-to-edge distance: the horizontal gap between the hitboxes combined with the vertical offset.
     */
    public double edgeDistanceTo(Entity entity) {
        double combinedRadius = (m_20205_() + entity.m_20205_()) * 0.5;
        double dx = m_20185_() - entity.m_20185_();
        double dy = m_20186_() - entity.m_20186_();
        double dz = m_20189_() - entity.m_20189_();
        // Overlapping hitboxes give a horizontal gap of 0, so the result is just the vertical
        // offset.
        double horizontal = Math.max(0.0, Math.sqrt(dx * dx + dz * dz) - combinedRadius);
        return Math.sqrt(horizontal * horizontal + dy * dy);
    }

    /**
     * The base damage, taken from the entity attribute.
     */
    protected float damageValue() {
        return (float) m_21133_(Attributes.f_22281_);
    }

    /**
     * {@link #damageValue()} times the config multiplier for the current attack.
     */
    protected float scaledDamageValue() {
        return (float) (damageValue() * damageMultiplier());
    }

    /**
     * The configured damage multiplier for the current attack.
     */
    protected double damageMultiplier() {
        return ModConfig.voidStoneGolemByAttackType(getAttackType());
    }

    /**
     * The configured laser damage multiplier, applied on top of the per-hit ratio.
     */
    private double laserDamageMultiplier() {
        return ModConfig.voidStoneGolemLaser();
    }

    @Override
    public boolean m_7307_(@Nullable Entity other) {
        // With PvP disabled on the server, every player counts as an ally.
        if (other instanceof Player pvpTarget) {
            // The PvP check is placed before the null check, but a null other is not a Player, so
            // null still reaches the later branch.
            if (m_9236_() instanceof ServerLevel serverLevel && serverLevel.m_7654_() != null
                    && !serverLevel.m_7654_().m_129799_()) {
                return true;
            }
        }
        if (other == null) {
            return false;
        }
        LivingEntity owner = m_269323_();
        if (owner != null) {
            // Allies of the owner, for example its team, count as allies of the golem too.
            if (other == owner || owner.m_7307_(other)) {
                return true;
            }
            UUID ownerUUID = m_21805_();
            // Pets with the same owner UUID also count as allies.
            if (ownerUUID != null && other instanceof OwnableEntity ownable
                    && ownerUUID.equals(ownable.m_21805_())) {
                return true;
            }
        }
        return super.m_7307_(other);
    }

    /**
     * Allies and entities covered by {@link VoidBruteEntity#noFriendlyFire} are never attacked.
     */
    @Override
    public boolean m_6779_(LivingEntity target) {
        if (m_7307_(target)) {
            return false;
        }
        if (VoidBruteEntity.noFriendlyFire(this, target)) {
            return false;
        }
        return super.m_6779_(target);
    }

    @Override
    public boolean m_7327_(Entity target) {
        if (target instanceof LivingEntity living
                && (m_7307_(living) || VoidBruteEntity.noFriendlyFire(this, living))) {
            return false;
        }
        return super.m_7327_(target);
    }

    /**
     * Allies (the owner, its team and same-owner pets) may never become the target.
     */
    public boolean isProtectedFromAggro(LivingEntity candidate) {
        return m_7307_(candidate);
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        // Ally targets are silently refused here, so a goal that tries to aim at the owner leaves
        // the current target unchanged.
        if (target != null && isProtectedFromAggro(target)) {
            return;
        }
        super.m_6710_(target);
    }

    // -- follower behavior ------------------------------------------------------------------------

    /** {@code true} while the follower is in STAY mode. */
    public boolean isStaying() {
        return this.mode == Mode.STAY;
    }

    /** Every mode but STAY may fight. */
    public boolean canFight() {
        return this.mode != Mode.STAY;
    }

    /** Every mode but STAY may defend its owner. */
    public boolean canDefendOwner() {
        return this.mode != Mode.STAY;
    }

    public Mode getMode() {
        return this.mode;
    }

    /**
     * Sets the mode and optionally tells {@code feedback} about it. Switching to STAY ends any
     * running attack, clears the target and stops navigation.
     */
    public void setMode(Mode newMode, @Nullable Player feedback) {
        this.mode = newMode;
        if (newMode == Mode.STAY) {
            if (isInAttack()) {
                endAttack();
            }
            m_6710_(null);
            m_21573_().m_26573_();
        }
        if (feedback != null) {
            feedback.m_5661_(Component.m_237115_(
                    "entity.unknown_continent.friendly_void_stone_golem.mode." + newMode.key()), true);
        }
    }

    /**
     * Interaction: untamed → tamed by the player. Tamed → the owner cycles the mode; anyone else passes.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The client reports success without changing anything; taming and mode changes happen
        // only on the server.
        if (m_9236_().m_5776_()) {
            return InteractionResult.m_19078_(true);
        }
        if (!m_21824_()) {
            m_21828_(player); // tame to this player
            m_21530_(); // never despawn
            // Any target from before taming is dropped, so the new owner is not attacked.
            m_6710_(null);
            return InteractionResult.m_19078_(false);
        }
        // A player other than the owner passes, letting other handlers take the interaction.
        if (!m_21830_(player)) {
            return InteractionResult.PASS;
        }
        setMode(this.mode.next(), player);
        return InteractionResult.m_19078_(false);
    }

    // -- tick -------------------------------------------------------------------------------------

    @Override
    public void m_8119_() {
        super.m_8119_();
        tickAnimationStates();
        if (m_9236_().m_5776_()) {
            return;
        }
        // Regen runs before the STAY check, so a staying golem still heals.
        tickFriendlyRegen();
        // STAY is enforced every tick, not only when the mode is set, so targets set later by
        // other goals are dropped.
        if (this.mode == Mode.STAY) {
            if (isInAttack()) {
                endAttack();
            }
            if (m_5448_() != null) {
                m_6710_(null);
            }
            m_21573_().m_26573_();
            return;
        }
        LivingEntity target = m_5448_();
        // A dying golem drops its target and only holds its aim.
        if (m_21224_()) {
            m_6710_(null);
            applyAimLock();
            return;
        }
        // A running attack is finished even if its target has died, which keeps tick counts and
        // animations consistent.
        if (isInAttack()) {
            tickAttack(target);
            blockMovementInput();
            applyAimLock();
            return;
        }
        if (target == null || !target.m_6084_()) {
            return;
        }
        // Laser when off cooldown and in range; otherwise the close combo 1 → 2 → 3.
        if (isLaserReady() && edgeDistanceTo(target) <= LASER_TRIGGER_RANGE) {
            startAttack(ATTACK_4, true, true);
            return;
        }
        // The combo uses the last attack type, so after attack 3 or the laser it restarts at
        // attack 1.
        double attack1Range = 1.8;
        if (edgeDistanceTo(target) <= attack1Range) {
            if (getLastAttackType() == ATTACK_1) {
                startAttack(ATTACK_2, true, true);
            } else if (getLastAttackType() == ATTACK_2) {
                startAttack(ATTACK_3, true, true);
            } else {
                startAttack(ATTACK_1, true, true);
            }
        }
    }

    /**
     * Heals 1 HP every {@link #FRIENDLY_REGEN_PERIOD} ticks.
     */
    private void tickFriendlyRegen() {
        // With regenTimer starting at 0, the first heal happens on the first server tick, then
        // every 100 ticks after that.
        if (--this.regenTimer <= 0) {
            this.regenTimer = FRIENDLY_REGEN_PERIOD;
            if (m_21223_() < m_21233_()) {
                m_5634_(1.0F);
            }
        }
    }

    public boolean m_213824_() {
        // This returns false only during the laser.
        return getAttackType() != ATTACK_4;
    }

    @Override
    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        return null;
    }

    @Override
    public int m_213860_() {
        return this.f_21364_;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
            MobSpawnType reason, @Nullable SpawnGroupData spawnData,
            @Nullable CompoundTag dataTag) {
        SpawnGroupData result = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        // Babies are grown up on spawn.
        if (m_6162_()) {
            // Age 0 makes the golem an adult.
            m_146762_(0);
        }
        return result;
    }

    // -- mode-gated goals -------------------------------------------------------------------------

    /**
     * A fight movement goal that stops as soon as {@code canFight()} turns false (STAY mode).
     */
    static class FightMoveGoal extends MoveToTargetGoal {

        private final FriendlyVoidStoneGolemEntity golem;

        FightMoveGoal(FriendlyVoidStoneGolemEntity golem, double speedModifier,
                boolean followingTargetEvenIfNotSeen) {
            super(golem, speedModifier, followingTargetEvenIfNotSeen);
            this.golem = golem;
        }

        @Override
        public boolean m_8036_() {
            return this.golem.canFight() && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            return this.golem.canFight() && super.m_8045_();
        }
    }

    /**
     * {@link FollowOwnerGoal} gated by mode: only FOLLOW trails the owner, and only while it has no
     * target and is not attacking.
     */
    static class GatedFollowOwnerGoal extends FollowOwnerGoal {

        private final FriendlyVoidStoneGolemEntity golem;

        GatedFollowOwnerGoal(FriendlyVoidStoneGolemEntity golem, double speedModifier,
                float startDistance, float stopDistance, boolean canFly) {
            super(golem, speedModifier, startDistance, stopDistance, canFly);
            this.golem = golem;
        }

        private boolean allowed() {
            // The golem follows only when it is idle, so it does not walk away from an active
            // fight.
            return this.golem.getMode() == Mode.FOLLOW && this.golem.m_5448_() == null
                    && !this.golem.isInAttack();
        }

        @Override
        public boolean m_8036_() {
            return allowed() && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            return allowed() && super.m_8045_();
        }
    }

    /**
     * {@link WaterAvoidingRandomStrollGoal} gated by mode: strolls in WANDER mode or when there is no owner.
     */
    static class GatedStrollGoal extends WaterAvoidingRandomStrollGoal {

        private final FriendlyVoidStoneGolemEntity golem;

        GatedStrollGoal(FriendlyVoidStoneGolemEntity golem, double speedModifier) {
            super(golem, speedModifier);
            this.golem = golem;
        }

        private boolean allowed() {
            // An ownerless golem strolls in any mode, including STAY.
            return this.golem.getMode() == Mode.WANDER || this.golem.m_269323_() == null;
        }

        @Override
        public boolean m_8036_() {
            return allowed() && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            return allowed() && super.m_8045_();
        }
    }

    /**
     * {@link RandomLookAroundGoal} that stops whenever the golem cannot fight (STAY mode).
     */
    static class GatedLookGoal extends RandomLookAroundGoal {

        private final FriendlyVoidStoneGolemEntity golem;

        GatedLookGoal(FriendlyVoidStoneGolemEntity golem) {
            super(golem);
            this.golem = golem;
        }

        @Override
        public boolean m_8036_() {
            return this.golem.canFight() && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            return this.golem.canFight() && super.m_8045_();
        }
    }

    /**
     * {@link OwnerHurtByTargetGoal} gated by mode: defends the owner unless in STAY mode.
     */
    static class GatedOwnerHurtByTargetGoal extends OwnerHurtByTargetGoal {

        private final FriendlyVoidStoneGolemEntity golem;

        GatedOwnerHurtByTargetGoal(FriendlyVoidStoneGolemEntity golem) {
            super(golem);
            this.golem = golem;
        }

        @Override
        public boolean m_8036_() {
            return this.golem.canDefendOwner() && super.m_8036_();
        }
    }

    /**
     * {@link OwnerHurtTargetGoal} gated by mode: helps the owner unless in STAY mode.
     */
    static class GatedOwnerHurtTargetGoal extends OwnerHurtTargetGoal {

        private final FriendlyVoidStoneGolemEntity golem;

        GatedOwnerHurtTargetGoal(FriendlyVoidStoneGolemEntity golem) {
            super(golem);
            this.golem = golem;
        }

        @Override
        public boolean m_8036_() {
            return this.golem.canDefendOwner() && super.m_8036_();
        }
    }

    /**
     * {@link HurtByTargetGoal} gated by mode: retaliates unless in STAY mode.
     */
    static class GatedHurtByTargetGoal extends HurtByTargetGoal {

        private final FriendlyVoidStoneGolemEntity golem;

        GatedHurtByTargetGoal(FriendlyVoidStoneGolemEntity golem) {
            super(golem);
            this.golem = golem;
        }

        @Override
        public boolean m_8036_() {
            return this.golem.canFight() && super.m_8036_();
        }
    }

    /**
     * Smash attack 1: hits in front of the locked facing at tick 17.
     */
    protected void tickAttack1(int tick, @Nullable LivingEntity target) {
        if (tick == 17) {
            Vec3 center = frontPoint(ATTACK_1_FORWARD);
            AreaAttack.smash(this, center, ATTACK_1_DAMAGE_RADIUS, scaledDamageValue(),
                    ATTACK_1_SHAKE_RADIUS, 1.25F, true,
                    ATTACK_1_DUST_SCALE, true, ATTACK_1_SHOCK_SCALE,
                    ATTACK_1_SHOCK_COLOR, false);
        }
        if (tick >= ATTACK_1_TOTAL_TICKS) {
            endAttack();
        }
    }


    // Smash attack 2: same as attack 1.
    protected void tickAttack2(int tick, @Nullable LivingEntity target) {
        if (tick == 17) {
            Vec3 center = frontPoint(ATTACK_1_FORWARD);
            AreaAttack.smash(this, center, ATTACK_1_DAMAGE_RADIUS, scaledDamageValue(),
                    ATTACK_1_SHAKE_RADIUS, 1.25F, true,
                    ATTACK_1_DUST_SCALE, true, ATTACK_1_SHOCK_SCALE,
                    ATTACK_1_SHOCK_COLOR, false);
        }
        if (tick >= ATTACK_2_TOTAL_TICKS) {
            endAttack();
        }
    }

    /**
     * Smash attack 3: a later, wider and 1.5x stronger hit.
     */

    protected void tickAttack3(int tick, @Nullable LivingEntity target) {
        if (tick == 28) {
            Vec3 center = frontPoint(ATTACK_3_FORWARD);
            // The 1.5x is applied on top of the config multiplier for attack 3.
            AreaAttack.smash(this, center, ATTACK_3_DAMAGE_RADIUS, scaledDamageValue()*1.5F,
                    ATTACK_3_SHAKE_RADIUS, 1.25F, true,
                    ATTACK_3_DUST_SCALE, true, ATTACK_3_SHOCK_SCALE,
                    ATTACK_1_SHOCK_COLOR, false);
        }
        if (tick >= ATTACK_3_TOTAL_TICKS) {
            endAttack();
        }
    }

    /**
     * The tick from which the laser may start again.
     */

    private int laserReadyTick = Integer.MIN_VALUE;
    private double muzzleX;
    private double muzzleY;
    private double muzzleZ;

    /**
     * {@code true} once the laser cooldown has run out.
     */
    public boolean isLaserReady() {
        return this.f_19797_ >= this.laserReadyTick;
    }

    /**
     * Ticks until the laser is ready, floored at 0.
     */
    public int laserCooldownRemaining() {
        // The difference is taken in long so that laserReadyTick at Integer.MIN_VALUE cannot
        // overflow. That case reports 0.
        return (int) Math.max(0L, (long) this.laserReadyTick - this.f_19797_);
    }

    /**
     * The tick the last client muzzle point arrived; the point is used for two ticks after that.
     */
    private int muzzleTick = Integer.MIN_VALUE;

    /**
     * Client render state for the beam origin.
     */
    @Nullable
    private Vec3 laserRenderOrigin;

    /**
     * Client-side gates for the beam particles and impact effects.
     */
    private int clientLaserParticleTick = Integer.MIN_VALUE;

    private int clientLaserImpactTick = Integer.MIN_VALUE;

    // Client render state for smoothing the body yaw.
    private float bodyYawOffset;
    private float lastBodyYawPartialTick;
    private boolean bodyYawRenderReady;


    /**
     * Starts the laser cooldown.
     */
    private void onLaserFinished() {
        this.laserReadyTick = this.f_19797_ + LASER_COOLDOWN_TICKS;
    }

    /**
     * The synchronized beam origin.
     */
    public Vec3 laserOrigin() {
        return new Vec3(this.f_19804_.m_135370_(DATA_LASER_ORIGIN_X),
                this.f_19804_.m_135370_(DATA_LASER_ORIGIN_Y),
                this.f_19804_.m_135370_(DATA_LASER_ORIGIN_Z));
    }

    /**
     * The synchronized beam tip (see {@link #updateLaserRay}).
     */
    @Override
    public Vec3 laserEnd() {
        return new Vec3(this.f_19804_.m_135370_(DATA_LASER_END_X),
                this.f_19804_.m_135370_(DATA_LASER_END_Y),
                this.f_19804_.m_135370_(DATA_LASER_END_Z));
    }

    @Override
    public double laserWidth(int tick) {
        // Worked widths: tick 32 gives 0.85 * 0.5 = 0.425; tick 34 gives 0.85; tick 37 and later
        // give 0.55; tick 58 gives 0.55 * 0.4 = 0.22; tick 60 gives 0.
        if (tick < LASER_START_TICK || tick > LASER_END_TICK) {
            return 0.0;
        }
        if (tick < LASER_FULL_TICK) {
            double progress = (tick - LASER_START_TICK) / 4.0;
            return LASER_MAX_WIDTH * progress;
        }
        if (tick > LASER_SHRINK_TICK) {
            double progress = (tick - LASER_SHRINK_TICK) / 5.0;
            return LASER_WIDTH * (1.0 - progress);
        }
        // Over three ticks after LASER_FULL_TICK the width eases from the max width down to the
        // regular width, then holds there until the shrink starts.
        double settle = Math.min(1.0, (tick - LASER_FULL_TICK) / 3.0);
        return LASER_MAX_WIDTH + settle * (LASER_WIDTH - LASER_MAX_WIDTH);
    }

    protected void tickAttack4(int tick, @Nullable LivingEntity target) {
        if (tick <= LASER_AIM_TICKS && target != null && target.m_6084_()) {
            aimAt(target);
        } else if (tick == LASER_AIM_TICKS + 1) {
            scatterAim();
        }
        // The beam is recomputed every attack tick, even before it becomes visible, so the
        // synchronized endpoints are already current when tick 30 arrives.
        updateLaserRay();
        // The laser damages on ticks 35, 40, 45, 50 and 55, which is five hits. It lies inside the
        // full-width span from tick 34 to 55.
        if (tick >= LASER_DAMAGE_FIRST_TICK && tick <= LASER_DAMAGE_LAST_TICK
                && (tick - LASER_DAMAGE_FIRST_TICK) % LASER_DAMAGE_INTERVAL == 0) {
            damageAlongLaser();
        }
        // Beam start: camera shake and a firing sound.
        if (tick == LASER_START_TICK) {
            if (m_9236_() instanceof ServerLevel serverLevel) {
                ModNetwork.sendShake(serverLevel, m_20185_(), m_20188_(), m_20189_(), 6.0, 1.0F, 6, 0.35F);
            }
            m_9236_().m_6263_(null, m_20185_(), m_20188_(), m_20189_(), SoundEvents.f_11892_,
                    m_5720_(), 2.0F, 1.0F);
        }
        if (tick >= LASER_START_TICK && tick <= LASER_END_TICK
                && (tick - LASER_START_TICK) % LASER_SOUND_INTERVAL == 0) {
            m_9236_().m_6263_(null, m_20185_(), m_20188_(), m_20189_(), ModSounds.VOID_HIJACKER_MAGIC.get(),
                    m_5720_(), 1.0F, 1.0F);
        }
        // The cooldown starts only when the laser runs to its end. An attack cut short by STAY or
        // by death leaves the laser ready.
        if (tick >= LASER_TOTAL_TICKS) {
            onLaserFinished();
            endAttack();
        }
    }

    /**
     * Adds a random offset to the locked yaw and pitch once aiming stops.
     */
    private void scatterAim() {
        RandomSource random = m_217043_();
        float yawOffset = (random.m_188501_() * 2.0F - 1.0F) * LASER_AIM_SCATTER_DEGREES;
        float pitchOffset = (random.m_188501_() * 2.0F - 1.0F) * LASER_AIM_SCATTER_DEGREES;
        this.lockedYaw += yawOffset;
        this.lockedPitch = Mth.m_14036_(this.lockedPitch + pitchOffset, -90.0F, 90.0F);
        this.lockedDir = dirFromYaw(this.lockedYaw);
    }

    /**
     * The beam direction from the locked yaw and pitch.
     */
    public Vec3 laserDirection() {
        return directionFromAngles(this.lockedYaw, this.lockedPitch);
    }

    /**
     * The direction a yaw/pitch pair points at (yaw 0 = +Z, 90 = -X; pitch positive = looking down).
     */
    private static Vec3 directionFromAngles(double yawDeg, double pitchDeg) {
        double yawRad = Math.toRadians(yawDeg);
        double pitchRad = Math.toRadians(pitchDeg);
        double cosPitch = Math.cos(pitchRad);
        return new Vec3(-Math.sin(yawRad) * cosPitch, -Math.sin(pitchRad), Math.cos(yawRad) * cosPitch);
    }

    /**
     * The pitch of a direction, inverse of {@link #directionFromAngles}.
     */
    private static float pitchOf(Vec3 direction) {
        double horizontal = Math.sqrt(direction.f_82479_ * direction.f_82479_
                + direction.f_82481_ * direction.f_82481_);
        return (float) -(Mth.m_14136_(direction.f_82480_, horizontal) * 57.29577951308232);
    }

    /**
     * Recomputes and synchronizes the beam: the origin is the recent client muzzle point or a point
     * derived from the eyes; during the aim ticks the pitch is corrected to hit the target from that
     * origin; the tip is the first block hit, or the point at {@link #LASER_LENGTH}.
     */
    private void updateLaserRay() {
        Vec3 origin;
        // The client muzzle point is trusted for at most two ticks after it arrived; after that
        // the origin falls back to a point derived from the eyes. The long cast keeps the
        // subtraction from overflowing while muzzleTick still holds Integer.MIN_VALUE.
        if ((long) this.f_19797_ - this.muzzleTick <= 2) {
            origin = new Vec3(this.muzzleX, this.muzzleY, this.muzzleZ);
        } else {
            origin = new Vec3(m_20185_(), m_20188_() - LASER_ORIGIN_DROP, m_20189_())
                    .m_82549_(laserDirection().m_82490_(LASER_ORIGIN_FORWARD));
        }
        int tick = getAttackTick();
        LivingEntity target = m_5448_();
        if (tick <= LASER_AIM_TICKS && target != null && target.m_6084_()) {
            Vec3 aimPoint = new Vec3(target.m_20185_(),
                    target.m_20186_() + target.m_20206_() * LASER_AIM_HEIGHT_FACTOR,
                    target.m_20189_());
            Vec3 toAim = aimPoint.m_82546_(origin);
            // With the origin inside or on the aim point, there is no usable direction, so the
            // pitch is left as it is.
            if (toAim.m_82556_() > 1.0E-6) {
                double horizontal = toAim.m_165924_();
                // The pitch is rebuilt along the locked yaw, not the true bearing from the origin,
                // so only the vertical angle is corrected. This keeps the beam in the plane the
                // body faces while still dropping or rising onto the target from an origin that is
                // not at the eyes.
                Vec3 fromMuzzle = new Vec3(-Math.sin(Math.toRadians(this.lockedYaw)) * horizontal, toAim.f_82480_,
                        Math.cos(Math.toRadians(this.lockedYaw)) * horizontal).m_82541_();
                this.lockedPitch = pitchOf(fromMuzzle);
            }
        }
        Vec3 direction = laserDirection();
        this.f_19804_.m_135381_(DATA_LASER_ORIGIN_X, (float) origin.f_82479_);
        this.f_19804_.m_135381_(DATA_LASER_ORIGIN_Y, (float) origin.f_82480_);
        this.f_19804_.m_135381_(DATA_LASER_ORIGIN_Z, (float) origin.f_82481_);
        Vec3 maxEnd = origin.m_82549_(direction.m_82490_(LASER_LENGTH));
        BlockHitResult hit = m_9236_().m_45547_(
                new ClipContext(origin, maxEnd, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        Vec3 tip = hit.m_6662_() == HitResult.Type.MISS ? maxEnd : hit.m_82450_();
        this.f_19804_.m_135381_(DATA_LASER_END_X, (float) tip.f_82479_);
        this.f_19804_.m_135381_(DATA_LASER_END_Y, (float) tip.f_82480_);
        this.f_19804_.m_135381_(DATA_LASER_END_Z, (float) tip.f_82481_);
    }

    /**
     * Damages every non-allied living entity within reach of the synchronized beam segment.
     */
    private void damageAlongLaser() {
        Vec3 start = laserOrigin();
        Vec3 end = laserEnd();
        // The hit reach is the padding plus a margin wider than the beam, 0.5 + 0.425. The
        // victim's half width is added on top of it below.
        double radius = 0.925;
        // The box only narrows the candidate list. The segment distance test that follows decides
        // which entities are actually hit.
        AABB box = new AABB(start, end).m_82400_(radius);
        // With the default attribute of 12, each hit deals 12 * 0.5333 = 6.4 times the config
        // multiplier.
        float damage = (float) (damageValue() * LASER_DAMAGE_RATIO * laserDamageMultiplier());
        for (LivingEntity victim : m_9236_().m_45976_(LivingEntity.class, box)) {
            // Allies and covered entities are skipped, matching the checks in canAttack.
            if (victim == this || !victim.m_6084_() || m_7307_(victim)
                    || VoidBruteEntity.noFriendlyFire(this, victim)) {
                continue;
            }
            // Test the feet, middle and upper body of the victim against the beam.
            double halfWidth = victim.m_20205_() * 0.5;
            double laserDistance = Math.min(distanceToSegment(victim.m_20182_(), start, end),
                    Math.min(distanceToSegment(victim.m_20182_().m_82520_(0.0, victim.m_20206_() * 0.5, 0.0),
                            start, end),
                            distanceToSegment(victim.m_20182_().m_82520_(0.0, victim.m_20206_() * 0.85, 0.0),
                                    start, end)));
            if (laserDistance > radius + halfWidth) {
                continue;
            }
            if (victim.m_6469_(m_269291_().m_269104_(this, this), damage)
                    && m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123813_, victim.m_20185_(),
                        victim.m_20186_() + victim.m_20206_() * 0.5, victim.m_20189_(),
                        1, 0.0, 0.0, 0.0, 0.0);
            }
        }
    }

    /**
     * Distance from {@code point} to the segment from {@code start} to {@code end}.
     */
    private static double distanceToSegment(Vec3 point, Vec3 start, Vec3 end) {
        Vec3 segment = end.m_82546_(start);
        double lengthSqr = segment.m_82556_();
        // A near-zero segment, for example when the origin and end are still both 0 before any
        // sync, falls back to the distance from the start point.
        if (lengthSqr < 1.0E-8) {
            return point.m_82554_(start);
        }
        // Clamping t keeps the closest point on the segment, so points beyond either end measure
        // to that end.
        double t = Mth.m_14008_(point.m_82546_(start).m_82526_(segment) / lengthSqr, 0.0, 1.0);
        return point.m_82554_(start.m_82549_(segment.m_82490_(t)));
    }

    /**
     * Accepts a client-reported muzzle point while the laser runs, if it lies within 16 blocks.
     */
    public static void acceptMuzzlePoint(ServerPlayer sender, ModelPointPacket packet) {
        if (!(sender.m_9236_().m_6815_(packet.entityId()) instanceof FriendlyVoidStoneGolemEntity golem)) {
            return;
        }
        // Points are taken only while the laser runs. A stale point then ages out through the
        // two-tick window in updateLaserRay.
        if (golem.getAttackType() != ATTACK_4) {
            return;
        }
        // 256 is 16 squared, so the reported point must lie within 16 blocks of the golem.
        if (!(golem.m_20275_(packet.x(), packet.y(), packet.z()) <= 256.0)) {
            return;
        }
        golem.muzzleX = packet.x();
        golem.muzzleY = packet.y();
        golem.muzzleZ = packet.z();
        golem.muzzleTick = golem.f_19797_;
    }

    @Override
    public boolean isLaserAttack() {
        return isInAttack() && getAttackType() == ATTACK_4;
    }

    // -- host accessors ---------------------------------------------------------------------------

    @Override
    public AnimationState idleAnimationState() {
        return this.idleAnimationState;
    }

    @Override
    public AnimationState hurtAnimationState() {
        return this.hurtAnimationState;
    }

    @Override
    public AnimationState deathAnimationState() {
        return this.deathAnimationState;
    }

    @Override
    public AnimationState attack1AnimationState() {
        return this.attack1AnimationState;
    }

    @Override
    public AnimationState attack2AnimationState() {
        return this.attack2AnimationState;
    }

    @Override
    public AnimationState attack3AnimationState() {
        return this.attack3AnimationState;
    }

    @Override
    public AnimationState attack4AnimationState() {
        return this.attack4AnimationState;
    }

    @Override
    public double laserLength() {
        return LASER_LENGTH;
    }

    @Override
    public int laserParticleMinPerTick() {
        return LASER_PARTICLE_MIN_PER_TICK;
    }

    @Override
    public int laserParticleMaxPerTick() {
        return LASER_PARTICLE_MAX_PER_TICK;
    }

    @Override
    public double laserParticleUpSpeed() {
        return LASER_PARTICLE_UP_SPEED;
    }

    @Override
    public double laserParticleSpread() {
        return LASER_PARTICLE_SPREAD;
    }

    @Override
    public double laserImpactSpread() {
        return LASER_IMPACT_SPREAD;
    }

    @Override
    public int laserImpactStarMin() {
        return LASER_IMPACT_STAR_MIN;
    }

    @Override
    public int laserImpactStarMax() {
        return LASER_IMPACT_STAR_MAX;
    }

    @Override
    @Nullable
    public Vec3 laserRenderOrigin() {
        return this.laserRenderOrigin;
    }

    @Override
    public void setLaserRenderOrigin(@Nullable Vec3 origin) {
        this.laserRenderOrigin = origin;
    }

    @Override
    public int clientLaserParticleTick() {
        return this.clientLaserParticleTick;
    }

    @Override
    public void setClientLaserParticleTick(int tick) {
        this.clientLaserParticleTick = tick;
    }

    @Override
    public int clientLaserImpactTick() {
        return this.clientLaserImpactTick;
    }

    @Override
    public void setClientLaserImpactTick(int tick) {
        this.clientLaserImpactTick = tick;
    }

    @Override
    public float bodyYawOffset() {
        return this.bodyYawOffset;
    }

    @Override
    public void setBodyYawOffset(float offset) {
        this.bodyYawOffset = offset;
    }

    @Override
    public float lastBodyYawPartialTick() {
        return this.lastBodyYawPartialTick;
    }

    @Override
    public void setLastBodyYawPartialTick(float partialTick) {
        this.lastBodyYawPartialTick = partialTick;
    }

    @Override
    public boolean bodyYawRenderReady() {
        return this.bodyYawRenderReady;
    }

    @Override
    public void setBodyYawRenderReady(boolean ready) {
        this.bodyYawRenderReady = ready;
    }

    // -- damage, death, persistence ---------------------------------------------------------------

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        if (hurt) {
            // Stop the walk animation when hit.
            this.f_267362_.m_267771_(0.0f);
        }
        return hurt;
    }

    /**
     * Also stops the walk animation here.
     */
    @Override
    public void m_269138_(DamageSource source) {
        super.m_269138_(source);
        this.f_267362_.m_267771_(0.0f);
    }

    /**
     * Death: stops attacking and moving, shakes the camera at tick 20 and is removed at tick 60.
     */
    @Override
    protected void m_6153_() {
        this.f_20919_++;
        // On the first death tick the attack state is cleared directly, without endAttack, so
        // LAST_ATTACK_TYPE keeps its previous value.
        if (this.f_20919_ == 1) {
            this.f_19804_.m_135381_(DATA_ATTACK_TYPE, ATTACK_NONE);
            this.f_19804_.m_135381_(DATA_ATTACK_TICK, 0);
            m_6710_(null);
            m_21573_().m_26573_();
        }
        if (this.f_20919_ == 20) {
            shake(this, 10.0, 1.25f, 3, 0.35f);
        }
        // Event 60 is broadcast right before removal with reason KILLED.
        if (this.f_20919_ >= 60) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    private static void shake(LivingEntity attacker, double radius, float magnitude, int duration, float decayRate) {
        if (magnitude <= 0.0F || radius <= 0.0D) {
            return;
        }
        if (attacker.m_9236_() instanceof ServerLevel serverLevel) {
            ModNetwork.sendShake(serverLevel, attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_(),
                    radius, magnitude, duration, decayRate);
        }
    }

    /**
     * Also drops a void stone golem head.
     */
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        m_19998_(ModBlocks.VOID_STONE_GOLEM_HEAD.get());
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_(TAG_MODE, this.mode.key());
        // Stored as ticks remaining, since the tick counter restarts on load.
        tag.m_128405_(TAG_LASER_COOLDOWN, laserCooldownRemaining());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Unknown mode keys keep the current mode.
        for (Mode candidate : Mode.values()) {
            // The lookup is string-based, so a missing or unknown key leaves the mode as FOLLOW or
            // as it already was.
            if (candidate.key().equals(tag.m_128461_(TAG_MODE))) {
                this.mode = candidate;
                break;
            }
        }
        if (tag.m_128441_(TAG_LASER_COOLDOWN)) {
            // The saved value is ticks remaining, so it is added to the current tick counter. A
            // value of 0 or less makes the laser ready at once.
            this.laserReadyTick = this.f_19797_ + tag.m_128451_(TAG_LASER_COOLDOWN);
        }
        // Older saves kept the owner in a separate tag: restore it and mark the golem tamed.
        if (!m_21824_() && tag.m_128403_(TAG_LEGACY_OWNER)) {
            m_21816_(tag.m_128342_(TAG_LEGACY_OWNER));
            m_7105_(true);
        }
    }

    /**
     * Never despawns.
     */
    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }
}
