package snow.unknown_continent.common.entity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import snow.unknown_continent.client.renderer.HeadTracking;
import snow.unknown_continent.common.combat.MobDamage;
import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.common.entity.ai.MoveToTargetGoal;
import snow.unknown_continent.common.item.VoidSpearItem;
import snow.unknown_continent.common.network.ModelPointPacket;
import snow.unknown_continent.registry.ModItems;
import snow.unknown_continent.registry.ModSounds;

/**
 * Void Hijacker — a humanoid void mob that spawns holding either a void spear or a
 * void greatsword. Its four attacks (two melee swings, a spear throw and a greatsword
 * sweep) are each a short timed sequence synced to the client through
 * {@link #DATA_ATTACK_TYPE} / {@link #DATA_ATTACK_TICK}.
 */
public class VoidBruteEntity extends Monster implements HeadTracking {

    /** Body-yaw render state exposed through {@link snow.unknown_continent.client.renderer.HeadTracking}. */
    private float bodyYawOffset;
    private float lastBodyYawPartialTick;
    private boolean bodyYawRenderReady;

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

    public static final double MAX_HEALTH = 60.0;
    public static final double ATTACK_DAMAGE = 7.0;
    public static final double MOVEMENT_SPEED = 0.28;
    /** Hitbox size. */
    public static final float WIDTH = 0.8F;
    public static final float HEIGHT = 2.5F;
    /** Downward speed is multiplied by this after each travel step, so the brute falls slower. */
    public static final double FALL_SPEED_FACTOR = 0.75;
    /** Partial knockback resistance. */
    public static final double KNOCKBACK_RESISTANCE = 0.4;
    /** XP dropped on death. */
    public static final int EXPERIENCE_REWARD = 8;
    /** Radius that counts as "in melee range". */
    public static final double ATTACK_RANGE = 3.1;
    /** Total ticks of the swing; the single hit lands at {@link #MELEE_HIT_TICK}. */
    public static final int MELEE_TOTAL_TICKS = 25;
    /** Tick within a melee swing (either one — they share the {@code ATTACK_1}/{@code ATTACK_2} slots) when the damage is applied and the hit sound plays. */
    public static final int MELEE_HIT_TICK = 12;
    /** How far the melee hit reaches when it lands. */
    public static final double ATTACK_HIT_RANGE = 3.3;
    /** Beyond this distance the spear brute strafes and counts down to a throw. */
    public static final double STRAFE_DISTANCE = 4.0;
    /** Side/forward input scale while strafing, and the factor applied on top of it. */
    public static final float STRAFE_SIDE_SPEED = 0.5F;
    public static final float STRAFE_FORWARD_SPEED = 0.5F;
    public static final float STRAFE_SPEED_FACTOR = 0.55F;
    /** The strafe direction is re-rolled every {@code [MIN,MAX]} ticks so it changes unpredictably. */
    public static final int STRAFE_DIRECTION_MIN_TICKS = 15;
    public static final int STRAFE_DIRECTION_MAX_TICKS = 45;
    /** Within this distance (and with line of sight) the strafe also steps back from the target. */
    public static final double STRAFE_BACK_OFF_DISTANCE = 3.0;
    public static final int ATTACK_3 = 3;
    /** Total ticks of the whole throw sequence. */
    public static final int ATTACK_3_TOTAL_TICKS = 25;
    /** Tick within {@link #ATTACK_3}'s sequence when the spear entity spawns. */
    public static final int ATTACK_3_SPAWN_TICK = 15;
    /** Speed of the thrown spear and its accuracy jitter (lower = straighter). */
    public static final float SPEAR_THROW_VELOCITY = 2.5F;
    public static final float SPEAR_THROW_INACCURACY = 1.0F;
    /** The thrown spear's damage is {@code ATTACK_DAMAGE * SPEAR_DAMAGE_MULTIPLIER} times the configured throw multiplier. */
    public static final double SPEAR_DAMAGE_MULTIPLIER = 2.0;
    /** Ticks between spear throws; reset to this after every throw. */
    public static final int THROW_COOLDOWN_TICKS = 100;
    /** Attack-type id for the greatsword sweep. */
    public static final int ATTACK_4 = 4;
    /** Same trigger range as the melee swings: the greatsword sweeps once the target is within this. */
    public static final double GREATSWORD_TRIGGER_RANGE = 3.1;
    /** Total ticks of the greatsword sweep sequence. */
    public static final int ATTACK_4_TOTAL_TICKS = 40;
    /** Tick within {@link #ATTACK_4}'s sequence when the hit lands. */
    public static final int ATTACK_4_HIT_TICK = 17;
    /** Max distance for an entity to be hit by the greatsword sweep. */
    public static final double ATTACK_4_RANGE = 3.3;
    /** Total cone span: 110° on each side of the current facing. */
    public static final double ATTACK_4_CONE_DEGREES = 220.0;
    public static final double ATTACK_4_CONE_HALF_ANGLE = ATTACK_4_CONE_DEGREES / 2.0;

    /** Attack-type ids: no attack, and the two melee swings. */
    public static final int ATTACK_NONE = 0;
    public static final int ATTACK_1 = 1;
    public static final int ATTACK_2 = 2;
    /** Chance to spawn with the void spear instead of the greatsword. */
    public static final float VOID_SPEAR_CHANCE = 0.5F;

    /**
     * True when the next melee swing should be {@code attack_1}. With both hands empty
     * the two swings alternate; otherwise {@code attack_2} is always used.
     */
    public boolean shouldUseAttack1() {
        // Alternation only happens with both hands empty. Holding anything in either hand always
        // picks ATTACK_2.
        if (this.m_21205_().m_41619_() && this.m_21206_().m_41619_()) {
            return !lastWasAttack1;
        }
        return false;
    }

    private static final EntityDataAccessor<Integer> DATA_ATTACK_TYPE =
            SynchedEntityData.m_135353_(VoidBruteEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_ATTACK_TICK =
            SynchedEntityData.m_135353_(VoidBruteEntity.class, EntityDataSerializers.f_135028_);

    // ── Client-side animation states ─────────────────────────────────────────────

    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState hurtAnimationState = new AnimationState();
    public final AnimationState attack1AnimationState = new AnimationState();
    public final AnimationState attack2AnimationState = new AnimationState();
    public final AnimationState attack3AnimationState = new AnimationState();
    public final AnimationState attack4AnimationState = new AnimationState();

    // ── Client-side visuals ──────────────────────────────────────────────────────

    /** Afterimages trailing the swinging weapon, kept for the renderer. */
    public final List<VoidHijackerAfterimage> afterimages = new ArrayList<>();
    /** Last client tick an afterimage was recorded. {@link Integer#MIN_VALUE} = none yet. */
    public int clientAfterimageTick = Integer.MIN_VALUE;
    /** Whether the hurt burst has already been emitted. */
    public boolean clientHurtBurstDone;

    public final VoidHijackerTrail trail = new VoidHijackerTrail();
    /** Client tick the {@link #trail} particles were last emitted for. {@literal -1} = never. */
    public int clientParticleTick = -1;
    /** Cached particle emission points. */
    public Vec3[] clientParticlePoints;

    private int lastAnimatedAttackType = ATTACK_NONE;
    /** Whether the most recent melee swing was {@code attack_1} — drives {@link #shouldUseAttack1()}'s alternation. */
    private boolean lastWasAttack1;
    /** Yaw/pitch captured when an attack starts; the body is snapped back here every tick until the attack completes. */
    private float lockedYaw;
    private float lockedPitch;

    /** Ticks until the next spear throw. Starts at {@link #THROW_COOLDOWN_TICKS} so the first throw is delayed rather than instant. */
    private int throwCooldown = THROW_COOLDOWN_TICKS;

    /** Strafe state — the countdown until the next random direction re-roll, and the current direction. */
    private int strafeDirectionTicks;
    private boolean strafeClockwise;

    /** Last spear-point world position reported through {@link ModelPointPacket} during the throw animation — where the spear spawns at {@link #ATTACK_3_SPAWN_TICK}. */
    private double spearPointX;
    private double spearPointY;
    private double spearPointZ;

    public VoidBruteEntity(EntityType<? extends VoidBruteEntity> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = EXPERIENCE_REWARD; /* XP dropped on death. */
    }

    /** Uses the mod's ground navigation. */
    @Override
    protected @NotNull PathNavigation m_6037_(@NotNull Level level) {
        return new GroundPathNavigation(this, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ATTACK_TYPE, ATTACK_NONE);
        this.f_19804_.m_135372_(DATA_ATTACK_TICK, 0);
    }

    /** Current attack id, synced to the client. */
    public int getAttackType() {
        return this.f_19804_.m_135370_(DATA_ATTACK_TYPE);
    }

    /** Ticks elapsed in the current attack, synced to the client. */
    public int getAttackTick() {
        return this.f_19804_.m_135370_(DATA_ATTACK_TICK);
    }

    /** Whether an attack sequence is in progress. */
    public boolean isInAttack() {
        return getAttackType() != ATTACK_NONE;
    }

    /**
     * Starts an attack and captures the locked facing, snapping the body to the target
     * first when it is alive, then stores the attack id and resets its tick.
     */
    public void startAttack(int type) {
        LivingEntity target = this.m_5448_();
        // With a live target, the locked facing is aimed at it. Otherwise the current rotation is
        // frozen as the lock.
        if (target != null && target.m_6084_()) {
            faceTarget(target);
        } else {
            lockedYaw = this.m_146908_();
            lockedPitch = this.m_146909_();
        }
        // Only the two melee ids update the alternation flag. Throws and sweeps leave it as it
        // was.
        if (type == ATTACK_1) {
            lastWasAttack1 = true;
        } else if (type == ATTACK_2) {
            lastWasAttack1 = false;
        }
        this.f_19804_.m_135381_(DATA_ATTACK_TYPE, type);
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, 0);
        /* Stop any current path when the attack starts. */
        this.m_21573_().m_26573_();
    }

    /**
     * Ends the current attack: clears the attack id, which also releases the locked
     * facing from the next tick on.
     */
    private void endAttack() {
        this.f_19804_.m_135381_(DATA_ATTACK_TYPE, ATTACK_NONE);
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, 0);
    }

    /**
     * Advances the in-flight attack by one tick: applies the hit at its timed tick,
     * and ends the attack once the total duration elapses. Server side only.
     */
    private void tickAttack() {
        int type = getAttackType();
        // The tick is incremented before the checks. The hit fires on the 12th server tick after
        // startAttack, and the attack clears on the tick that reaches its total.
        int tick = getAttackTick() + 1;
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, tick);

        switch (type) {
            case ATTACK_1, ATTACK_2 -> {
                if (tick == MELEE_HIT_TICK) {
                    playHitSound();
                    performMeleeHit();
                }
            }
            case ATTACK_3 -> {
                if (tick == ATTACK_3_SPAWN_TICK) {
                    playHitSound();
                    throwVoidSpear();
                }
            }
            case ATTACK_4 -> {
                if (tick == ATTACK_4_HIT_TICK) {
                    playHitSound();
                    performConeHit();
                }
            }
        }

        // Any id other than 3 or 4 falls back to the melee length of 25 ticks.
        int total = switch (type) {
            case ATTACK_3 -> ATTACK_3_TOTAL_TICKS;
            case ATTACK_4 -> ATTACK_4_TOTAL_TICKS;
            default -> MELEE_TOTAL_TICKS;
        };
        // The check is >= rather than ==, so a synced tick that is already past the total still
        // ends the attack instead of running forever.
        if (tick >= total) {
            endAttack();
        }
    }

    private void playHitSound() {
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                ModSounds.VOID_HIJACKER_HIT.get(), this.m_5720_(), 1.0F, 1.0F);
    }

    private void performMeleeHit() {
        if (this.m_21224_()) return;
        LivingEntity target = this.m_5448_();
        if (target == null || !target.m_6084_()) return;
        // Creative-mode players are skipped here, and also in the cone sweep.
        if (target instanceof Player player && player.m_7500_()) return;

        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        // The reach test is horizontal and squared: 3.3 squared is 10.89. Height is checked
        // separately, within 2 blocks, so a target directly overhead is not hit.
        if (dx * dx + dz * dz > ATTACK_HIT_RANGE * ATTACK_HIT_RANGE) return;
        if (Math.abs(target.m_20186_() - this.m_20186_()) > 2.0) return;

        MobDamage.hit(this, target, ModConfig.voidBruteSwing());
    }

    /**
     * Holds the facing captured at attack start for every tick of the attack, so
     * steering can't swivel the entity mid-swing. {@link #ATTACK_3} is the exception:
     * the spear throw keeps facing the live target every tick.
     */
    private void tickFaceLock() {
        int type = getAttackType();
        // The throw keeps tracking the live target. If the target dies mid-throw, the facing is
        // left unchanged rather than being locked.
        if (type == ATTACK_3) {
            LivingEntity target = this.m_5448_();
            if (target != null && target.m_6084_()) {
                faceTarget(target);
            }
            return;
        }
        if (type != ATTACK_NONE) {
            applyLockedFacing();
        }
    }

    /**
     * Aims at the target's mid-height, stores that as the locked facing and applies it.
     */
    public void faceTarget(LivingEntity target) {
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        // Height is measured from this entity's eyes to the target's mid-height, so a target of
        // equal height at the same level gives a slight downward pitch.
        double dy = target.m_20186_() + target.m_20206_() * 0.5 - this.m_20188_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        lockedYaw = yaw;
        lockedPitch = (float) -(Mth.m_14136_(dy, horizontal) * (180.0 / Math.PI));
        applyLockedFacing();
    }

    private void applyLockedFacing() {
        this.m_146922_(lockedYaw);
        this.m_146926_(lockedPitch);
        this.f_20883_ = lockedYaw;
        // Body and head yaw are both forced to the lock. Without this, the rendered body would
        // drift from the hit direction while the head turned.
        this.f_20885_ = lockedYaw;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        /* Animation states are ticked on both sides. */
        tickAnimationStates();

        /* Server only from here: attack timing, facing, steering and the throw cooldown. */
        if (this.m_9236_().m_5776_()) return;

        // Dead brutes neither advance nor end an attack, so the attack id can remain set while the
        // death plays out.
        if (this.m_21224_()) return;

        if (isInAttack()) {
            tickAttack();
            // The face lock runs after tickAttack. An attack that ended this tick is no longer
            // locked.
            tickFaceLock();
            /* Spear attack only: keep strafing during the throw. Melee attacks plant the feet. */
            if (isThrowingAttack()) {
                LivingEntity throwTarget = this.m_5448_();
                if (throwTarget != null && throwTarget.m_6084_()) {
                    strafe(throwTarget);
                }
            }
            // While any attack runs, no new attack can start. Weapon logic is skipped until the
            // current sequence ends.
            return;
        }

        LivingEntity target = this.m_5448_();
        // Anything other than a greatsword, including an empty hand, falls through to the spear
        // logic. Inside it, throwVoidSpear does nothing unless a void spear is held.
        if (holdsGreatsword()) {
            tickGreatswordAttack(target);
        } else {
            tickSpearAttack(target);
        }
    }

    /**
     * Runs every tick (client and server) — keeps the looping idle running and
     * starts the attack animation matching the current attack type.
     */
    private void tickAnimationStates() {
        /* Restart the attack animations whenever the attack type changes, so a new swing re-triggers its animation rather than resuming mid-way. */
        int type = getAttackType();
        // Animations are reset on every change, including the change back to ATTACK_NONE. This
        // stops a finished swing from lingering.
        if (type != lastAnimatedAttackType) {
            lastAnimatedAttackType = type;
            attack1AnimationState.m_216973_();
            attack2AnimationState.m_216973_();
            attack3AnimationState.m_216973_();
            attack4AnimationState.m_216973_();
            if (type != ATTACK_NONE) {
                // The animation is started at the entity's own tick count, so client and server
                // use the same time base for the start.
                animationStateFor(type).m_216977_(this.f_19797_);
            }
        }
        /* Looping pose: started once and left running for the rest of the brute's life. */
        if (!idleAnimationState.m_216984_()) {
            idleAnimationState.m_216977_(this.f_19797_);
        }
    }

    private AnimationState animationStateFor(int type) {
        return switch (type) {
            case ATTACK_1 -> attack1AnimationState;
            case ATTACK_2 -> attack2AnimationState;
            case ATTACK_3 -> attack3AnimationState;
            default -> attack4AnimationState;
        };
    }

    /**
     * Spear behaviour: swing when the target is in melee range and visible; beyond
     * {@link #STRAFE_DISTANCE} strafe around it and throw the spear once the cooldown
     * elapses. Without a live target the cooldown is cleared.
     */
    private void tickSpearAttack(@Nullable LivingEntity target) {
        // Line of sight is only required for the melee swing. The strafe and throw branch runs
        // without it.
        if (isTargetInMeleeRange(target) && this.m_21574_().m_148306_(target)) {
            startAttack(shouldUseAttack1() ? ATTACK_1 : ATTACK_2);
        } else if (target != null && target.m_6084_()) {
            double distanceSqr = this.m_20280_(target);
            if (distanceSqr > STRAFE_DISTANCE * STRAFE_DISTANCE) {
                strafe(target); /* Out of range: circle and count down to a throw. */
                // The cooldown only runs down while the brute is strafing outside 4 blocks. When
                // it reaches zero, the throw starts on that same tick.
                if (--throwCooldown <= 0) {
                    startAttack(ATTACK_3);
                }
            } else {
                // Between melee range and 4 blocks, the cooldown keeps running down without
                // throwing. It can go negative there, so the brute throws on the first tick it is
                // back out past 4 blocks.
                throwCooldown--; /* Too close to throw: keep counting down. */
            }
        } else {
            // Losing the target zeroes the cooldown. The next time a target is beyond 4 blocks, a
            // throw starts right away instead of after a fresh 100 ticks.
            throwCooldown = 0;
        }
    }

    /**
     * Strafes around the target without pathfinding, by setting forward/side input.
     * Re-rolls the direction on a random timer so the orbit feels unpredictable, and
     * steps back when close and in sight.
     */
    private void strafe(LivingEntity target) {
        this.m_21573_().m_26573_();

        this.m_21563_().m_24960_(target, 30f, 30f);

        if (--strafeDirectionTicks <= 0) {
            // The direction timer is re-rolled to 15 + nextInt(31), which gives a value from 15 to
            // 45 inclusive. The +1 keeps the maximum reachable.
            strafeDirectionTicks = STRAFE_DIRECTION_MIN_TICKS
                    + this.m_217043_().m_188503_(STRAFE_DIRECTION_MAX_TICKS - STRAFE_DIRECTION_MIN_TICKS + 1);
            strafeClockwise = this.m_217043_().m_188499_();
        }

        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        boolean backOff = horizontal < STRAFE_BACK_OFF_DISTANCE && this.m_21574_().m_148306_(target);

        // The speed is reset from the movement attribute every strafe tick, so the input scaling
        // below is the only thing that slows the orbit.
        this.m_7910_((float) this.m_21133_(Attributes.f_22279_));

        // Below 1e-4 blocks there is no usable direction.
        // Instead the brute just sidesteps at the full strafe input.
        if (horizontal > 1.0E-4) {
            // Forward input is zero unless the brute is backing off. In that case it is -1, since
            // the inputs are relative to the brute's own facing.
            double forward = backOff ? -1.0 : 0.0;
            // Side input is a full sidestep, with its sign flipped by the clockwise flag.
            double side = strafeClockwise ? 1.0 : -1.0;
            // Both inputs are scaled by 0.5 × 0.55 = 0.275 before being applied.
            this.m_21564_(STRAFE_FORWARD_SPEED * STRAFE_SPEED_FACTOR * (float) forward);
            this.m_21570_(STRAFE_SIDE_SPEED * STRAFE_SPEED_FACTOR * (float) side);
        } else {
            this.m_21564_(0.0F);
            this.m_21570_((STRAFE_SIDE_SPEED * STRAFE_SPEED_FACTOR) * (strafeClockwise ? 1.0F : -1.0F));
        }
    }

    private void throwVoidSpear() {
        ItemStack stack = this.m_21205_();
        if (stack.m_41619_() || !(stack.m_41720_() instanceof VoidSpearItem)) {
            return;
        }

        LivingEntity target = this.m_5448_();
        /*
         * Spawn at the spear point reported via ModelPointPacket during this throw
         * animation — if no recent update arrived, fall back to just below eye level.
         * Aimed at the target from that point rather than along the entity's own
         * yaw/pitch.
         */
        Vec3 from = spearPointExpired()
                ? new Vec3(this.m_20185_(), this.m_20188_() - 0.1, this.m_20189_())
                : new Vec3(spearPointX, spearPointY, spearPointZ);
        float yaw = this.m_146908_();
        float pitch = this.m_146909_();
        if (target != null && target.m_6084_()) {
            double dx = target.m_20185_() - from.f_82479_;
            double dz = target.m_20189_() - from.f_82481_;
            // Facing convention: yaw is atan2(dz, dx) in degrees minus 90. A target straight along
            // +z gives atan2(1, 0) = 90°, so the yaw is 0. A target along +x gives a yaw of -90.
            yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            double dy = target.m_20186_() + target.m_20206_() * 0.5 - from.f_82480_;
            // Pitch is negated so that a target above the spawn point gives a negative (upward)
            // pitch. The aim is at the target's mid-height, not its feet.
            pitch = (float) -(Mth.m_14136_(dy, Math.sqrt(dx * dx + dz * dz)) * (180.0 / Math.PI));
        }

        VoidSpearEntity spear = new VoidSpearEntity(this.m_9236_(), this, stack.m_41777_(),
                this.m_21133_(Attributes.f_22281_) * SPEAR_DAMAGE_MULTIPLIER * ModConfig.voidBruteSpearThrow());
        spear.m_6034_(from.f_82479_, from.f_82480_, from.f_82481_);
        spear.m_37251_(this, pitch, yaw, 0.0F, SPEAR_THROW_VELOCITY, SPEAR_THROW_INACCURACY);
        spear.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
        this.m_9236_().m_7967_(spear);

        /* Consume the point so a later throw can't reuse a stale spot. */
        spearPointTick = Integer.MIN_VALUE;

        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12520_, this.m_5720_(), 1.0F, 1.0F);

        /* Reset the throw countdown — no fresh throw until it expires. */
        throwCooldown = THROW_COOLDOWN_TICKS;
    }

    /** Tick the last spear point was received; see {@link #throwVoidSpear}'s fallback for when no update has arrived recently. */
    private int spearPointTick = Integer.MIN_VALUE;
    public static final int SPEAR_POINT_LIFETIME_TICKS = 5;
    public static final double SPEAR_POINT_MAX_DISTANCE = 8.0;

    private boolean spearPointExpired() {
        // The sentinel is checked first, so the tick subtraction never runs against
        // Integer.MIN_VALUE; that subtraction would overflow and could make a never-set point look
        // fresh. A point counts as expired once it is more than 5 ticks old, so a point received 5
        // ticks ago is still used.
        return spearPointTick == Integer.MIN_VALUE || (this.f_19797_ - spearPointTick) > SPEAR_POINT_LIFETIME_TICKS;
    }

    /** Records the spear point sent in a {@link ModelPointPacket}, used as the spawn position of the thrown {@link VoidSpearEntity}. Ignored outside the throw and when the point is implausibly far from the entity. */
    public static void acceptSpearPoint(ServerPlayer sender, ModelPointPacket packet) {
        // Only packets naming a brute in the sender's own level are accepted. Any other entity id,
        // or an id with no entity, is dropped silently.
        if (!(sender.m_9236_().m_6815_(packet.entityId()) instanceof VoidBruteEntity brute)) return;
        if (brute.getAttackType() != ATTACK_3) return; /* Only meaningful mid-throw. */
        // This compares squared distances, so the limit is 8 blocks, or 64 squared. Points farther
        // than that from the brute are ignored and the fallback spawn point stays in effect.
        if (!(brute.m_20275_(packet.x(), packet.y(), packet.z()) <= SPEAR_POINT_MAX_DISTANCE * SPEAR_POINT_MAX_DISTANCE)) return;
        brute.spearPointX = packet.x();
        brute.spearPointY = packet.y();
        brute.spearPointZ = packet.z();
        // The point is stamped with the brute's own tick count, because spearPointExpired measures
        // its age against that same counter.
        brute.spearPointTick = brute.f_19797_;
    }

    /** Greatsword behaviour: no ranged option; once the target is in range, start the 220° sweep. */
    private void tickGreatswordAttack(@Nullable LivingEntity target) {
        if (target == null || !target.m_6084_()) return;
        if (isTargetInGreatswordRange(target)) {
            startAttack(ATTACK_4);
        }
    }

    /** Sweep the frontal 220° cone at {@link #ATTACK_4_HIT_TICK} — faced once at attack start ({@link #tickFaceLock}), never re-tracked mid-swing. */
    private void performConeHit() {
        if (this.m_21224_()) return;

        Vec3 look = this.m_20252_(1.0F);
        Vec3 lookFlat = new Vec3(look.f_82479_, 0.0, look.f_82481_);
        if (lookFlat.m_82556_() < 1.0E-6) return; /* Perfectly vertical — no horizontal facing to sweep toward. */
        lookFlat = lookFlat.m_82541_();

        List<LivingEntity> victims = this.m_9236_().m_45976_(LivingEntity.class,
                this.m_20191_().m_82377_(ATTACK_4_RANGE, 2.0, ATTACK_4_RANGE));
        for (LivingEntity victim : victims) {
            if (victim == this || !victim.m_6084_()) continue;
            if (victim instanceof Player player && player.m_7500_()) continue;
            // Allies are filtered with the same rule used for targeting, so the sweep does not
            // hurt mobs this brute would refuse to target.
            if (noFriendlyFire(this, victim)) continue;

            Vec3 toVictim = victim.m_20182_().m_82546_(this.m_20182_());
            Vec3 toFlat = new Vec3(toVictim.f_82479_, 0.0, toVictim.f_82481_);
            // Victims standing exactly on the brute's axis are skipped, since they have no
            // direction. The bounding-box query is square, so this distance check trims its
            // corners back to a 3.3-block circle.
            if (toFlat.m_82556_() < 1.0E-6 || toFlat.m_82553_() > ATTACK_4_RANGE) continue;
            toFlat = toFlat.m_82541_();

            // The angle between the flattened facing and the flattened direction to the victim is
            // compared against 110°. Anything up to 110° to either side is hit, so only a 140°
            // wedge behind the brute is spared.
            double cos = lookFlat.m_82526_(toFlat);
            // The dot product is clamped to [-1, 1] because rounding on unit vectors can push it
            // just outside that range, and acos would then return NaN.
            double angle = Math.toDegrees(Math.acos(Mth.m_14008_(cos, -1.0, 1.0)));
            if (angle > ATTACK_4_CONE_HALF_ANGLE) continue;

            MobDamage.hit(this, victim, ModConfig.voidBruteSweep());
        }
    }

    /** True only during the greatsword sweep. */
    @Override
    public boolean m_213824_() {
        // This override returns true only while the sweep (ATTACK_4) is running.
        return this.getAttackType() == ATTACK_4;
    }

    /**
     * Friendly-fire filter for hits this entity lands. Returns true when either side
     * is an Invasion Faded mob allied with the other, when both carry the void-mob
     * tag and neither is on a team, or when both are on teams and allied.
     * {@code owner} falls back to {@code target} when null.
     */
    public static boolean noFriendlyFire(@Nullable Entity owner, Entity target) {
        // With a null owner, self becomes target. Each check then compares the target with itself.
        Entity self = owner != null ? owner : target;
        // The faded-ally checks run first in both directions, so an alliance counts no matter
        // which side is the faded mob.
        if (InvasionFadedMob.isFaded(self) && InvasionFadedEvents.isAllyOfFaded(self, target)) return true;
        if (InvasionFadedMob.isFaded(target) && InvasionFadedEvents.isAllyOfFaded(target, self)) return true;
        /* Teamless void mobs don't hit each other. */
        if (target.m_6095_().m_204039_(VoidSpearEntity.VOID_MOB_TAG)
                && self.m_6095_().m_204039_(VoidSpearEntity.VOID_MOB_TAG)
                && target.m_5647_() == null && self.m_5647_() == null) return true;
        /* Otherwise only an alliance counts, and only when not both are teamless. */
        boolean bothTeamless = target.m_5647_() == null && self.m_5647_() == null;
        // Two teamless entities never count as allied here. Only tagged void mobs, handled above,
        // are spared without a team.
        return !bothTeamless && target.m_7307_(self);
    }

    /** Takes no fall damage. */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    /** Never targets an entity that {@link #noFriendlyFire} protects. */
    @Override
    public boolean m_6779_(LivingEntity target) {
        // The friendly-fire rule is checked before the base test, so allies are rejected even when
        // the base test would allow them.
        if (noFriendlyFire(this, target)) return false;
        return super.m_6779_(target);
    }

    public boolean holdsSpear() {
        return this.m_21205_().m_41720_() == ModItems.VOID_SPEAR.get();
    }

    public boolean holdsGreatsword() {
        return this.m_21205_().m_41720_() == ModItems.VOID_GREATSWORD.get();
    }

    /** True when the target is close enough horizontally and vertically to swing at. This is purely a proximity check; {@link #tickSpearAttack} also requires line of sight. */
    public boolean isTargetInMeleeRange(@Nullable LivingEntity target) {
        if (target == null || !target.m_6084_()) return false;
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        return dx * dx + dz * dz <= ATTACK_RANGE * ATTACK_RANGE
                && Math.abs(target.m_20186_() - this.m_20186_()) <= 2.0;
    }

    public boolean isTargetInGreatswordRange(LivingEntity target) {
        if (target == null || !target.m_6084_()) return false;
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        return dx * dx + dz * dz <= GREATSWORD_TRIGGER_RANGE * GREATSWORD_TRIGGER_RANGE
                && Math.abs(target.m_20186_() - this.m_20186_()) <= 2.0;
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData,
                                  @Nullable CompoundTag dataTag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, spawnType, spawnGroupData, dataTag);
        /* Pick the weapon once at spawn — 50/50 between the spear and the greatsword. */
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(this.m_217043_().m_188501_() < VOID_SPEAR_CHANCE ? ModItems.VOID_SPEAR.get() : ModItems.VOID_GREATSWORD.get()));
        return data;
    }

    /** Base attributes. */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, MAX_HEALTH)
            .m_22268_(Attributes.f_22281_, ATTACK_DAMAGE)
            .m_22268_(Attributes.f_22279_, MOVEMENT_SPEED)
            .m_22268_(Attributes.f_22277_, 32.0D)
            .m_22268_(Attributes.f_22278_, KNOCKBACK_RESISTANCE);
    }

    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    @Override
    public boolean m_21526_() {
        return false;
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MoveToTargetGoal(this, 1.0, false));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, new Class[0]));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * Melee swings and the greatsword sweep hold the brute in place; the spear throw
     * keeps its normal movement so the strafe continues. Downward speed is damped
     * afterwards so the brute falls slower.
     */
    @Override
    public void m_7023_(Vec3 travelVector) {
        // Input is zeroed only for melee and sweep. Gravity and knockback still apply, because
        // only the travel vector is replaced.
        boolean stopMoving = isInAttack() && !isThrowingAttack();
        super.m_7023_(stopMoving ? Vec3.f_82478_ : travelVector);

        /* Only the downward component is damped, so upward motion is left untouched. */
        Vec3 delta = this.m_20184_();
        if (delta.f_82480_ < 0.0) {
            // This runs every travel step. A fall speed of -0.4 becomes -0.3, and the damping
            // compounds against gravity.
            this.m_20334_(delta.f_82479_, delta.f_82480_ * FALL_SPEED_FACTOR, delta.f_82481_);
        }
    }

    public boolean isThrowingAttack() {
        return getAttackType() == ATTACK_3;
    }

    @Override
    protected boolean m_8028_() {
        return true;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_11849_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11900_;
    }
}
