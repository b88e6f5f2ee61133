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
import net.minecraft.world.entity.EntityType;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import snow.unknown_continent.client.renderer.HeadTracking;
import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.common.entity.ai.MoveToTargetGoal;
import snow.unknown_continent.common.entity.ai.StrafeMoveControl;
import snow.unknown_continent.common.network.ModelPointPacket;

/**
 * A ranged void caster. It closes in on its player target, then strafes at range, and every cast
 * interval plays one of two alternating spell animations that releases a single
 * {@link VoidBombEntity} from its hand.
 */
public class VoidWizardEntity extends Monster implements HeadTracking {
    /**
     * Render-side head-tracking state, held for HeadTracking and only read or written through its
     * accessors.
     */
    private float bodyYawOffset;
    private float lastBodyYawPartialTick;
    private boolean bodyYawRenderReady;

    public static final double MAX_HEALTH = 40.0;
    public static final double ARMOR = 6.0;
    public static final double ATTACK_DAMAGE = 6.0;
    public static final double MOVEMENT_SPEED = 0.23;
    public static final float WIDTH = 0.8f;
    public static final float HEIGHT = 2.3f;
    public static final double FALL_SPEED_FACTOR = 0.75;
    public static final double KNOCKBACK_RESISTANCE = 0.2;
    public static final int EXPERIENCE_REWARD = 8;

    /* --- attack type ids ---------------------------------------- */
    public static final int ATTACK_1 = 1;
    /**
     * 0 means idle; any other value in DATA_ATTACK_TYPE marks a cast in progress.
     */
    public static final int ATTACK_2 = 2;
    public static final int ATTACK_NONE = 0;
    /** Total attack duration in ticks. */
    public static final int ATTACK_TOTAL_TICKS = 36;
    /** Tick within the attack at which the bomb leaves the hand. */
    public static final int BOMB_RELEASE_TICK = 19;
    /** Ticks between the end of one cast and the start of the next. */
    public static final int CAST_INTERVAL_TICKS = 80;
    /* --- behaviour tuning --------------------------------------- */
    /** Inside this distance the mob stops advancing and only strafes. */
    public static final double KEEP_DISTANCE = 8.0;
    /** Beyond this distance the mob paths straight towards the target. */
    public static final double APPROACH_DISTANCE = 12.0;
    /** Inside this distance, with line of sight, the mob backs away. */
    public static final double RETREAT_DISTANCE = 3.5;
    /**
     * Forward and side speeds are scaled by the unit direction values worked out in tickMovement.
     */
    public static final float STRAFE_SIDE_SPEED = 0.45F;
    public static final float STRAFE_FORWARD_SPEED = 0.45F;
    public static final int STRAFE_DIRECTION_MIN_TICKS = 15;
    public static final int STRAFE_DIRECTION_MAX_TICKS = 45;
    public static final double HAND_PARTICLE_SPREAD = 0.15;
    public static final int HAND_PARTICLE_MIN = 1;
    public static final int HAND_PARTICLE_MAX = 3;

    @Override
    public float bodyYawOffset() {
        return this.bodyYawOffset;
    }

    @Override
    public void setBodyYawOffset(float yawOffset) {
        this.bodyYawOffset = yawOffset;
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
    public void setBodyYawRenderReady(boolean renderReady) {
        this.bodyYawRenderReady = renderReady;
    }

    private static final EntityDataAccessor<Integer> DATA_ATTACK_TYPE = SynchedEntityData
            .m_135353_(VoidWizardEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_ATTACK_TICK = SynchedEntityData
            .m_135353_(VoidWizardEntity.class, EntityDataSerializers.f_135028_);

    // --- animation states ----------------------------------------
    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState hurtAnimationState = new AnimationState();
    public final AnimationState attack1AnimationState = new AnimationState();
    public final AnimationState attack2AnimationState = new AnimationState();

    // --- client-side cast effects ---------------------------------
    public int clientHandParticleTick = Integer.MIN_VALUE;
    public final List<VoidHijackerAfterimage> afterimages = new ArrayList<>();
    public int clientAfterimageTick = Integer.MIN_VALUE;
    public boolean clientHurtBurstDone;

    // Attack type the animation states were last switched to.
    private int lastAnimatedAttackType = ATTACK_NONE;
    // Whether the last cast was ATTACK_1; casts alternate between the two types.
    private boolean lastWasAttack1;

    /** Ticks remaining until the next cast starts while a target is held. */
    private int castCooldown;

    // --- strafe control state ------------------------------------
    private int strafeDirectionTicks;
    private boolean strafeClockwise;

    // --- hand point reported by a client for the current cast -----
    private double handPointX;
    private double handPointY;
    private double handPointZ;

    /* --- constructor -------------------------------------------- */
    public VoidWizardEntity(EntityType<? extends VoidWizardEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = EXPERIENCE_REWARD;
        // The first cast waits a full interval after spawn.
        this.castCooldown = CAST_INTERVAL_TICKS;
        this.f_21342_ = new StrafeMoveControl(this);
        // Kept as a typed reference so tickMovement can call skipNextTick without casting.
        this.strafeMoveControl = (StrafeMoveControl) this.f_21342_;
    }

    /* --- navigation override ----------------------------------- */
    @NotNull
    @Override
    protected PathNavigation m_6037_(@NotNull Level level) {
        return new GroundPathNavigation(this, level);
    }

    /* --- data sync ---------------------------------------------- */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ATTACK_TYPE, ATTACK_NONE);
        this.f_19804_.m_135372_(DATA_ATTACK_TICK, 0);
    }

    public int getAttackType() {
        return this.f_19804_.m_135370_(DATA_ATTACK_TYPE);
    }

    public int getAttackTick() {
        return this.f_19804_.m_135370_(DATA_ATTACK_TICK);
    }

    public boolean isInAttack() {
        return this.getAttackType() != ATTACK_NONE;
    }

    /**
     * Starts the given attack: turns towards the live target, remembers the type for
     * alternation, resets the attack tick and stops path following.
     */
    public void startAttack(int attackType) {
        LivingEntity target = this.m_5448_();
        if (target != null && target.m_6084_()) {
            this.faceTarget(target);
        }
        // Recorded here, so a forced startAttack also moves the alternation on.
        this.lastWasAttack1 = (attackType == ATTACK_1);
        this.f_19804_.m_135381_(DATA_ATTACK_TYPE, attackType);
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, 0);
        // Path following stops so the caster stands still during the cast; faceTarget keeps it
        // turned toward the target.
        this.m_21573_().m_26573_();
    }

    private void endAttack() {
        this.f_19804_.m_135381_(DATA_ATTACK_TYPE, ATTACK_NONE);
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, 0);
    }

    /**
     * Server-side attack runtime — advances the attack tick, releases the bomb and ends the
     * attack when the animation is over.
     */
    private void tickAttack() {
        int tick = this.getAttackTick() + 1;
        // The attack tick is synced, so clients can match the cast to its animation.
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, tick);

        // --- bomb release -------------------------------------------------
        if (tick == BOMB_RELEASE_TICK) {
            releaseBomb();
        }

        // --- clear at end of animation -----------------------------------
        if (tick >= ATTACK_TOTAL_TICKS) {
            endAttack();
        }
    }

    /** Spawns one {@link VoidBombEntity} from the hand, aimed at the target's eyes. */
    private void releaseBomb() {
        LivingEntity target = this.m_5448_();
        // A fresh client-reported hand point wins over the estimated hand position.
        Vec3 spawnAt = !handPointExpired() ? new Vec3(this.handPointX, this.handPointY, this.handPointZ)
                : this.handPosition(this.getAttackType() == ATTACK_2);
        Vec3 direction;
        if (target != null && target.m_6084_()) {
            direction = target.m_146892_().m_82546_(spawnAt);
        } else {
            direction = this.m_20252_(1.0F);
        }
        // A direction that is almost zero, such as a target's eyes sitting at the hand, falls back
        // to the look vector.
        if (direction.m_82556_() < 1.0E-6) {
            direction = this.m_20252_(1.0F);
        }
        VoidBombEntity.spawn(m_9236_(), spawnAt, direction, this, target, (float) (this.m_21133_(Attributes.f_22281_) * ModConfig.voidWizardBomb()));
        // A reported point is used for a single bomb only.
        this.handPointTick = Integer.MIN_VALUE;
        // The cooldown is reset at release, but it counts down only after the attack ends, because
        // tick returns early while a cast is in progress.
        this.castCooldown = CAST_INTERVAL_TICKS;
    }

    private int handPointTick = Integer.MIN_VALUE;
    public static final int HAND_POINT_LIFETIME_TICKS = 5;
    /** Farthest a reported hand point may be from the mob, in blocks. */
    public static final double HAND_POINT_MAX_DISTANCE = 8.0;
    /* --- hand offset from the eye-level origin ------------------ */
    /** Sideways offset of the hand from the body center. */
    public static final double HAND_SIDE_OFFSET = 0.45;
    /** Vertical offset of the hand from eye height. */
    public static final double HAND_HEIGHT_OFFSET = 0.0;
    private final StrafeMoveControl strafeMoveControl;

    private boolean handPointExpired() {
        // Points older than 5 ticks are ignored.
        return handPointTick == Integer.MIN_VALUE || this.f_19797_ - handPointTick > HAND_POINT_LIFETIME_TICKS;
    }

    /**
     * Accepts a hand position reported by a client for a wizard that is mid-cast, provided it
     * lies within {@link #HAND_POINT_MAX_DISTANCE} of the mob.
     */
    public static void acceptHandPoint(ServerPlayer sender, ModelPointPacket packet) {
        if (sender.m_9236_().m_6815_(packet.entityId()) instanceof VoidWizardEntity wizard) {
            // A point is taken only during a real cast and no farther than 8 blocks from the
            // wizard; the squared distances are compared, giving 64.
            if (!wizard.isInAttack()) {
                return;
            }
            int type = wizard.getAttackType();
            if (type != ATTACK_1 && type != ATTACK_2) {
                return;
            }
            if (!(wizard.m_20275_(packet.x(), packet.y(), packet.z()) <= HAND_POINT_MAX_DISTANCE * HAND_POINT_MAX_DISTANCE)) {
                return;
            }
            wizard.handPointX = packet.x();
            wizard.handPointY = packet.y();
            wizard.handPointZ = packet.z();
            wizard.handPointTick = wizard.f_19797_;
        }
    }

    /**
     * Estimated hand position: eye height, offset sideways from the body's facing to the right
     * or left.
     */
    public Vec3 handPosition(boolean right) {
        // Uses the body yaw, not the head yaw. At yaw 0 the right hand sits at +x 0.45.
        double yawRad = Math.toRadians(this.f_20883_);
        double side = right ? 1 : -1;
        double sidePx = Math.cos(yawRad) * side;
        double sidePz = -Math.sin(yawRad) * side;
        return new Vec3(
                this.m_20185_() + sidePx * HAND_SIDE_OFFSET,
                this.m_20188_() + HAND_HEIGHT_OFFSET,
                this.m_20189_() + sidePz * HAND_SIDE_OFFSET);
    }

    /** Snaps yaw, pitch, head and body rotation towards the target's middle. */
    public void faceTarget(LivingEntity target) {
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        // atan2(dz, dx) in degrees, minus 90, gives Minecraft's yaw, which treats +z as 0.
        float rot = (float) (Mth.m_14136_(dz, dx)
                * (180D / Math.PI))
                - 90F;
        // The pitch aims at the target's vertical middle, measured from the wizard's eyes.
        double dy = target.m_20186_() + target.m_20206_() * 0.5 - this.m_20188_();
        double horiz = Math.sqrt(dx * dx + dz * dz);
        float pitch = (float) -(Mth.m_14136_(dy, horiz)
                * (180D / Math.PI));
        this.m_146922_(rot);
        this.m_146926_(pitch);
        this.f_20883_ = rot;
        this.f_20885_ = rot;
    }

    /* --- tick --------------------------------------------------- */
    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs on both sides so clients can start their animations from the synced attack type.
        this.tickAnimationStates();
        if (this.m_9236_().m_5776_()) {
            return;
        }
        if (this.m_21224_()) {
            return;
        }
        // During a cast the wizard does not move or count down its cooldown, and it faces the
        // target every tick.
        if (this.isInAttack()) {
            this.tickAttack();
            LivingEntity attackTarget = this.m_5448_();
            if (attackTarget != null && attackTarget.m_6084_()) {
                this.faceTarget(attackTarget);
            }
            return;
        }
        LivingEntity target = this.m_5448_();
        if (target != null && target.m_6084_()) {
            this.tickMovement(target);
            if (--this.castCooldown <= 0) {
                this.startAttack(this.lastWasAttack1 ? ATTACK_2 : ATTACK_1);
            }
            return;
        }
        // With no live target the cooldown refills, so the first cast always comes a full interval
        // after a target is acquired.
        this.castCooldown = CAST_INTERVAL_TICKS;
    }

    private void tickAnimationStates() {
        int type = this.getAttackType();
        // Animations restart only when the type changes, so a steady value does not start them
        // again every tick.
        if (type != this.lastAnimatedAttackType) {
            this.lastAnimatedAttackType = type;
            this.attack1AnimationState.m_216973_();
            this.attack2AnimationState.m_216973_();
            if (type != ATTACK_NONE) {
                (type == ATTACK_1 ? this.attack1AnimationState : this.attack2AnimationState).m_216977_(this.f_19797_);
            }
        }
        if (!this.idleAnimationState.m_216984_()) {
            this.idleAnimationState.m_216977_(this.f_19797_);
        }
    }

    /**
     * Paths towards a far target; closer in, drops the path and strafes, backing off when the
     * target is very close and visible.
     */
    private void tickMovement(LivingEntity target) {
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // Beyond 12 blocks it uses pathfinding with the strafe inputs cleared; at 12 or closer it
        // steers by hand.
        if (horizontal > APPROACH_DISTANCE) {
            this.m_21573_().m_5624_(target, 1.0);
            this.m_21563_().m_24960_(target, 30.0F, 30.0F);
            this.m_21564_(0.0F);
            this.m_21570_(0.0F);
            return;
        }
        this.m_21573_().m_26573_();
        this.m_21563_().m_24960_(target, 30.0F, 30.0F);
        // The next tick of the custom move control is skipped so that the strafe inputs set here
        // are not overwritten.
        this.strafeMoveControl.skipNextTick();
        if (--this.strafeDirectionTicks <= 0) {
            // A new strafe direction is drawn every 15 to 45 ticks, both ends included.
            this.strafeDirectionTicks = STRAFE_DIRECTION_MIN_TICKS
                    + this.m_217043_().m_188503_(STRAFE_DIRECTION_MAX_TICKS - STRAFE_DIRECTION_MIN_TICKS + 1);
            this.strafeClockwise = this.m_217043_().m_188499_();
        }
        this.m_7910_((float) this.m_21133_(Attributes.f_22279_));
        boolean canSee = this.m_21574_().m_148306_(target);
        boolean retreat = horizontal < RETREAT_DISTANCE && canSee;
        boolean closeEnough = horizontal <= KEEP_DISTANCE;
        if (horizontal > 0.0001) {
            double forward;
            if (retreat) {
                forward = -1.0;
            } else if (closeEnough) {
                forward = 0.0;
            } else {
                forward = 1.0;
            }
            double side = this.strafeClockwise ? 1.0 : -1.0;
            // Forward runs towards the target and side across it; the inputs are turned by the
            // mob's yaw when it moves, so both are taken into its own frame first.
            double yaw = Math.toRadians(this.m_146908_());
            double ahead = (dz * Math.cos(yaw) - dx * Math.sin(yaw)) / horizontal;
            double across = (dx * Math.cos(yaw) + dz * Math.sin(yaw)) / horizontal;
            this.m_21564_(STRAFE_FORWARD_SPEED * (float) (forward * ahead - side * across));
            this.m_21570_(STRAFE_SIDE_SPEED * (float) (forward * across + side * ahead));
        } else {
            this.m_21564_(0.0F);
            this.m_21570_(STRAFE_SIDE_SPEED * (this.strafeClockwise ? 1.0F : -1.0F));
        }
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
            @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag dataTag) {
        return super.m_6518_(level, difficulty, spawnType, spawnGroupData, dataTag);
    }

    /* --- attrs + sounds ----------------------------------------- */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, MAX_HEALTH)
                .m_22268_(Attributes.f_22284_, ARMOR)
                .m_22268_(Attributes.f_22281_, ATTACK_DAMAGE)
                .m_22268_(Attributes.f_22279_, MOVEMENT_SPEED)
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22278_, KNOCKBACK_RESISTANCE);
    }

    @Override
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
        // The goal stops at KEEP_DISTANCE, which sits inside the hand-steered range that
        // tickMovement uses.
        this.f_21345_.m_25352_(1, new MoveToTargetGoal(this, 1.0, false).stopAt(KEEP_DISTANCE));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // Takes no fall damage.
        return false;
    }

    // Targets players only.
    @Override
    public boolean m_6779_(LivingEntity target) {
        return target instanceof Player && super.m_6779_(target);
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
