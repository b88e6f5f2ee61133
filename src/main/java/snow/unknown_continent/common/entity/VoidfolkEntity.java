/*
 * Defines a hostile humanoid mob that alternates two timed melee swings and, when its current
 * target strikes it from more than ten blocks away, vanishes and reappears in front of that
 * target. Attack type, attack tick and the two vanish flags live in synced entity data, so the
 * server's per-tick state machine in m_8119_ also drives the animation states on clients. Server
 * ticks follow a fixed order: an active teleport, then the m_21224_ check, then the vanished
 * check, then an attack in progress, then starting a new attack. Movement input is zeroed while
 * attacking or teleporting.
 */
package snow.unknown_continent.common.entity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import snow.unknown_continent.client.renderer.HeadTracking;
import snow.unknown_continent.common.combat.MobDamage;
import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.common.entity.ai.MoveToTargetGoal;
import snow.unknown_continent.registry.ModItems;
import snow.unknown_continent.registry.ModSounds;

/**
 * Implements HeadTracking only by storing the three values below and returning them unchanged;
 * this class never reads them itself.
 */
public class VoidfolkEntity extends Monster implements HeadTracking {
    private float bodyYawOffset;
    private float lastBodyYawPartialTick;
    private boolean bodyYawRenderReady;

    /**
     * Supplies a GroundPathNavigation bound to this entity and the given level.
     */
    @NotNull
    protected PathNavigation m_6037_(@NotNull Level level) {
        return new GroundPathNavigation(this, level);
    }

    @Override
    public float bodyYawOffset() {
        return this.bodyYawOffset;
    }

    @Override
    public void setBodyYawOffset(final float bodyYawOffset) {
        this.bodyYawOffset = bodyYawOffset;
    }

    @Override
    public float lastBodyYawPartialTick() {
        return this.lastBodyYawPartialTick;
    }

    @Override
    public void setLastBodyYawPartialTick(final float lastBodyYawPartialTick) {
        this.lastBodyYawPartialTick = lastBodyYawPartialTick;
    }

    @Override
    public boolean bodyYawRenderReady() {
        return this.bodyYawRenderReady;
    }

    @Override
    public void setBodyYawRenderReady(final boolean bodyYawRenderReady) {
        this.bodyYawRenderReady = bodyYawRenderReady;
    }

    public static final double MAX_HEALTH = 30.0;
    public static final double ATTACK_DAMAGE = 7.0;
    public static final float WIDTH = 0.8f;
    public static final float HEIGHT = 2.5f;
    public static final double FALL_SPEED_FACTOR = 0.75;
    public static final double ATTACK_RANGE = 2.0;
    public static final double KNOCKBACK_RESISTANCE = 0.4;
    public static final int EXPERIENCE_REWARD = 8;

    public static final int ATTACK_TOTAL_TICKS = 25;
    public static final int ATTACK_PARTICLE_FROM_TICK = 9;
    public static final int ATTACK_PARTICLE_TO_TICK = 12;
    public static final int ATTACK_HIT_TICK = 12;
    public static final double ATTACK_HIT_RANGE = 2.15;

    public static final double TELEPORT_MIN_DISTANCE = 10.0;
    public static final int TELEPORT_ARRIVE_TICK = 20;
    public static final double TELEPORT_FRONT_DISTANCE = 2.0;

    /**
     * The two attack states are started when the synced attack type becomes 1 or 2 and stopped
     * when it returns to 0, and the idle state is restarted whenever it is not running.
     */
    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState walkAnimationState = new AnimationState();
    public final AnimationState attack1AnimationState = new AnimationState();
    public final AnimationState attack2AnimationState = new AnimationState();
    public final AnimationState hurtAnimationState = new AnimationState();
    public final VoidHijackerTrail trail = new VoidHijackerTrail();
    public int clientTrailTick = Integer.MIN_VALUE;
    public final List<VoidHijackerAfterimage> afterimages = new ArrayList<>();
    public int clientAfterimageTick = Integer.MIN_VALUE;
    public boolean clientHurtBurstDone;
    public int clientParticleTick = -1;
    public Vec3[] clientParticlePoints;

    /**
     * Attack type is 0 when no attack is running, 1 for the first swing and 2 for the second; the
     * attack tick counts ticks since the swing started.
     */
    private static final EntityDataAccessor<Integer> DATA_ATTACK_TYPE =
        SynchedEntityData.m_135353_(VoidfolkEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_ATTACK_TICK =
        SynchedEntityData.m_135353_(VoidfolkEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_VANISHED =
        SynchedEntityData.m_135353_(VoidfolkEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_LAYERS_HIDDEN =
        SynchedEntityData.m_135353_(VoidfolkEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Remembers which swing ran last so shouldUseAttack1 can alternate them.
     */
    private boolean lastWasAttack1;
    /**
     * Zero means no teleport is running; from 1 it counts up each server tick until
     * TELEPORT_ARRIVE_TICK, then resets to 0.
     */
    private int teleportTick;
    public static final float VOID_SWORD_CHANCE = 0.25f;

    public boolean isVanished() {
        return this.f_19804_.m_135370_(DATA_VANISHED);
    }

    public void setVanished(final boolean vanished) {
        this.f_19804_.m_135381_(DATA_VANISHED, vanished);
    }

    public boolean areLayersHidden() {
        return this.f_19804_.m_135370_(DATA_LAYERS_HIDDEN);
    }

    public void setLayersHidden(final boolean layersHidden) {
        this.f_19804_.m_135381_(DATA_LAYERS_HIDDEN, layersHidden);
    }

    /**
     * Each of these five overrides returns false or does nothing while vanished and otherwise
     * defers to the superclass, so a vanished mob drops out of these checks until it reappears.
     */
    @Override
    public boolean m_5829_() {
        return !this.isVanished() && super.m_5829_();
    }

    @Override
    public boolean m_6094_() {
        return !this.isVanished() && super.m_6094_();
    }

    @Override
    public boolean m_6087_() {
        return !this.isVanished() && super.m_6087_();
    }

    @Override
    public void m_7334_(final Entity entity) {
        if (!this.isVanished()) {
            super.m_7334_(entity);
        }
    }

    @Override
    protected void m_6138_() {
        if (this.isVanished()) {
            return;
        }
        super.m_6138_();
    }

    public VoidfolkEntity(final EntityType<? extends VoidfolkEntity> entityType, final Level level) {
        super(entityType, level);
        // Sets f_21364_ to EXPERIENCE_REWARD, which is 8.
        this.f_21364_ = EXPERIENCE_REWARD;
    }

    /**
     * Registers the defaults for all four synced keys; reading a key that was never defined here
     * would fail, so any new key must also be added here.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ATTACK_TYPE, 0);
        this.f_19804_.m_135372_(DATA_ATTACK_TICK, 0);
        this.f_19804_.m_135372_(DATA_VANISHED, false);
        this.f_19804_.m_135372_(DATA_LAYERS_HIDDEN, false);
    }

    public int getAttackType() {
        return this.f_19804_.m_135370_(DATA_ATTACK_TYPE);
    }

    public int getAttackTick() {
        return this.f_19804_.m_135370_(DATA_ATTACK_TICK);
    }

    /**
     * Records the choice before writing the synced type, and resets the tick to 0 so the hit
     * timing in tickAttack always counts from this call.
     */
    public void startAttack(final boolean first) {
        this.rememberAttack(first);
        this.f_19804_.m_135381_(DATA_ATTACK_TYPE, first ? 1 : 2);
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, 0);
    }

    private void endAttack() {
        this.f_19804_.m_135381_(DATA_ATTACK_TYPE, 0);
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, 0);
    }

    @Override
    public void m_8119_() {
        // The animation handling runs on both sides before the client return, because clients see
        // the synced attack type and must start or stop their own animation states.
        super.m_8119_();
        final int attackType = this.getAttackType();
        if (attackType == 1) {
            if (!this.attack1AnimationState.m_216984_()) {
                this.attack1AnimationState.m_216977_(this.f_19797_);
            }
        } else if (attackType == 2) {
            if (!this.attack2AnimationState.m_216984_()) {
                this.attack2AnimationState.m_216977_(this.f_19797_);
            }
        } else {
            this.attack1AnimationState.m_216973_();
            this.attack2AnimationState.m_216973_();
        }
        if (!this.idleAnimationState.m_216984_()) {
            this.idleAnimationState.m_216977_(this.f_19797_);
        }
        if (this.m_9236_().m_5776_()) {
            return;
        }
        // An active teleport takes priority and returns early, so no attack advances or starts
        // until the mob has reappeared.
        if (this.teleportTick > 0) {
            this.tickTeleport();
            return;
        }
        if (this.m_21224_()) {
            return;
        }
        if (this.isVanished()) {
            return;
        }
        if (this.getAttackType() != 0) {
            this.tickAttack();
            return;
        }
        final LivingEntity target = this.m_5448_();
        // A new attack needs a target within reach and a true result from
        // m_21574_().m_148306_(target); the swing choice comes from shouldUseAttack1.
        if (this.isTargetInAttackRange(target) && this.m_21574_().m_148306_(target)) {
            this.startAttack(this.shouldUseAttack1());
        }
    }

    /**
     * Advances the synced tick by one per server tick; the hit lands on tick 12 and the attack
     * ends on tick 25, so each swing blocks the mob for 25 ticks.
     */
    private void tickAttack() {
        final int tick = this.getAttackTick() + 1;
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, tick);
        if (tick == ATTACK_HIT_TICK) {
            this.playHitSound();
            this.performHit();
        }
        if (tick >= ATTACK_TOTAL_TICKS) {
            this.endAttack();
        }
    }

    private void playHitSound() {
        this.m_9236_().m_6263_(
            null,
            this.m_20185_(),
            this.m_20186_(),
            this.m_20189_(),
            ModSounds.VOID_HIJACKER_HIT.get(),
            this.m_5720_(),
            1.0f,
            1.0f
        );
    }

    // Starts a teleport to the attacker when it hits from farther than TELEPORT_MIN_DISTANCE
    private void tryTeleport(final DamageSource source) {
        // Rejected on the client, during a running teleport, or once an attack has counted past
        // tick 0, so a swing that has started advancing is never cut short by a vanish.
        if (this.m_9236_().m_5776_() || this.teleportTick > 0 || this.getAttackTick() > 0) {
            return;
        }
        final LivingEntity target = this.m_5448_();
        if (target == null || source.m_7639_() != target) {
            return;
        }
        // Compares squared distances to avoid a square root: 10 squared is 100, so an attacker at
        // 10.5 blocks (110.25) triggers the teleport and one at 9 blocks (81) does not.
        if (this.m_20280_(target) <= TELEPORT_MIN_DISTANCE * TELEPORT_MIN_DISTANCE) {
            return;
        }
        // Setting the tick to 1 makes m_8119_ route every following server tick to tickTeleport.
        this.teleportTick = 1;
        this.setVanished(true);
        this.playVanishEffects();
    }

    private void tickTeleport() {
        this.teleportTick++;
        // The layers are hidden one tick after vanishing, on the first tickTeleport call.
        if (this.teleportTick == 2) {
            this.setLayersHidden(true);
        }
        // Starting at 1 and incrementing before this check, the mob stays vanished for 19 server
        // ticks before reaching tick 20.
        if (this.teleportTick < TELEPORT_ARRIVE_TICK) {
            return;
        }
        final LivingEntity target = this.m_5448_();
        if (target != null && target.m_6084_()) {
            // Offsets x and z by twice the target's m_20252_(1.0f) vector and keeps the target's
            // y; with a vector of (0.6, y, 0.8) the mob lands 1.2 blocks along x and 1.6 along z
            // from the target.
            final Vec3 front = target.m_20252_(1.0f);
            this.m_6021_(
                target.m_20185_() + front.f_82479_ * TELEPORT_FRONT_DISTANCE,
                target.m_20186_(),
                target.m_20189_() + front.f_82481_ * TELEPORT_FRONT_DISTANCE
            );
        }
        // Reappears even when the target is gone or fails m_6084_, staying where it vanished in
        // that case.
        this.setVanished(false);
        this.setLayersHidden(false);
        this.playAppearEffects();
        this.teleportTick = 0;
    }

    private void playVanishEffects() {
        // Only a ServerLevel can send these, so on any other level nothing plays.
        if (this.m_9236_() instanceof final ServerLevel serverLevel) {
            // Sends 48 particles centred half of m_20206_() above the feet, spread 0.4, 0.9 and
            // 0.4 with speed 0.6; playAppearEffects uses the same pattern with another particle
            // type.
            serverLevel.m_8767_(
                ParticleTypes.f_123760_,
                this.m_20185_(),
                this.m_20186_() + this.m_20206_() * 0.5,
                this.m_20189_(),
                48,
                0.4,
                0.9,
                0.4,
                0.6
            );
            serverLevel.m_6263_(
                null,
                this.m_20185_(),
                this.m_20186_(),
                this.m_20189_(),
                SoundEvents.f_11852_,
                this.m_5720_(),
                1.0f,
                1.0f
            );
        }
    }

    @Override
    public SpawnGroupData m_6518_(
        final ServerLevelAccessor level,
        final DifficultyInstance difficulty,
        final MobSpawnType spawnType,
        @Nullable final SpawnGroupData spawnGroupData,
        @Nullable final CompoundTag dataTag
    ) {
        final SpawnGroupData data = super.m_6518_(level, difficulty, spawnType, spawnGroupData, dataTag);
        // A 25 percent roll gives a main-hand item on spawn.
        if (this.m_217043_().m_188501_() < VOID_SWORD_CHANCE) {
            // A filled main hand makes shouldUseAttack1 return false on every call, so a mob given
            // this item only ever uses the second swing.
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.VOID_SWORD.get()));
        }
        return data;
    }

    private void playAppearEffects() {
        if (this.m_9236_() instanceof final ServerLevel serverLevel) {
            serverLevel.m_8767_(
                ParticleTypes.f_123789_,
                this.m_20185_(),
                this.m_20186_() + this.m_20206_() * 0.5,
                this.m_20189_(),
                48,
                0.4,
                0.9,
                0.4,
                0.6
            );
            // Same sound as the vanish but at pitch 1.2 instead of 1.0.
            serverLevel.m_6263_(
                null,
                this.m_20185_(),
                this.m_20186_(),
                this.m_20189_(),
                SoundEvents.f_11852_,
                this.m_5720_(),
                1.0f,
                1.2f
            );
        }
    }

    /**
     * Rechecks reach at the hit tick rather than trusting the check made when the swing began.
     */
    private void performHit() {
        if (this.m_21224_()) {
            return;
        }
        final LivingEntity target = this.m_5448_();
        if (target == null || !target.m_6084_()) {
            return;
        }
        final double dx = target.m_20185_() - this.m_20185_();
        final double dz = target.m_20189_() - this.m_20189_();
        // The hit reach of 2.15 is slightly larger than the 2.0 needed to start a swing, so a
        // target that steps back up to 0.15 blocks during the wind-up is still struck; squared,
        // the limit is 4.6225.
        if (dx * dx + dz * dz > ATTACK_HIT_RANGE * ATTACK_HIT_RANGE) {
            return;
        }
        if (Math.abs(target.m_20186_() - this.m_20186_()) > 2.0) {
            return;
        }
        // Damage itself comes from MobDamage.hit using the values from ModConfig.voidfolk().
        MobDamage.hit(this, target, ModConfig.voidfolk());
    }

    @Override
    public boolean m_6469_(final DamageSource source, final float amount) {
        final boolean result = super.m_6469_(source, amount);
        // Only damage the superclass accepts can trigger a teleport, so blocked or ignored hits
        // never make the mob vanish.
        if (result) {
            this.tryTeleport(source);
        }
        return result;
    }

    /**
     * Starts from Monster.m_33035_() and sets five attributes to MAX_HEALTH, ATTACK_DAMAGE, 0.24,
     * 32.0 and KNOCKBACK_RESISTANCE in that order.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, MAX_HEALTH)
            .m_22268_(Attributes.f_22281_, ATTACK_DAMAGE)
            .m_22268_(Attributes.f_22279_, 0.24)
            .m_22268_(Attributes.f_22277_, 32.0)
            .m_22268_(Attributes.f_22278_, KNOCKBACK_RESISTANCE);
    }

    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    public boolean m_21526_() {
        return false;
    }

    /**
     * Lower priority numbers come first: following the target at 1 comes ahead of strolling and
     * looking at players at 6; in the second selector, retaliation at 1 comes ahead of hunting the
     * nearest Player at 2.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MoveToTargetGoal(this, 1.0, false));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 16.0f));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_7023_(final Vec3 travelVector) {
        // No movement input while attacking or teleporting
        final Vec3 input =
            this.getAttackType() == 0 && this.teleportTick <= 0 ?
                travelVector :
                Vec3.f_82478_;
        // Slows falling after the normal move: a downward speed of -0.4 becomes -0.3, and because
        // the scaling applies on every call it compounds tick after tick.
        super.m_7023_(input);
        final Vec3 delta = this.m_20184_();
        if (delta.f_82480_ < 0.0) {
            this.m_20334_(delta.f_82479_, delta.f_82480_ * VoidfolkEntity.FALL_SPEED_FACTOR, delta.f_82481_);
        }
    }

    /**
     * Always returns false, whatever the fall distance.
     */
    public boolean m_142535_(final float fallDistance, final float damageMultiplier, final DamageSource damageSource) {
        return false;
    }

    public boolean shouldUseAttack1() {
        // If either hand stack fails m_41619_, the first swing is never chosen; otherwise the
        // swings alternate, so empty-handed mobs go 1, 2, 1, 2 starting from the first.
        if (!this.m_21205_().m_41619_() || !this.m_21206_().m_41619_()) {
            return false;
        }
        return !this.lastWasAttack1;
    }

    public void rememberAttack(final boolean first) {
        this.lastWasAttack1 = first;
    }

    public boolean isTargetInAttackRange(final LivingEntity target) {
        if (target == null || !target.m_6084_()) {
            return false;
        }
        // Reach is a horizontal circle of radius 2.0 (squared 4.0) plus a vertical band of 2.0
        // blocks either way, so a target on a ledge 3 blocks higher is out of reach even when
        // directly adjacent.
        final double dx = target.m_20185_() - this.m_20185_();
        final double dz = target.m_20189_() - this.m_20189_();
        return dx * dx + dz * dz <= ATTACK_RANGE * ATTACK_RANGE &&
            Math.abs(target.m_20186_() - this.m_20186_()) <= 2.0;
    }

    @Override
    public boolean m_6779_(final LivingEntity target) {
        // Only players can pass this check, which matches the Player-only target goal above.
        return target instanceof Player && super.m_6779_(target);
    }

    protected boolean m_8028_() {
        return true;
    }

    @Override
    public boolean m_5545_(final LevelAccessor level, final MobSpawnType reason) {
        // These three reasons count as generated spawns, which additionally require the block
        // below to be Blocks.f_50259_; other reasons skip that block check.
        final boolean generated =
            reason == MobSpawnType.STRUCTURE ||
            reason == MobSpawnType.NATURAL ||
            reason == MobSpawnType.CHUNK_GENERATION;
        if (generated && !level.m_8055_(this.m_20183_().m_7495_()).m_60713_(Blocks.f_50259_)) {
            return false;
        }
        if (!level.m_5776_()) {
            // The more of its kind nearby, the less likely another one spawns
            final AABB aabb = this.m_20191_().m_82400_(16.0);
            // Counts entities of the same type in the bounding box grown by 16 in every direction,
            // excluding this one.
            final int sameTypeCount =
                this.m_9236_().m_6443_(Entity.class, aabb, e -> e.m_6095_() == this.m_6095_() && e != this).size();
            // With 3 or more neighbours the spawn is refused; with 2 it passes only 25 percent of
            // the time, with 1 it passes 50 percent, and with none there is no extra roll.
            if (sameTypeCount >= 3) {
                return false;
            }
            if (sameTypeCount == 2) {
                if (this.m_217043_().m_188501_() < 0.75f) {
                    return false;
                }
            } else if (sameTypeCount == 1) {
                if (this.m_217043_().m_188501_() < 0.5f) {
                    return false;
                }
            }
        }
        return super.m_5545_(level, reason);
    }

    /**
     * Both sound overrides return fixed vanilla sound events, regardless of the damage source.
     */
    protected SoundEvent m_7975_(final DamageSource damageSource) {
        return SoundEvents.f_11849_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_11900_;
    }
}
