/*
 * Runs a mini-boss monster that picks between a bomb volley, a close smash and a charge that
 * chains into a moving warning ring and a strike where the ring ends. On ticks that get past the
 * level check in the tick override, it counts two cooldowns down while idle and chooses the next
 * attack from its horizontal surface distance to the target. During an attack, the per-type
 * tickAttack methods fire events on fixed tick numbers and end the attack or hand it on. Attack 2
 * writes attack type 3 when it lands, and attack 3 writes type 5 after teleporting, so the three
 * run as one chain that only type 5's endAttack closes. Two synched values, phase and phasing,
 * keep the entity untouchable through the ring and strike stages, and death handling clears them
 * and removes the ring before one final explosion.
 */
package snow.unknown_continent.common.entity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import snow.unknown_continent.common.combat.AreaAttack;
import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.common.entity.ai.MoveToTargetGoal;
import snow.unknown_continent.registry.ModParticles;

public class FailedSpawnEntity extends MiniBossEntity {


    public static final double MAX_HEALTH = 180.0D;
    public static final double ATTACK_DAMAGE = 18.0D;
    public static final double MOVEMENT_SPEED = 0.28D;
    public static final float WIDTH = 3.359375F;
    public static final float HEIGHT = 2.34375F;
    public static final double KNOCKBACK_RESISTANCE = 1.0D;
    public static final int EXPERIENCE_REWARD = 50;
    public static final float DAMAGE_CAP_RATIO = 0.05F;
    public static final double DAMAGE_IMMUNITY_DISTANCE = 16.0D;
    public static final int REGEN_IDLE_TICKS = 200;
    public static final double REGEN_PERCENT_PER_SECOND = 10.0D;


    /**
     * Attack type ids compared with getAttackType(); 0 means idle, and attackTotalTicks returns 0
     * for it.
     */
    public static final int ATTACK_NONE = 0;
    public static final int ATTACK_1 = 1;
    public static final int ATTACK_2 = 2;
    public static final int ATTACK_3 = 3;
    public static final int ATTACK_4 = 4;
    public static final int ATTACK_5 = 5;


    /**
     * Attack 1 starts when surfaceDistanceTo is at most 4.2, lands its smash on tick 16 at a point
     * 3.5 ahead from frontPoint, and ends on tick 28.
     */
    public static final double ATTACK_1_RANGE = 4.2D;
    public static final int ATTACK_1_TOTAL_TICKS = 28;
    public static final int ATTACK_1_HIT_TICK = 16;
    public static final double ATTACK_1_FORWARD = 3.5D;
    public static final double ATTACK_1_DAMAGE_RADIUS = 3.2D;
    public static final double ATTACK_1_SHAKE_RADIUS = 12.8D;
    public static final float ATTACK_1_SHAKE_MAGNITUDE = 1.25F;
    public static final double ATTACK_1_SHOCK_SCALE = 3.2D;
    public static final double ATTACK_1_DUST_SCALE = 4.0D;

    /**
     * Attack 2 jumps on tick 13, checks for landing from tick 15 and hands off to attack 3 by tick
     * 100 at the latest; choosing it sets a 200-tick cooldown, and it only starts within 10 blocks
     * of surface distance.
     */
    public static final int ATTACK_2_TOTAL_TICKS = 100;
    public static final int ATTACK_2_FACE_TICK = 1;
    public static final int ATTACK_2_JUMP_TICK = 13;
    public static final int ATTACK_2_COOLDOWN_TICKS = 200;
    public static final double ATTACK_2_RANGE = 10.0D;
    public static final int BLOCK_INPUT_TICKS = 60;
    public static final int ATTACK_2_LAND_CHECK_TICK = 15;
    /**
     * Jump velocity parts: lockedDir is scaled by 3.05 for x and z, and y is a flat 0.42, so a
     * lockedDir of (1, 0, 0) gives (3.05, 0.42, 0).
     */
    public static final double ATTACK_2_JUMP_UP = 0.42D;
    public static final double ATTACK_2_PUSH_FORCE = 3.05D;
    public static final double LAND_PROBE_DEPTH = 0.05D;

    public static final int WALK_SUPPRESS_FADE_IN_TICKS = 10;
    public static final int WALK_SUPPRESS_FADE_OUT_TICKS = 8;


    /**
     * Attack 3 spawns the warning ring on tick 15 and teleports to it on tick 80.
     */
    public static final int ATTACK_3_TOTAL_TICKS = 80;
    public static final int ATTACK_3_RING_TICK = 15;
    public static final int ATTACK_3_PUDDLES = 24;
    public static final double ATTACK_3_DAMAGE_RADIUS = 4.0D;
    public static final double ATTACK_3_SHOCK_SCALE = 3.0D;
    public static final double ATTACK_3_DUST_SCALE = 8.0D;

    /**
     * A ring spawned by initWarningRing grows from 0.01 to 5.0 across over 20 ticks; a respawned
     * ring starts at the full 5.0.
     */
    public static final float RING_DIAMETER = 5.0F;
    public static final int RING_GROW_TICKS = 20;
    public static final float RING_HEIGHT = 0.5F;
    /**
     * The most the ring centre moves per update toward the target; over ticks 15 to 80 that allows
     * about 15 blocks of travel.
     */
    public static final double RING_SPEED = 0.22999999999999998D;
    /**
     * A vanished ring is only respawned on updates where f_19797_ is a multiple of 8.
     */
    public static final int RING_REFRESH_TICKS = 8;
    public static final int RING_COLOR = 0xFFACFD;


    /**
     * Attack 5 strikes everything within 1.5 blocks on tick 3 and ends on tick 30.
     */
    public static final int ATTACK_5_TOTAL_TICKS = 30;
    public static final int ATTACK_5_HIT_TICK = 3;
    public static final double ATTACK_5_RANGE = 1.5D;
    public static final double ATTACK_5_SHAKE_RADIUS = 7.0D;
    public static final float ATTACK_5_SHAKE_MAGNITUDE = 1.5F;
    public static final int ATTACK_5_PUDDLES = 24;


    /**
     * Volley interval; it only counts down on idle ticks, so time spent in attacks does not
     * shorten it.
     */
    public static final int SHOOT_INTERVAL_TICKS = 200;
    public static final int ATTACK_4_TOTAL_TICKS = 40;

    @Override
    public boolean m_6094_() {
        return false;
    }

    /**
     * Five bomb shots, three ticks apart, within a 40-tick attack.
     */
    public static final int[] ATTACK_4_SHOOT_TICKS = {12, 15, 18, 21, 24};
    public static final double ATTACK_4_FORWARD = 0.5D;
    public static final double ATTACK_4_HEIGHT = 2.4D;
    /**
     * Negated before use, so bombs leave at tan(35°) ≈ 0.70 upward against the horizontal
     * lockedDir.
     */
    public static final double ATTACK_4_LAUNCH_PITCH = -35.0D;
    public static final boolean ATTACK_4_SPAWN_PILLAR = true;


    public static final int SMASH_COLOR = 0xFFACFD;



    /**
     * On death the counter reaches 34 before the explosion, which hits within 6 blocks for the
     * full damageValue times the config factor.
     */
    public static final int DEATH_TOTAL_TICKS = 34;
    public static final double DEATH_EXPLOSION_RADIUS = 6.0D;
    public static final double FALL_SPEED_FACTOR = 0.75D;
    public static final double DEATH_EXPLOSION_DAMAGE_RATIO = 1.0D;


    /**
     * Synched stage flag: 1 from tick 15 of attack 3 until attack 5 starts, 0 otherwise; any value
     * above 0 makes isUntouchable true.
     */
    private static final EntityDataAccessor<Integer> DATA_PHASE =
            SynchedEntityData.m_135353_(FailedSpawnEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Synched flag set for the whole of attack 5, so the entity stays untouchable after phase
     * drops back to 0.
     */
    private static final EntityDataAccessor<Boolean> DATA_PHASING =
            SynchedEntityData.m_135353_(FailedSpawnEntity.class, EntityDataSerializers.f_135035_);

    public final AnimationState attack1AnimationState = new AnimationState();
    public final AnimationState attack2AnimationState = new AnimationState();
    public final AnimationState attack3AnimationState = new AnimationState();
    public final AnimationState attack4AnimationState = new AnimationState();
    public final AnimationState attack5AnimationState = new AnimationState();

    public final List<VoidHijackerAfterimage> afterimages = new ArrayList<>();
    public int clientAfterimageTick = Integer.MIN_VALUE;
    public boolean clientHurtBurstDone = false;
    public final VoidHijackerTrail trail = new VoidHijackerTrail();

    /**
     * Ticks until the next volley; reset to 200 when attack 4 ends.
     */
    private int shootCooldown;
    /**
     * Set by pushForward; while true, the first ground found from tick 15 onward ends the charge.
     */
    private boolean pushAirborne;
    /**
     * Ticks until attack 2 may be chosen again; set to 200 when it starts.
     */
    private int chargeCooldown;
    /**
     * Current ring centre on x and z; valid only while ringReady is true, which initWarningRing
     * sets and clearWarningRing clears.
     */
    private double ringX;
    private double ringZ;
    private boolean ringReady;
    /**
     * The spawned ring entity; may be null or no longer alive, in which case updateWarningRing
     * respawns it.
     */
    @javax.annotation.Nullable private GlowBurstEntity warningRing;

    /**
     * Starting shootCooldown at 200 means the first volley waits at least 200 idle ticks after
     * spawning.
     */
    public FailedSpawnEntity(EntityType<? extends FailedSpawnEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = EXPERIENCE_REWARD;
        this.shootCooldown = SHOOT_INTERVAL_TICKS;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    protected net.minecraft.world.entity.ai.navigation.PathNavigation m_6037_(@org.jetbrains.annotations.NotNull Level level) {
        return new net.minecraft.world.entity.ai.navigation.GroundPathNavigation(this, level);
    }

    /**
     * Registers both synched values with their idle defaults, phase 0 and not phasing.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_PHASE, 0);
        this.f_19804_.m_135372_(DATA_PHASING, false);
    }

    public boolean isPhasing() {
        return this.f_19804_.m_135370_(DATA_PHASING);
    }

    public void setPhasing(boolean phasing) {
        this.f_19804_.m_135381_(DATA_PHASING, phasing);
    }

    // While phasing or in the ring phase the entity can't be hit, picked or pushed.
    private boolean isUntouchable() {
        return isPhasing() || getPhase() > 0;
    }

    /**
     * Builds on the Monster base attributes, using the class constants for health, attack damage,
     * speed and knockback resistance.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, MAX_HEALTH)
                .m_22268_(Attributes.f_22281_, ATTACK_DAMAGE)
                .m_22268_(Attributes.f_22279_, MOVEMENT_SPEED)
                .m_22268_(Attributes.f_22277_, 40.0D)
                .m_22268_(Attributes.f_22282_, KNOCKBACK_RESISTANCE)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    /**
     * MoveToTargetGoal stops at 3.7, below the 4.2 smash range; targeting first answers whoever
     * hurt it, then seeks the nearest Player.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MoveToTargetGoal(this, 1.0D, false).stopAt(3.7D));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }


    @Override public boolean m_6087_() { return !isUntouchable() && super.m_6087_(); }
    @Override public boolean m_5829_() { return !isUntouchable() && super.m_5829_(); }
    @Override public void m_7334_(Entity pick) { if (!isUntouchable()) super.m_7334_(pick); }
    @Override public boolean m_142066_() { return !isUntouchable() && super.m_142066_(); }

    @Override
    public boolean m_21224_() {
        return super.m_21224_();
    }

    /**
     * Returns false for any target that VoidBruteEntity.noFriendlyFire rejects, before asking the
     * superclass.
     */
    @Override
    public boolean m_6779_(LivingEntity target) {
        if (VoidBruteEntity.noFriendlyFire(this, target)) return false;
        return super.m_6779_(target);
    }

    @Override
    protected boolean m_8028_() {
        return true;
    }

    /**
     * Sources in the checked tag are always ignored; any other source is also ignored while
     * isUntouchable is true.
     */
    @Override
    public boolean m_6673_(DamageSource source) {
        if (source.m_269533_(DamageTypeTags.f_268549_)) return true;

        if (isUntouchable()) {
            return true;
        }
        return super.m_6673_(source);
    }


    public int getPhase() {
        return this.f_19804_.m_135370_(DATA_PHASE);
    }

    public void setPhase(int phase) {
        this.f_19804_.m_135381_(DATA_PHASE, phase);
    }

    /**
     * Resets phase as well, so a chain that ends through here never leaves the entity untouchable
     * by phase.
     */
    @Override
    public void endAttack() {
        super.endAttack();
        this.setPhase(0);
    }


    /**
     * The attack logic below runs after the superclass tick and the animation update, and returns
     * early when the level check on m_5776_ is true.
     */
    @Override
    public void m_8119_() {
        {
            this.m_146908_();
            this.m_146909_();
        }
        float savedHeadRotX = this.f_20885_;
        float savedBodyRotX = this.f_20883_;
        super.m_8119_();
        this.tickAnimationStates();
        if (this.m_9236_().m_5776_()) return;

        LivingEntity target = this.m_5448_();

        // While dying, the target is cleared and no attack is picked or advanced.
        if (this.m_21224_()) {
            this.m_6710_(null);
            this.applyAimLock();
            return;
        }

        // An active attack returns before the cooldown countdown, so both cooldowns pause until
        // the attack chain ends.
        if (this.isInAttack()) {
            this.tickAttack(target);
            this.blockMovementInput();
            this.applyAimLock();
            return;
        }

        if (shootCooldown > 0) shootCooldown--;
        if (chargeCooldown > 0) chargeCooldown--;

        // Cooldowns still count down with no target or a target that is no longer alive; only the
        // choice is skipped.
        if (target == null || !target.m_6084_()) {
            return;
        }

        // Bomb volley takes priority, then melee smash, then the charge.
        double surfaceDist = this.surfaceDistanceTo(target);
        if (shootCooldown <= 0) {
            this.startAttack(ATTACK_4, true, true);
        } else if (surfaceDist <= ATTACK_1_RANGE) {
            this.startAttack(ATTACK_1, true, true);
        } else if (chargeCooldown <= 0 && surfaceDist <= ATTACK_2_RANGE) {
            chargeCooldown = ATTACK_2_COOLDOWN_TICKS;
            this.startAttack(ATTACK_2, true, true);
        }
    }

    /**
     * Takes the horizontal centre distance and subtracts half the sum of both entities' m_20205_
     * values, floored at 0; for example, centres 6 apart with values 3.4 and 0.6 give 6 − 2.0 =
     * 4.0, which is within smash range.
     */
    private double surfaceDistanceTo(Entity target) {
        final double dx = this.m_20185_() - target.m_20185_();
        final double dz = this.m_20189_() - target.m_20189_();
        final double surface = (this.m_20205_() + target.m_20205_()) * 0.5D;
        return Math.max(0, Math.sqrt(dx * dx + dz * dz) - surface);
    }


    /**
     * Deals damage only on tick 16; the sound plays at the same front point as the smash.
     */
    @Override
    protected void tickAttack1(int tick, @Nullable LivingEntity target) {
        if (tick == ATTACK_1_HIT_TICK) {
            Vec3 fp = this.frontPoint(ATTACK_1_FORWARD);
            AreaAttack.smash(this, fp,
                    ATTACK_1_DAMAGE_RADIUS, this.scaledDamageValue(),
                    ATTACK_1_SHAKE_RADIUS, ATTACK_1_SHAKE_MAGNITUDE, true,
                    ATTACK_1_DUST_SCALE, true,
                    ATTACK_1_SHOCK_SCALE, SMASH_COLOR, false);
            this.playSmashSound(fp);
        }
        if (tick >= ATTACK_1_TOTAL_TICKS) this.endAttack();
    }

    /**
     * Returns true only during attacks 1 and 5.
     */
    @Override
    public boolean m_213824_() {
        int t = this.getAttackType();
        return t == ATTACK_1 || t == ATTACK_5;
    }


    @Override
    protected void tickAttack2(int tick, @Nullable LivingEntity target) {
        // Ticks 0 to 12 are the wind-up; nothing moves or hits yet.
        if (tick < ATTACK_2_JUMP_TICK) return;

        if (tick == ATTACK_2_JUMP_TICK) {
            this.pushForward();
        }

        // From tick 13 on, anything touching the box is damaged again on each tick the charge
        // lasts.
        this.damageTouchingMobs();

        // Landing is checked from tick 15, two ticks after the jump; at tick 13 the entity may
        // still be on the ground it jumped from.
        if (tick >= ATTACK_2_LAND_CHECK_TICK) {
            boolean grounded = this.hasLandableBlockBelow();
            if (!pushAirborne) {
                if (!grounded) pushAirborne = true;
            } else if (grounded) {
                landIntoAttack3();
                return;
            }
        }
        // Hands off on tick 100 even if no ground was found.
        if (tick >= ATTACK_2_TOTAL_TICKS) landIntoAttack3();
    }

    /**
     * Writes type 3 and tick 0 straight into the synched data instead of calling endAttack, so the
     * chain continues with no idle tick and the cooldowns stay paused.
     */
    private void landIntoAttack3() {
        this.blockMoveInput = 0;
        this.pushAirborne = false;
        this.f_19804_.m_135381_(DATA_ATTACK_TYPE, ATTACK_3);
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, 0);
    }

    /**
     * Freezes movement input for 60 ticks and zeroes f_20902_ and f_20900_, so only the jump
     * velocity moves the entity.
     */
    private void pushForward() {
        this.m_21573_().m_26573_();
        this.blockMoveInput = BLOCK_INPUT_TICKS;
        this.f_20902_ = 0.0F; this.f_20900_ = 0.0F;
        Vec3 push = lockedDir.m_82490_(ATTACK_2_PUSH_FORCE);
        this.m_20334_(push.f_82479_, ATTACK_2_JUMP_UP, push.f_82481_);
        this.f_19812_ = true;
        this.pushAirborne = true;
    }

    /**
     * Searches a box 0.1 larger than the entity's own box and skips itself, dead entities, players
     * passing m_7500_ and anything noFriendlyFire rejects.
     */
    private void damageTouchingMobs() {
        java.util.List<LivingEntity> hits = this.m_9236_().m_45976_(
                LivingEntity.class, this.m_20191_().m_82400_(0.1D));
        for (LivingEntity victim : hits) {
            if (victim == this || !victim.m_6084_()) continue;
            if (victim instanceof net.minecraft.world.entity.player.Player p && p.m_7500_()) continue;
            if (VoidBruteEntity.noFriendlyFire(this, victim)) continue;
            victim.m_6469_(this.m_269291_().m_269333_(this), this.scaledDamageValue());
        }
    }

    /**
     * Probes one block under the entity's centre, 0.05 below its feet; the rest of its footprint
     * is not checked.
     */
    private boolean hasLandableBlockBelow() {
        double fudgedY = this.m_20186_() - LAND_PROBE_DEPTH;
        net.minecraft.core.BlockPos probe = BlockPos.m_274561_(this.m_20185_(), fudgedY, this.m_20189_());
        return !this.m_9236_().m_8055_(probe)
                .m_60812_(this.m_9236_(), probe)
                .m_83281_();
    }

    /**
     * Tick 1 scatters puddles, tick 15 places the ring at the entity's own position, and from then
     * on the ring chases the target while the entity follows it.
     */
    @Override
    protected void tickAttack3(int tick, @Nullable LivingEntity target) {
        if (tick == 1) {
            this.spawnPuddleRing();
        }
        if (tick == ATTACK_3_RING_TICK) {
            this.initWarningRing(target);
        }
        // Phase 1 makes the entity untouchable for the rest of attack 3.
        if (tick >= ATTACK_3_RING_TICK && this.getPhase() == 0) this.setPhase(1);
        // On tick 15 the ring gets two steps, one inside initWarningRing and one here.
        if (this.ringReady) {
            this.updateWarningRing(target);
            this.followWarningRing();
        }
        // Switches straight to attack 5 without endAttack, so phase stays 1 until attack 5's first
        // tick.
        if (tick >= ATTACK_3_TOTAL_TICKS) {
            this.teleportToRing();
            this.f_19804_.m_135381_(DATA_ATTACK_TYPE, ATTACK_5);
            this.f_19804_.m_135381_(DATA_ATTACK_TICK, 0);
        }
    }

    /**
     * Only x and z follow the ring; the current y is kept.
     */
    private void followWarningRing() {
        this.m_6034_(ringX, this.m_20186_(), ringZ);
    }

    /**
     * Clears any older ring first so only one ring entity is held at a time.
     */
    private void initWarningRing(@Nullable LivingEntity target) {
        clearWarningRing();
        this.ringX = this.m_20185_();
        this.ringZ = this.m_20189_();
        this.ringReady = true;
        this.warningRing = spawnRingAt(ringX, ringZ, RING_GROW_TICKS);
        if (target != null && target.m_6084_()) {
            this.updateWarningRing(target);
        }
    }

    // Moves the ring toward the target at a fixed speed and respawns it if it vanished.
    private void updateWarningRing(@Nullable LivingEntity target) {
        if (!this.ringReady) return;
        if (target != null && target.m_6084_()) {
            final double dx = target.m_20185_() - ringX;
            final double dz = target.m_20189_() - ringZ;
            final double dist = Math.sqrt(dx * dx + dz * dz);
            // The 0.0001 guard avoids dividing by a zero distance, and min() keeps the ring from
            // passing the target: at 0.1 blocks away it moves 0.1, not 0.23.
            if (dist > 0.0001D) {
                final double step = Math.min(RING_SPEED, dist);
                ringX += dx / dist * step;
                ringZ += dz / dist * step;
            }
        }
        // A live ring gets the new centre placed on groundY; a vanished one is replaced with no
        // grow time.
        if (warningRing != null && warningRing.m_6084_()) {
            warningRing.setRingTarget(ringX, groundY(ringX, ringZ), ringZ);
        } else if (this.f_19797_ % RING_REFRESH_TICKS == 0) {
            warningRing = spawnRingAt(ringX, ringZ, 0);
        }
    }

    /**
     * growTicks above 0 starts the ring at 0.01 across, growing to the full diameter; growTicks 0
     * starts it at full size. Returns null if spawnHeld returns null.
     */
    @Nullable
    private GlowBurstEntity spawnRingAt(double x, double z, int growTicks) {
        final float startDiam = growTicks > 0 ? 0.01F : RING_DIAMETER;
        GlowBurstEntity ring = GlowBurstEntity.spawnHeld(this.m_9236_(), x, groundY(x, z), z,
                GlowBurstEntity.KIND_PILLAR, RING_COLOR, startDiam, RING_DIAMETER, RING_HEIGHT, 1.0F,
                growTicks, true);
        if (ring != null) ring.setRingTarget(x, groundY(x, z), z);
        return ring;
    }

    /**
     * Clearing ringReady stops both ring updates and following until the next initWarningRing.
     */
    private void clearWarningRing() {
        if (warningRing != null) { warningRing.m_146870_(); warningRing = null; }
        this.ringReady = false;
    }

    /**
     * Prefers findSafeSpot; if none is found it falls back to groundY at the ring centre. The ring
     * is cleared either way, even when ringReady was false.
     */
    private void teleportToRing() {
        if (ringReady) {
            Vec3 safe = findSafeSpot(ringX, ringZ);
            if (safe != null) {
                this.m_6021_(safe.f_82479_, safe.f_82480_, safe.f_82481_);
            } else {
                this.m_6021_(ringX, groundY(ringX, ringZ), ringZ);
            }
        }
        this.clearWarningRing();
    }


    /**
     * Scans down from two blocks above the entity's feet and returns the top of the first block
     * that passes the same test hasLandableBlockBelow uses; if it reaches the level's m_141937_
     * height first, it returns the current y.
     */
    private double groundY(double x, double z) {
        net.minecraft.core.BlockPos.MutableBlockPos pos = new net.minecraft.core.BlockPos.MutableBlockPos();
        int startY = net.minecraft.util.Mth.m_14107_(this.m_20186_()) + 2;
        for (int y = startY; y > this.m_9236_().m_141937_(); y--) {
            pos.m_122178_(net.minecraft.util.Mth.m_14107_(x), y, net.minecraft.util.Mth.m_14107_(z));
            if (!this.m_9236_().m_8055_(pos).m_60812_(this.m_9236_(), pos).m_83281_()) {
                return y + 1;
            }
        }
        return this.m_20186_();
    }


    @Override
    protected void tickAttack5(int tick, @Nullable LivingEntity target) {
        if (tick == 1) {
            // Swaps phase for phasing on the first tick, so the entity stays untouchable until
            // tick 30.
            this.setPhase(0);
            this.setPhasing(true);
            this.playBlockBreakSoundBelow();
        }
        if (tick == ATTACK_5_HIT_TICK) {
            // A 360° strike of radius 1.5, plus a second puddle burst at the new position.
            AreaAttack.attack(this, ATTACK_5_RANGE, 360.0D,
                    null,
                    this.scaledDamageValue(),
                    ATTACK_5_SHAKE_RADIUS, ATTACK_5_SHAKE_MAGNITUDE, true);
            this.spawnPuddleRing();
        }
        // Clears phasing before endAttack; endAttack then resets phase, leaving both flags idle.
        if (tick >= ATTACK_5_TOTAL_TICKS) {
            setPhasing(false);
            endAttack();
        }
    }

    /**
     * Tries seven heights, from two above the entity's block to four below; with a base of 64 it
     * checks y = 66 down to 60 and returns the first where the floor passes m_60804_ and the feet
     * and head blocks pass the emptiness test.
     */
    @Nullable
    private Vec3 findSafeSpot(double x, double z) {
        final int baseY = net.minecraft.util.Mth.m_14107_(m_20186_());
        for (int dy = 2; dy >= -4; dy--) {
            final int y = baseY + dy;
            final net.minecraft.core.BlockPos floor = new net.minecraft.core.BlockPos(net.minecraft.util.Mth.m_14107_(x),y - 1, net.minecraft.util.Mth.m_14107_(z));
            final net.minecraft.core.BlockPos feet  = new net.minecraft.core.BlockPos(net.minecraft.util.Mth.m_14107_(x),y,     net.minecraft.util.Mth.m_14107_(z));
            final net.minecraft.core.BlockPos head  = new net.minecraft.core.BlockPos(net.minecraft.util.Mth.m_14107_(x),y + 1, net.minecraft.util.Mth.m_14107_(z));
            final boolean groundOk = this.m_9236_().m_8055_(floor).m_60804_(this.m_9236_(), floor);
            final boolean feetOk   = this.m_9236_().m_8055_(feet).m_60812_(this.m_9236_(), feet).m_83281_();
            final boolean headOk   = this.m_9236_().m_8055_(head).m_60812_(this.m_9236_(), head).m_83281_();
            if (groundOk && feetOk && headOk) return new Vec3(x, y, z);
        }
        return null;
    }

    // Scatters puddle particles uniformly over a disc around the entity.
    private void spawnPuddleRing() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            final double radius = 1.6D;
            final int particleCount = 72;
            for (int i = 0; i < particleCount; i++) {
                double angle = this.m_217043_().m_188500_() * Math.PI * 2.0D;
                // Taking the square root of the random value spreads the points evenly by area:
                // half of the 72 land within 1.6/√2 ≈ 1.13 blocks. Drift is at most ±0.075 on x
                // and z, and they spawn 0.6 above the feet.
                double r = radius * Math.sqrt(this.m_217043_().m_188500_());
                double x = this.m_20185_() + Math.cos(angle) * r;
                double z = this.m_20189_() + Math.sin(angle) * r;
                double vx = (this.m_217043_().m_188500_() - 0.5D) * 0.15D;
                double vz = (this.m_217043_().m_188500_() - 0.5D) * 0.15D;
                serverLevel.m_8767_(ModParticles.VOID_PUDDLE.get(), x, this.m_20186_() + 0.6D, z, 1,
                        vx, 0.0D, vz, 0.0D);
            }
        }
    }


    /**
     * Fires once on each listed tick, five bombs in all, then on tick 40 resets the volley
     * cooldown to 200 and ends.
     */
    @Override
    protected void tickAttack4(int tick, @Nullable LivingEntity target) {
        for (int shootT : ATTACK_4_SHOOT_TICKS) {
            if (tick == shootT) {
                this.shootBomb(target);
                break;
            }
        }
        if (tick >= ATTACK_4_TOTAL_TICKS) {
            this.shootCooldown = SHOOT_INTERVAL_TICKS;
            this.endAttack();
        }
    }

    /**
     * Bombs spawn 0.5 ahead along lockedDir and 2.4 above the feet; the target is passed on even
     * when it is null.
     */
    private void shootBomb(@Nullable LivingEntity target) {
        Vec3 direction = this.lockedDir;
        Vec3 spawn = new Vec3(this.m_20185_() + direction.f_82479_ * ATTACK_4_FORWARD, this.m_20186_() + ATTACK_4_HEIGHT, this.m_20189_() + direction.f_82481_ * ATTACK_4_FORWARD);
        double pitchRad = Math.toRadians(-ATTACK_4_LAUNCH_PITCH);
        // The y of lockedDir is ignored; for a unit horizontal direction, tan(35°) ≈ 0.70 as y
        // gives a 35° climb.
        Vec3 vel = new Vec3(direction.f_82479_, Math.tan(pitchRad), direction.f_82481_);
        // Bomb damage is a third of damageValue times the bomb config factor; with an unmodified
        // 18 attack damage that is 6 times the factor.
        VoidBombEntity.spawnFromFailedSpawn(this.m_9236_(), spawn, vel, this, target, (float) (this.damageValue() / 3.0F * ModConfig.failedSpawnBomb()));
    }


    /**
     * The multiplier follows the current attack type, so each attack can be tuned in config
     * separately.
     */
    @Override protected double damageMultiplier() { return ModConfig.failedSpawnByAttackType(getAttackType()); }

    /**
     * Reads the live attack damage attribute, 18 unless modified.
     */
    @Override
    protected float damageValue() { return (float) this.m_21133_(Attributes.f_22281_); }

    private void playSmashSound(Vec3 center) {
        this.m_9236_().m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_,
                SoundEvents.f_11892_, this.m_5720_(), 2.0F, 1.0F);
    }

    /**
     * Uses the sound of the block 0.05 below the feet, played at that block's centre, and plays
     * nothing when m_60795_ is true for it.
     */
    private void playBlockBreakSoundBelow() {
        BlockPos pos = BlockPos.m_274561_(this.m_20185_(), this.m_20186_() - LAND_PROBE_DEPTH, this.m_20189_());
        BlockState state = this.m_9236_().m_8055_(pos);
        if (state.m_60795_()) return;
        this.m_9236_().m_6263_(null,
                pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                state.m_60827_().m_56775_(),
                this.m_5720_(), 1.0F, 1.0F);
    }

    /**
     * Counts f_20919_ up each call; the first call resets every attack and ring state so no
     * untouchable flag or ring survives death.
     */
    @Override
    protected void m_6153_() {
        f_20919_++;
        if (f_20919_ == 1) {
            setPhase(0);
            setPhasing(false);
            clearWarningRing();
            this.f_19804_.m_135381_(DATA_ATTACK_TYPE, ATTACK_NONE);
            this.f_19804_.m_135381_(DATA_ATTACK_TICK, 0);
            this.m_6710_(null);
            this.m_21573_().m_26573_();
        }
        // The exact-count test plus deathExploded makes the explosion happen once.
        if (f_20919_ == DEATH_TOTAL_TICKS && !deathExploded) {
            deathExploded = true;
            deathExplode();
        }
        // From count 34 on, it sends status byte 60 and removes the entity as KILLED.
        if (f_20919_ >= DEATH_TOTAL_TICKS) {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }


    /**
     * Guards deathExplode so it runs at most once.
     */
    private boolean deathExploded;

    /**
     * Hits within 6 blocks around the body for damageValue times the death config factor, with a
     * white-to-smash-color ball burst growing to 12 and an explosion sound.
     */
    private void deathExplode() {
        Vec3 center = this.m_20182_();
        float damage = (float) (this.damageValue() * DEATH_EXPLOSION_DAMAGE_RATIO * ModConfig.failedSpawnDeathExplosion());
        AreaAttack.attackFromCorpse(this, DEATH_EXPLOSION_RADIUS, 360.0D, center, damage, 0.0D, 0.0F, true, true);
        GlowBurstEntity.spawn(this.m_9236_(), center.f_82479_, center.f_82480_, center.f_82481_, GlowBurstEntity.KIND_BALL, 0xFFFFFF, SMASH_COLOR,
                0.0F, 12.0F, 1.0F, 12.0F, 10, 20);
        this.m_9236_().m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_,SoundEvents.f_11913_, this.m_5720_(), 4.0F, 1.0F);
    }


    @Override
    protected void stopAllAttackAnimations() {
        attack1AnimationState.m_216973_();
        attack3AnimationState.m_216973_();
        attack4AnimationState.m_216973_();
        attack5AnimationState.m_216973_();
    }

    /**
     * Public access to animationStateFor, so an unknown type also maps to attack 5's state.
     */
    public AnimationState attackAnimationState(int attackType) {
        return animationStateFor(attackType);
    }

    /**
     * Total length of the current attack; 0 when idle or unknown.
     */
    @Override
    public int attackTotalTicks() {
        return switch (this.getAttackType()) {
            case ATTACK_1 -> ATTACK_1_TOTAL_TICKS;
            case ATTACK_2 -> ATTACK_2_TOTAL_TICKS;
            case ATTACK_3 -> ATTACK_3_TOTAL_TICKS;
            case ATTACK_4 -> ATTACK_4_TOTAL_TICKS;
            case ATTACK_5 -> ATTACK_5_TOTAL_TICKS;
            default -> 0;
        };
    }

    /**
     * Any type other than 1 to 4, including 0, falls through to attack 5's state.
     */
    @Override
    protected net.minecraft.world.entity.AnimationState animationStateFor(int attackType) {
        return switch (attackType) {
            case ATTACK_1 -> attack1AnimationState;
            case ATTACK_2 -> attack2AnimationState;
            case ATTACK_3 -> attack3AnimationState;
            case ATTACK_4 -> attack4AnimationState;
            default        -> attack5AnimationState;
        };
    }

    @Override
    protected SoundEvent m_7975_(net.minecraft.world.damagesource.DamageSource source) { return SoundEvents.f_12386_; }

    @Override
    protected SoundEvent m_5592_() { return SoundEvents.f_12385_; }
}
