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
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import snow.unknown_continent.client.renderer.HeadTracking;
import snow.unknown_continent.common.combat.Allegiance;
import snow.unknown_continent.common.combat.MobDamage;
import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.common.entity.ai.RandomFlyGoal;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModSounds;

/**
 * A flying melee minion. On the server it chases its target in timed bursts, then plays a
 * fixed-length sweep attack. As a summoned minion it dies with its summoner and withers after a
 * set lifetime.
 */
public class VoidSpawnEntity extends Monster implements HeadTracking {
    private static final EntityDataAccessor<Integer> DATA_ATTACK_TICK = SynchedEntityData.m_135353_(VoidSpawnEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_FADED = SynchedEntityData.m_135353_(VoidSpawnEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IN_ATTACK = SynchedEntityData.m_135353_(VoidSpawnEntity.class, EntityDataSerializers.f_135035_);

    /** Base max health. */
    public static final double MAX_HEALTH               = 20.0D;
    public static final double ATTACK_DAMAGE            = 5.0D;
    public static final double KNOCKBACK_RESISTANCE     = 0.25D;

    /** Health restored when a melee hit lands. */
    public static final float HEAL_ON_HIT = 3.0F;

    /** XP granted on death. */
    public static final int EXPERIENCE_REWARD = 5;
    public static final float WIDTH = 0.75F;
    public static final float HEIGHT = 1.1875F;
    /** Distance to the target at which the chase switches into the melee attack. */
    public static final double ATTACK_RANGE = 1.8D;

    /** Point the chase aims at: {@code target y + this × target height}. */
    public static final double AIM_HEIGHT_RATIO = 0.4D;
    /** Server tick (of the 25-tick windup) at which the melee sweep lands damage. */
    public static final int ATTACK_HIT_TICK = 8;
    /** Server ticks the Void Spawn stays in the melee windup/strike before returning to chase. */
    public static final int ATTACK_TOTAL_TICKS = 25;
    /** Full melee-sweep arc (210°). */
    public static final double CONE_DEGREES = 210.0D;
    /** Half of {@link #CONE_DEGREES} — a target must sit within this angle of the Void Spawn's forward vector to be hit. */
    public static final double CONE_HALF_ANGLE = CONE_DEGREES / 2.0D;
    /** Melee sweep reach (horizontal distance). */
    public static final double CONE_RANGE = 2.0D;
    /** Ticks of the cycle spent accelerating up to {@link #CHASE_MAX_SPEED}. */
    public static final int CHASE_ACCEL_TICKS = 10;
    /** Ticks after the acceleration phase spent flying at {@link #CHASE_MAX_SPEED}. */
    public static final int CHASE_CRUISE_TICKS = 10;
    /** Ticks after the cruise phase where the Void Spawn only drifts and slows down. */
    public static final int CHASE_IDLE_TICKS = 30;
    /** One accelerate-cruise-idle cycle's length in ticks. */
    public static final int CHASE_CYCLE_TICKS = 50;
    /** Peak dash speed (blocks/tick) of the chase. */
    public static final double CHASE_MAX_SPEED = 0.28D;
    /** Fraction of velocity kept each idle tick, 0 = full stop, 1 = free. */
    public static final double CHASE_IDLE_DRAG = 0.5D;
    /** Server ticks before a summoned minion starts to wither. */
    public static final int MINION_LIFETIME_TICKS = 1200;
    public static final float MINION_WITHER_PERCENT_PER_SECOND = 20.0F;

    /**
     * Only set for minions; when it is null, tickMinion does nothing, so the mob neither withers
     * nor dies with a summoner.
     */
    @Nullable
    private UUID summonerUuid;
    private int minionAge;
    private int witherCooldown;

    /**
     * Spawns a non-faded Void Spawn minion recruited by {@code owner}.
     */
    public static void spawnMinion(final ServerLevel level, final double x, final double y, final double z,
                                   final LivingEntity owner) {
        spawnMinion(level, x, y, z, owner, false);
    }

    /**
     * Spawns a Void Spawn minion at the given position, bound to and recruited by {@code owner}.
     */
    public static void spawnMinion(final ServerLevel level, final double x, final double y, final double z,
                                   final LivingEntity owner, final boolean faded) {
        // Creation can return null, in which case nothing is spawned and the owner is not
        // recruited.
        final VoidSpawnEntity spawn = ModEntities.VOID_SPAWN.get().m_20615_(level);
        if (spawn == null) return;
        spawn.m_7678_(x, y, z, 0f, 0f);
        spawn.summonerUuid = owner.m_20148_();
        spawn.setFaded(faded);
        // Small upward push on spawn.
        spawn.m_20334_(0D, 0.6D, 0D);
        // Recruitment happens before the entity is added to the level, so it is already bound when
        // its first tick runs.
        Allegiance.recruit(owner, spawn);
        level.m_7967_(spawn);
    }

    public boolean isFaded() {
        return this.f_19804_.m_135370_(DATA_FADED);
    }

    public void setFaded(final boolean faded) {
        this.f_19804_.m_135381_(DATA_FADED, faded);
    }

    /** Server tick: dies when its summoner is missing or dead; after {@link #MINION_LIFETIME_TICKS} it loses {@link #MINION_WITHER_PERCENT_PER_SECOND} percent of its max health every 20 ticks. */
    private void tickMinion() {
        // Naturally spawned Void Spawn have no summoner and skip both lifetime and summoner
        // checks.
        if (this.summonerUuid == null) return;
        final LivingEntity summoner = (this.m_9236_() instanceof final ServerLevel sl)
                ? (sl.m_8791_(this.summonerUuid) instanceof final LivingEntity le ? le : null) : null;
        // The lookup is made by UUID every tick. A summoner that is unloaded, in another dimension
        // or not living counts as missing, and the minion kills itself at once.
        if (summoner == null || summoner.m_21224_()) {
            this.m_6469_(this.m_269291_().m_287172_(), Float.MAX_VALUE);
            return;
        }
        this.minionAge++;
        if (this.minionAge < MINION_LIFETIME_TICKS) return;
        // witherCooldown starts at 0 and is not saved, so the first wither hit lands on the very
        // tick the lifetime is reached (and again right after a reload). After that, hits come
        // every 20 ticks: 20% of max health per hit, so 20 max health dies in 5 hits.
        if (--this.witherCooldown > 0) return;
        this.witherCooldown = 20;
        final float dmg = this.m_21233_() * MINION_WITHER_PERCENT_PER_SECOND / 100.0F;
        this.m_6469_(this.m_269291_().m_269425_(), dmg);
    }

    @Override
    public void m_7380_(final CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Faded", this.isFaded());
        if (this.summonerUuid != null) {
            tag.m_128362_("Summoner", this.summonerUuid);
        }
        tag.m_128405_("MinionAge", this.minionAge);
    }

    @Override
    public void m_7378_(final CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Summoner")) {
            this.summonerUuid = tag.m_128342_("Summoner");
        }
        // The key check means older saves without the flag load as not faded.
        this.setFaded(tag.m_128441_("Faded") && tag.m_128471_("Faded"));
        // A missing MinionAge tag reads as 0, which restarts the lifetime.
        this.minionAge = tag.m_128451_("MinionAge");
    }
    /** Afterimage buffer drawn behind the mob. */
    public final List<VoidHijackerAfterimage> afterimages = new ArrayList<>();
    public int clientAfterimageTick = Integer.MIN_VALUE;
    public boolean clientHurtBurstDone;
    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState idle2AnimationState = new AnimationState();
    public final AnimationState attackAnimationState = new AnimationState();
    public final AnimationState hurtAnimationState = new AnimationState();

    private float bodyYawOffset;
    private float lastBodyYawPartialTick;
    private boolean bodyYawRenderReady;

    public VoidSpawnEntity(final EntityType<? extends VoidSpawnEntity> entityType, final Level level) {
        super(entityType, level);
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.m_20242_(true);
        this.m_21553_(false);

        this.f_21364_ = EXPERIENCE_REWARD;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, MAX_HEALTH)
                .m_22268_(Attributes.f_22281_, ATTACK_DAMAGE)
                .m_22268_(Attributes.f_22279_, 0.45D)
                .m_22268_(Attributes.f_22280_, 0.45D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22278_, KNOCKBACK_RESISTANCE);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_FADED, false);
        this.f_19804_.m_135372_(DATA_ATTACK_TICK, 0);
        this.f_19804_.m_135372_(DATA_IN_ATTACK, false);
    }

    @Override
    protected PathNavigation m_6037_(final Level level) {
        final FlyingPathNavigation nav = new FlyingPathNavigation(this, level);
        nav.m_26440_(false);
        nav.m_7008_(true);
        return nav;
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
        this.f_21345_.m_25352_(5, new RandomFlyGoal(this));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 16.0f));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public boolean isInAttack() {
        return this.f_19804_.m_135370_(DATA_IN_ATTACK);
    }

    public int getAttackTick() {
        return this.f_19804_.m_135370_(DATA_ATTACK_TICK);
    }

    public void startAttack() {
        this.f_19804_.m_135381_(DATA_IN_ATTACK, true);
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, 0);
    }

    private void endAttack() {
        this.f_19804_.m_135381_(DATA_IN_ATTACK, false);
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, 0);
    }
    @Override
    public void m_8119_() {
        super.m_8119_();
        // This call's result is unused.
        isInAttack();
        this.m_183634_();
        // All AI below is server-side; the client only reads the synced attack flag and tick.
        if (this.m_9236_().m_5776_()) return;
        if (this.m_21224_()) return;

        tickMinion();
        // tickMinion can deal lethal damage this tick, so the death check is repeated before any
        // attack or chase.
        if (this.m_21224_()) return;     // the minion may have just died

        if (this.isInAttack()) {
            tickAttack();
            return;
        }

        final LivingEntity target = this.m_5448_();
        if (target == null || !target.m_6084_()) return;

        // Distance here is measured centre to centre in 3D, while the hit later checks horizontal
        // range against CONE_RANGE. A target can start the attack and still be missed if it moves
        // away.
        if (this.m_20270_(target) <= ATTACK_RANGE) {
            this.startAttack();
            return;
        }

        tickChase(target);
    }

    /**
     * Flight-only chase in a 50-tick cycle: accelerate toward the target, cruise at full speed,
     * then drift with {@link #CHASE_IDLE_DRAG}. The Void Spawn always turns to face the target.
     */
    private void tickChase(final LivingEntity target) {
        final double dxh = target.m_20185_() - this.m_20185_();
        final double dzh = target.m_20189_() - this.m_20189_();
        // atan2(dz, dx) minus 90° converts to the game's yaw, where 0 faces +Z. Body, head and
        // entity yaw are set together so the sweep cone uses this facing.
        final float yaw = (float) (Mth.m_14136_(dzh, dxh) * (180D / Math.PI)) - 90.0F;
        this.m_146922_(yaw);
        this.f_20883_ = yaw;
        this.f_20885_ = yaw;
        final double dyAim = target.m_20186_() + target.m_20206_() * AIM_HEIGHT_RATIO - this.m_20188_();
        final double hDist = Math.sqrt(dxh * dxh + dzh * dzh);
        this.m_146926_((float) -(Mth.m_14136_(dyAim, hDist) * (180D / Math.PI)));
        // The phase comes from the entity's age, not from when the chase began, so a chase can
        // start mid-cycle. Phase 0 gives speed 0 and takes the drag branch, and phase 5 gives
        // 0.14.
        final int phase = this.f_19797_ % CHASE_CYCLE_TICKS;
        final double targetSpeed;
        if (phase < CHASE_ACCEL_TICKS) {
            targetSpeed = CHASE_MAX_SPEED * ((double) phase / (double) CHASE_ACCEL_TICKS);
        } else if (phase < CHASE_ACCEL_TICKS + CHASE_CRUISE_TICKS) {
            targetSpeed = CHASE_MAX_SPEED;
        } else {
            targetSpeed = 0.0D;
        }
        if (targetSpeed <= 0.0D) {
            final Vec3 curV = this.m_20184_();
            // Each idle tick halves the velocity, so after 30 idle ticks almost nothing remains.
            this.m_20334_(curV.f_82479_ * CHASE_IDLE_DRAG, curV.f_82480_ * CHASE_IDLE_DRAG, curV.f_82481_ * CHASE_IDLE_DRAG);
            return;
        }
        // Unlike the pitch, which aims from eye height, this vector aims from the feet.
        final Vec3 desired = new Vec3(
                target.m_20185_() - this.m_20185_(),
                (target.m_20186_() + target.m_20206_() * AIM_HEIGHT_RATIO) - this.m_20186_(),
                target.m_20189_() - this.m_20189_());
        // This avoids normalising a near-zero vector when the mob already sits on the aim point.
        if (desired.m_82556_() < 1.0E-6D) return;
        // Velocity is replaced outright, not added to, so knockback is overridden during the
        // accelerate and cruise phases.
        this.m_20256_(desired.m_82541_().m_82490_(targetSpeed));
    }

    /**
     * Windup + strike. On {@link #ATTACK_HIT_TICK} the melee sweep is performed; the attack ends
     * at {@link #ATTACK_TOTAL_TICKS}.
     */
    private void tickAttack() {
        final int next = this.getAttackTick() + 1;
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, next);

        // Damage is checked on exactly one tick; the sound plays even if the target has left.
        if (next == ATTACK_HIT_TICK) this.performHit();

        // endAttack resets the tick to 0, so the next attack starts cleanly from startAttack.
        if (next >= ATTACK_TOTAL_TICKS) this.endAttack();
    }

    /** Apply the melee sweep at the strike tick: range- and cone-gated, healing on a landed hit. */
    private void performHit() {
        if (this.m_21224_()) return;

        // Always play on the strike tick, hit or miss.
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20188_(), this.m_20189_(),
                ModSounds.VOID_HIJACKER_FANG_ATTACK.get(),
                this.m_5720_(), 1.0F, 1.0F);

        final LivingEntity target = this.m_5448_();
        if (target == null || !target.m_6084_()) return;

        final Vec3 toTarget = target.m_20182_().m_82546_(this.m_20182_());
        // The range test is horizontal only, so any height difference is ignored.
        if (toTarget.m_165924_() > CONE_RANGE) return;

        // Compare the horizontal facing with the horizontal direction to the target.
        final Vec3 front = this.m_20252_(1.0F);
        final Vec3 fHorz = new Vec3(front.f_82479_, 0.0D, front.f_82481_);
        final Vec3 eHorz = new Vec3(toTarget.f_82479_, 0.0D, toTarget.f_82481_);
        // If the mob is looking straight up or down, or the target is directly above or below, the
        // horizontal direction is undefined and the hit is skipped.
        if (fHorz.m_82556_() < 1.0E-6D || eHorz.m_82556_() < 1.0E-6D) return;
        final double cosBetween = fHorz.m_82541_().m_82526_(eHorz.m_82541_());
        // The cosine is clamped because rounding can push the dot product slightly past ±1, which
        // would make acos return NaN.
        final double angleBetween = Math.toDegrees(Math.acos(Mth.m_14008_(cosBetween, -1.0D, 1.0D)));
        // With a 105° half-angle, targets slightly behind the mob's side are still hit.
        if (angleBetween > CONE_HALF_ANGLE) return; // outside the sweep cone

        // Healing applies only when the damage call reports success.
        if (MobDamage.hit(this, target, ModConfig.voidSpawnMelee())) {
            this.m_5634_(HEAL_ON_HIT);                     // heal on a landed hit
        }
    }



    @Override
    public SpawnGroupData m_6518_(final ServerLevelAccessor level, final DifficultyInstance difficulty,
                                  final MobSpawnType spawnType, @Nullable final SpawnGroupData spawnGroupData,
                                  @Nullable final CompoundTag dataTag) {
        return super.m_6518_(level, difficulty, spawnType, spawnGroupData, dataTag);
    }

    @Override
    public boolean m_5545_(LevelAccessor level, MobSpawnType spawnType) {
        boolean isNaturalSpawn = spawnType == MobSpawnType.NATURAL ||
                spawnType == MobSpawnType.CHUNK_GENERATION ||
                spawnType == MobSpawnType.STRUCTURE;

        if (isNaturalSpawn) {
            int x = Math.abs(this.m_20183_().m_123341_());
            int z = Math.abs(this.m_20183_().m_123343_());
            // Natural, chunk-generation and structure spawns are refused within 900 blocks on both
            // the X and Z axes of the origin. Other spawn types skip this check.
            if (x <= 900 && z <= 900) {
                return false;
            }
        }

        return super.m_5545_(level, spawnType);
    }

    // --- HeadTracking ---
    @Override public float bodyYawOffset()                                { return this.bodyYawOffset; }
    @Override public void setBodyYawOffset(final float offset)            { this.bodyYawOffset = offset; }
    @Override public float lastBodyYawPartialTick()                       { return this.lastBodyYawPartialTick; }
    @Override public void setLastBodyYawPartialTick(final float partial)  { this.lastBodyYawPartialTick = partial; }
    @Override public boolean bodyYawRenderReady()                         { return this.bodyYawRenderReady; }
    @Override public void setBodyYawRenderReady(final boolean ready)      { this.bodyYawRenderReady = ready; }

    @Override
    protected SoundEvent m_7975_(final DamageSource damageSource) {
        return SoundEvents.f_11849_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11900_;
    }

}
