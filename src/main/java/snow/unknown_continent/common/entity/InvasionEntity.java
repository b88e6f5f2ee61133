/*
 * Drives a mini-boss mob whose m_8119_ override picks one of four attacks once the m_5776_ check
 * has passed, then hands each tick to tickAttack until endAttack. The choice depends on edge
 * distance to the target, an m_21574_ check and per-attack cooldowns kept as absolute tick
 * deadlines. Attack 1 is a frontal area strike, attack 2 a block-clipped laser whose endpoints sit
 * in six synced floats that laserOrigin and laserEnd read back, attack 3 a run of bullet volleys,
 * and attack 4 summons faded mobs named in the config. Attacks 2 and 3 fire from a model point
 * that players report through acceptMuzzlePoint, with a computed fallback when it is stale.
 * Summoned mobs are kept in summonedMinions, get the boss's target only while it attacks, and are
 * disposed of through killSummonedMinions in the m_6667_ override; an m_6153_ override plays a
 * fixed-length death sequence.
 */
package snow.unknown_continent.common.entity;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import snow.unknown_continent.common.combat.AreaAttack;
import snow.unknown_continent.common.combat.FadedStrike;
import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.common.entity.ai.MoveToTargetGoal;
import snow.unknown_continent.common.network.ModNetwork;
import snow.unknown_continent.common.network.ModelPointPacket;
import snow.unknown_continent.registry.ModParticles;
import snow.unknown_continent.registry.ModSounds;

/**
 * Attack type constants such as ATTACK_1, DATA_ATTACK_TYPE and the attack tick are inherited; this
 * class supplies per-attack timing, damage, cooldowns and animation states through its overrides.
 */
public class InvasionEntity extends MiniBossEntity {

    public static final float WIDTH = 0.9F;
    public static final float HEIGHT = 3.0F;

    public final AnimationState idle2AnimationState = new AnimationState();
    public final AnimationState attack1AnimationState = new AnimationState();
    public final AnimationState attack2AnimationState = new AnimationState();
    public final AnimationState attack3AnimationState = new AnimationState();
    public final AnimationState attack4AnimationState = new AnimationState();
    public final AnimationState attack5AnimationState = new AnimationState();

    public static final double ATTACK_1_RANGE = 1.8;
    public static final double ATTACK_1_FORWARD = 0.0;
    public static final double ATTACK_1_DAMAGE_RADIUS = 2.5;
    public static final double ATTACK_1_REACH = 2.5;
    public static final double ATTACK_1_TRIGGER_RANGE = 2.2;

    public static final double ATTACK_MAX_RANGE = 16.0;
    public static final int ATTACK_2_COOLDOWN_TICKS = 100;
    public static final int ATTACK_3_COOLDOWN_TICKS = 300;
    public static final int SUMMON_COOLDOWN_TICKS = 700;

    /**
     * beginFullyOutOfCombat runs after the two field assignments, so the entity starts outside
     * combat.
     */
    public InvasionEntity(EntityType<? extends MiniBossEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 100;
        this.f_19811_ = true;
        beginFullyOutOfCombat();
    }

    /**
     * Returns false only while attack 4 is in progress, and true for every other attack type,
     * including none.
     */
    @Override
    public boolean m_213824_() {
        return this.getAttackType() != ATTACK_4;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 175.0)
                .m_22268_(Attributes.f_22281_, 14.0)
                .m_22268_(Attributes.f_22279_, 0.24)
                .m_22268_(Attributes.f_22277_, 40.0)
                .m_22268_(Attributes.f_22284_, 8.0)
                .m_22268_(Attributes.f_22282_, 1.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    /**
     * MoveToTargetGoal at priority 1 outranks the stroll at 2, so chasing wins when both could
     * run; the only target goal added here is HurtByTargetGoal.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MoveToTargetGoal(this,
                1.2, false).stopAt(1.0));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        RandomStrollGoal stroll = new RandomStrollGoal(this, 1.0);
        stroll.m_25746_(120);
        this.f_21345_.m_25352_(2, stroll);
    }


    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }


    /**
     * Only structure, natural and chunk-generation spawns get the extra checks below; other
     * reasons, such as MOB_SUMMONED, go straight to the super check.
     */
    @Override
    public boolean m_5545_(LevelAccessor level, MobSpawnType reason) {
        boolean generated = reason == MobSpawnType.STRUCTURE
                || reason == MobSpawnType.NATURAL
                || reason == MobSpawnType.CHUNK_GENERATION;
        // Generated spawns need Blocks.f_50259_ directly beneath the spawn position, or they are
        // refused.
        if (generated && !level.m_8055_(m_20183_().m_7495_()).m_60713_(Blocks.f_50259_)) {
            return false;
        }
        boolean natural = reason == MobSpawnType.NATURAL
                || reason == MobSpawnType.CHUNK_GENERATION;
        if (natural) {
            // Half of the natural candidates are dropped here: a random float below 0.5 returns
            // false.
            if (this.m_217043_().m_188501_() < 0.5F) {
                return false;
            }
            if (level instanceof ServerLevel serverLevel) {
                // The query box is 3.0E7 on each axis, so it is not limited to the neighbourhood;
                // any other InvasionEntity it finds cancels the spawn.
                AABB bounds = AABB.m_165882_(this.m_20182_(), 3.0E7,
                        3.0E7, 3.0E7);
                List<InvasionEntity> others = serverLevel.m_6443_(
                        InvasionEntity.class, bounds, other -> other != this);
                if (!others.isEmpty()) {
                    return false;
                }
            }
        }
        return super.m_5545_(level, reason);
    }

    @Override
    protected @NotNull PathNavigation m_6037_(@NotNull Level worldIn) {
        return new GroundPathNavigation(this, worldIn);
    }


    @Override
    public boolean m_6779_(LivingEntity target) {
        // Targets that VoidBruteEntity.noFriendlyFire flags are refused before the inherited rule
        // is consulted.
        if (VoidBruteEntity.noFriendlyFire(this, target)) {
            return false;
        }
        return super.m_6779_(target);
    }


    @Override
    public void m_8119_() {
        super.m_8119_();
        // Animation states advance before the m_5776_ branch, so they tick on both sides of it;
        // all attack logic below runs only past that check.
        tickAnimationStates();
        if (m_9236_().m_5776_()) {
            return;
        }

        LivingEntity target = m_5448_();

        // While m_21224_ holds, the target is cleared and only the aim lock is applied, so no new
        // attack can start.
        if (m_21224_()) {
            m_6710_(null);
            applyAimLock();
            return;
        }

        // An attack in progress owns the tick: it advances, minions receive the current target,
        // movement input is blocked and the aim stays locked, and nothing new is chosen until
        // endAttack.
        if (isInAttack()) {
            tickAttack(target);
            syncMinionTargets(target);
            blockMovementInput();
            applyAimLock();
            return;
        }

        // Between attacks minions are handed null, and the summon cooldown may be shortened.
        syncMinionTargets(null);
        tickSummonCooldownSpeedup();

        // A null target, or one failing m_6084_, leaves the boss idle this tick.
        if (target != null && target.m_6084_()) {
            double distance = edgeDistanceTo(target);
            // Within 2.2 blocks of edge distance attack 1 starts; within 16 and passing m_148306_,
            // summon beats attack 3, which beats attack 2; farther away, or failing that check,
            // only a ready summon starts. Example: target 10 blocks away and passing, summon
            // cooling, attack 3 ready, gives attack 3. With nothing ready, nothing starts.
            if (distance <= ATTACK_1_TRIGGER_RANGE) {
                startAttack(ATTACK_1, true, true);
            } else if (distance <= ATTACK_MAX_RANGE && this.m_21574_().m_148306_(target)) {
                if (isSummonReady()) {
                    startAttack(ATTACK_4, true, true);
                } else if (isAttack3Ready()) {
                    startAttack(ATTACK_3, true, true);
                } else if (isAttack2Ready()) {
                    startAttack(ATTACK_2, true, true);
                }
            } else if (isSummonReady()) {
                startAttack(ATTACK_4, true, true);
            }
        }
    }


    /**
     * Absolute deadlines compared against f_19797_; Integer.MIN_VALUE makes each attack ready from
     * the first tick, and tickSummonCooldownSpeedup reads it as "no summon yet".
     */
    private int attack2ReadyTick = Integer.MIN_VALUE;
    private int attack3ReadyTick = Integer.MIN_VALUE;
    private int summonReadyTick = Integer.MIN_VALUE;

    public static final int ATTACK_1_TOTAL_TICKS = 32;
    public static final int ATTACK_2_TOTAL_TICKS = 47;
    public static final int ATTACK_3_TOTAL_TICKS = 61;
    public static final int ATTACK_4_TOTAL_TICKS = 50;
    public static final int LASER_TOTAL_TICKS = 85;
    public static final int LASER_START_TICK = 30;
    public static final int LASER_FULL_TICK = 34;
    public static final int LASER_SHRINK_TICK = 55;
    public static final int LASER_END_TICK = 60;
    public static final int LASER_DAMAGE_FIRST_TICK = 35;
    public static final int LASER_DAMAGE_LAST_TICK = 55;
    public static final int LASER_DAMAGE_INTERVAL = 5;
    public static final double LASER_LENGTH = 14.0;
    public static final double SUMMON_TRIGGER_RANGE = 13.0;
    public static final double LASER_MAX_WIDTH = 0.85;
    public static final double LASER_WIDTH = 0.55;

    public static final double LASER_WIDTH_JITTER = 0.10;
    public static final double LASER_HIT_PADDING = 0.5;
    public static final double LASER_IMPACT_SPREAD = 0.23;
    public static final int LASER_PARTICLE_MIN_PER_TICK = 1;
    public static final int LASER_PARTICLE_MAX_PER_TICK = 3;
    public static final double LASER_PARTICLE_UP_SPEED = 0.25;
    public static final double LASER_PARTICLE_SPREAD = 0.08;
    public static final int LASER_IMPACT_STAR_MIN = 2;
    public static final int LASER_IMPACT_STAR_MAX = 3;

    /**
     * Ready once f_19797_ reaches the stored deadline; the initial Integer.MIN_VALUE is reached at
     * once.
     */
    public boolean isAttack2Ready() {
        return this.f_19797_ >= this.attack2ReadyTick;
    }

    public boolean isAttack3Ready() {
        return this.f_19797_ >= this.attack3ReadyTick;
    }

    public boolean isSummonReady() {
        return this.f_19797_ >= this.summonReadyTick;
    }

    /**
     * Cooldowns start when an attack finishes, not when it starts. Example: attack 3 finishing at
     * tick 1000 makes it ready again at 1300 and also pushes attack 2 to 1100, so attack 2 cannot
     * follow straight after. Attack 1 sets no cooldown.
     */
    @Override
    protected void onAttackFinished(int finished) {
        super.onAttackFinished(finished);
        switch (finished) {
            case ATTACK_2 -> this.attack2ReadyTick = this.f_19797_ + ATTACK_2_COOLDOWN_TICKS;
            case ATTACK_3 -> {
                this.attack3ReadyTick = this.f_19797_ + ATTACK_3_COOLDOWN_TICKS;
                this.attack2ReadyTick = this.f_19797_ + ATTACK_2_COOLDOWN_TICKS;
            }
            case ATTACK_4 -> this.summonReadyTick = this.f_19797_ + SUMMON_COOLDOWN_TICKS;
            default -> {}
        }
    }

    @Override
    public int attackTotalTicks() {
        return switch (getAttackType()) {
            case ATTACK_1 -> ATTACK_1_TOTAL_TICKS;
            // ATTACK_2_LASER_TOTAL_TICKS is 22 + 8 + 17 = 47, the same value as the
            // ATTACK_2_TOTAL_TICKS that tickAttack2 ends on; unknown types give 0.
            case ATTACK_2 -> ATTACK_2_LASER_TOTAL_TICKS;
            case ATTACK_3 -> ATTACK_3_TOTAL_TICKS;
            case ATTACK_4 -> ATTACK_4_TOTAL_TICKS;
            default -> 0;
        };
    }

    @Override
    protected void stopAllAttackAnimations() {
        this.attack1AnimationState.m_216973_();
        this.attack2AnimationState.m_216973_();
        this.attack3AnimationState.m_216973_();
        this.attack4AnimationState.m_216973_();
        this.attack5AnimationState.m_216973_();
    }


    public static final double LASER_DAMAGE_RATIO = 0.5 / 0.9375;
    public static final String MODEL_POINT_PART = "bone2";

    public static final double LASER_ORIGIN_FORWARD = 1.6;
    public static final double LASER_ORIGIN_DROP = 0.2;
    public static final double LASER_AIM_HEIGHT_FACTOR = 0.5;
    public int clientLaserParticleTick = Integer.MIN_VALUE;
    public int clientLaserImpactTick = Integer.MIN_VALUE;

    public int summonCooldownRemaining() {
        return Math.max(0, this.summonReadyTick - this.f_19797_);
    }
    public int clientModelPointTick = Integer.MIN_VALUE;

    /**
     * Six synced floats carry the attack 2 beam: computeAttack2Ray writes origin and tip,
     * clearAttack2Laser collapses them to a single point, and laserOrigin and laserEnd read them
     * back as floats cast from the server's doubles.
     */
    private static final EntityDataAccessor<Float> DATA_LASER_ORIGIN_X =
            SynchedEntityData.m_135353_(InvasionEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_LASER_ORIGIN_Y =
            SynchedEntityData.m_135353_(InvasionEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_LASER_ORIGIN_Z =
            SynchedEntityData.m_135353_(InvasionEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_LASER_END_X =
            SynchedEntityData.m_135353_(InvasionEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_LASER_END_Y =
            SynchedEntityData.m_135353_(InvasionEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_LASER_END_Z =
            SynchedEntityData.m_135353_(InvasionEntity.class, EntityDataSerializers.f_135029_);

    private double modelPointX;
    private double modelPointY;
    private double modelPointZ;
    private int modelPointTick = Integer.MIN_VALUE;
    public Vec3 laserRenderOrigin;

    public static final int ATTACK_4_SUMMON_TICK = 15;
    public static final double ATTACK_4_SPAWN_MIN_RADIUS = 2.0;
    public static final double ATTACK_4_SPAWN_MAX_RADIUS = 6.0;
    public static final double ATTACK_4_PARTICLE_JITTER = 0.15;
    public static final float ATTACK_4_LASER_WIDTH = 0.45F;
    public static final int ATTACK_4_PARTICLE_COUNT = 1;
    public static final double ATTACK_4_PARTICLE_Y_OFFSET = 0.02;

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_LASER_ORIGIN_X, 0.0F);
        this.f_19804_.m_135372_(DATA_LASER_ORIGIN_Y, 0.0F);
        this.f_19804_.m_135372_(DATA_LASER_ORIGIN_Z, 0.0F);
        this.f_19804_.m_135372_(DATA_LASER_END_X, 0.0F);
        this.f_19804_.m_135372_(DATA_LASER_END_Y, 0.0F);
        this.f_19804_.m_135372_(DATA_LASER_END_Z, 0.0F);
    }

    /**
     * Returns whatever computeAttack2Ray or clearAttack2Laser wrote last; all three parts read 0
     * until the first write.
     */
    public Vec3 laserOrigin() {
        return new Vec3(
                this.f_19804_.m_135370_(DATA_LASER_ORIGIN_X),
                this.f_19804_.m_135370_(DATA_LASER_ORIGIN_Y),
                this.f_19804_.m_135370_(DATA_LASER_ORIGIN_Z));
    }

    public Vec3 laserEnd() {
        return new Vec3(
                this.f_19804_.m_135370_(DATA_LASER_END_X),
                this.f_19804_.m_135370_(DATA_LASER_END_Y),
                this.f_19804_.m_135370_(DATA_LASER_END_Z));
    }


    @Override
    protected void tickAttack4(int tick, @Nullable LivingEntity target) {
        // The summon runs once, on tick 15, and the attack ends on tick 50 whether or not anything
        // was summoned.
        if (tick == ATTACK_4_SUMMON_TICK) {
            summonFadedMinions();
        }
        if (tick >= ATTACK_4_TOTAL_TICKS) {
            endAttack();
        }
    }

    private void summonFadedMinions() {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        // The elite list is used once m_21223_ drops below half of m_21233_; for example, 80
        // against 175 picks the elite list.
        boolean elite = m_21223_() < m_21233_() * 0.5F;
        List<EntityType<?>> types = resolveSummonTypes(elite);
        // An empty resolved list logs a warning and returns before the sound and the target sync.
        if (types.isEmpty()) {
            LOGGER.warn("[invasion] attack 4: no valid mob types in invasionSummon.{}, nothing summoned",
                    elite ? "elite_mob" : "mob");
            return;
        }
        int count = ModConfig.invasionSummonCount();
        // Entries failing m_6084_ are pruned before new ones are added, so the list does not
        // collect dead minions.
        this.summonedMinions.removeIf(m -> !m.m_6084_());
        for (int i = 0; i < count; i++) {
            // Spawn points are spread evenly around the boss and jittered. With a count of 4, the
            // base angles are 0, 90, 180 and 270 degrees, each shifted by up to 0.5 radians, at a
            // radius between 2 and 6 blocks. A count of 0 or less runs no iterations.
            double angle = (Math.PI * 2 / count) * i + this.f_19796_.m_188500_() * 0.5;
            double radius = ATTACK_4_SPAWN_MIN_RADIUS
                    + this.f_19796_.m_188500_() * (ATTACK_4_SPAWN_MAX_RADIUS - ATTACK_4_SPAWN_MIN_RADIUS);
            double x = m_20185_() + Math.cos(angle) * radius;
            double z = m_20189_() + Math.sin(angle) * radius;
            // The Y comes from groundHeightAt, so minions stand on a surface near the boss's
            // height instead of at its exact Y.
            double y = groundHeightAt(x, z);

            // The type is picked uniformly from the resolved list, so a name listed twice in the
            // config is twice as likely.
            EntityType<?> type = types.get(this.f_19796_.m_188503_(types.size()));
            Mob minion = spawnFaded(type, serverLevel, x, y, z);
            // Particles and the visual-only beam appear only where spawnFaded produced a Mob.
            if (minion != null) {
                this.summonedMinions.add(minion);
                SimpleParticleType summonCenter = ModParticles.SUMMON_PARTICLE.get();
                for (int n = 0; n < ATTACK_4_PARTICLE_COUNT; n++) {
                    serverLevel.m_8767_(
                            summonCenter,
                            x + (this.f_19796_.m_188500_() - 0.5) * ATTACK_4_PARTICLE_JITTER,
                            y + ATTACK_4_PARTICLE_Y_OFFSET,
                            z + (this.f_19796_.m_188500_() - 0.5) * ATTACK_4_PARTICLE_JITTER,
                            1, 0, 0, 0, 0);
                }
                VoidBeamEntity.spawnVisualOnly(serverLevel, x, y, z, this,
                        ATTACK_4_LASER_WIDTH);
            }
        }
        // The sound plays once per summon at the boss's position, even if every spawn returned
        // null.
        m_9236_().m_6263_(null, m_20185_(), m_20188_(), m_20189_(),
                ModSounds.INVASION_SUMMON.get(), m_5720_(), 1.5F, 1.0F);
        // New minions receive the boss's current target at once, instead of waiting for the next
        // tick.
        syncMinionTargets(m_5448_());
    }

    /**
     * Returns null without adding anything to the level when the type does not create a Mob.
     * Position, random yaw and m_6518_ with MOB_SUMMONED come first, then
     * InvasionFadedMob.makeFaded; m_7967_ adds the minion last, so it enters the level already
     * faded.
     */
    @Nullable
    private Mob spawnFaded(EntityType<?> type, ServerLevel level, double x, double y, double z) {
        Entity spawned = type.m_20615_(level);
        if (!(spawned instanceof Mob minion)) {
            return null;
        }
        minion.m_7678_(x, y, z, this.f_19796_.m_188501_() * 360.0F, 0.0f);
        minion.m_6518_(level, level.m_6436_(minion.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
        InvasionFadedMob.makeFaded(minion, this);
        level.m_7967_(minion);
        return minion;
    }

    /**
     * Scans six heights, from two above to three below the boss's floored Y, top down. It returns
     * the first where the block below fails the m_83281_ shape test and the block itself passes
     * it; a boss at Y 64.7 checks 66 down to 61. With no match, the boss's own Y is used.
     */
    private double groundHeightAt(double x, double z) {
        int baseY = Mth.m_14107_(m_20186_());
        for (int dy = 2; dy >= -3; dy--) {
            BlockPos pos = BlockPos.m_274561_(x, baseY + dy, z);
            BlockPos below = pos.m_7495_();
            if (!m_9236_().m_8055_(below).m_60812_(m_9236_(), below).m_83281_()
                    && m_9236_().m_8055_(pos).m_60812_(m_9236_(), pos).m_83281_()) {
                return pos.m_123342_();
            }
        }
        return m_20186_();
    }

    /**
     * Config names that do not parse, are missing from the entity registry or map to null are
     * logged and skipped; the rest keep their order and duplicates.
     */
    private static List<EntityType<?>> resolveSummonTypes(boolean elite) {
        List<EntityType<?>> result = new ArrayList<>();
        for (String name : ModConfig.invasionSummonMobs(elite)) {
            ResourceLocation id = ResourceLocation.m_135820_(name);
            if (id == null) {
                LOGGER.warn("[invasion] attack 4: '{}' is not a valid resource location, skipped", name);
                continue;
            }
            if (!ForgeRegistries.ENTITY_TYPES.containsKey(id)) {
                LOGGER.warn("[invasion] attack 4: unknown entity type '{}', skipped", name);
                continue;
            }
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
            if (type == null) {
                LOGGER.warn("[invasion] attack 4: entity type '{}' vanished from the registry, skipped", name);
                continue;
            }
            result.add(type);
        }
        return result;
    }

    /**
     * Minions this boss spawned; each reader prunes entries failing m_6084_, and m_6667_ empties
     * the list.
     */
    private final List<Mob> summonedMinions = new ArrayList<>();

    private boolean hasLivingMinion() {
        this.summonedMinions.removeIf(m -> !m.m_6084_());
        return !this.summonedMinions.isEmpty();
    }

    /**
     * While the summon cools down and no summoned minion is alive, summonReadyTick moves one tick
     * closer on each call, on top of f_19797_ advancing, so the wait shrinks twice as fast.
     * Example: 700 ticks left with every minion dead becomes ready after 350. It is called only
     * from the between-attacks branch of m_8119_.
     */
    private void tickSummonCooldownSpeedup() {
        if (this.summonReadyTick == Integer.MIN_VALUE) {
            return;
        }
        if (this.f_19797_ >= this.summonReadyTick) {
            return;
        }
        // A single living minion pauses the speedup, leaving only the normal countdown.
        if (hasLivingMinion()) {
            return;
        }
        this.summonReadyTick--;
    }

    /**
     * Each living minion gets the given target through m_6710_. It gets null instead when the
     * target is null, fails m_6084_, or is an ally per InvasionFadedEvents.isAllyOfFaded.
     */
    private void syncMinionTargets(@Nullable LivingEntity target) {
        this.summonedMinions.removeIf(m -> !m.m_6084_());
        for (Mob minion : this.summonedMinions) {
            if (target != null && target.m_6084_() && !InvasionFadedEvents.isAllyOfFaded(minion, target)) {
                minion.m_6710_(target);
            } else {
                minion.m_6710_(null);
            }
        }
    }

    /**
     * Calls m_6074_ only on minions still passing m_6084_, then drops every reference, including
     * dead ones.
     */
    private void killSummonedMinions() {
        for (Mob minion : this.summonedMinions) {
            if (minion.m_6084_()) {
                minion.m_6074_();
            }
        }
        this.summonedMinions.clear();
    }

    @Override
    public void m_6667_(DamageSource cause) {
        // Minions are disposed of before the inherited m_6667_ handling runs.
        killSummonedMinions();
        super.m_6667_(cause);
    }


    private static final Logger LOGGER = LogUtils.getLogger();
    public static final int LASER_AIM_TICKS = 15;
    public static final float LASER_AIM_SCATTER_DEGREES = 4.0f;

    private static final double MODEL_POINT_MAX_DISTANCE = 16.0;

    public static final double ATTACK_1_DAMAGE_ANGLE = 120.0;
    public static final double ATTACK_1_SHAKE_RADIUS = 7.0;
    public static final double ATTACK_1_SHOCK_SCALE = 3.75;
    public static final double ATTACK_1_DUST_SCALE = ATTACK_1_SHOCK_SCALE * 2.0;
    public static final double ATTACK_1_KNOCKBACK = 1.5;

    public static final int ATTACK_2_FIRE_TICK = 22;
    public static final double ATTACK_2_LASER_LENGTH = 32.0;
    public static final double ATTACK_2_LASER_WIDTH = 0.45;
    public static final int ATTACK_2_FADE_TICKS = 8;
    public static final int ATTACK_2_LASER_TOTAL_TICKS = ATTACK_2_FIRE_TICK + ATTACK_2_FADE_TICKS + 17;

    public static final double ATTACK_3_FORWARD = 2.2;
    public static final double ATTACK_3_DAMAGE_RADIUS = 2.2;
    public static final double ATTACK_3_SHAKE_RADIUS = 10.0;
    public static final double ATTACK_3_SHOCK_SCALE = 3.3000000000000003;
    public static final double ATTACK_3_DUST_SCALE = ATTACK_3_SHOCK_SCALE * 2.0;
    public static final int ATTACK_3_FIRE_TICK = 20;
    public static final int ATTACK_3_BULLET_COUNT_DEFAULT = 2;
    public static final double ATTACK_3_MUZZLE_FORWARD = 1.2;
    public static final double ATTACK_3_MUZZLE_HEIGHT = 0.2;
    public static final float ATTACK_3_BULLET_DAMAGE_RATIO = 0.4f;

    /**
     * Built from lockedYaw and lockedPitch rather than the live rotation, so the beam follows the
     * aim lock applied during attacks.
     */
    public Vec3 laserDirection() {
        return directionFromAngles(this.lockedYaw, this.lockedPitch);
    }

    /**
     * Yaw 0 with pitch 0 gives (0, 0, 1), and yaw 90 gives (-1, 0, 0). Positive pitch points down,
     * with pitch 90 giving (0, -1, 0). The result has unit length for any angles.
     */
    private static Vec3 directionFromAngles(double yawDeg, double pitchDeg) {
        double yaw = Math.toRadians(yawDeg);
        double pitch = Math.toRadians(pitchDeg);
        double horiz = Math.cos(pitch);
        return new Vec3(-Math.sin(yaw) * horiz, -Math.sin(pitch), Math.cos(yaw) * horiz);
    }

    private static float pitchOf(Vec3 direction) {
        double horiz = Math.sqrt(direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_);
        // 57.29577951308232 converts radians to degrees; the sign flip matches
        // directionFromAngles, where positive pitch means a downward y.
        return (float) -(Mth.m_14136_(direction.f_82480_, horiz) * 57.29577951308232);
    }

    /**
     * Projects p onto the segment from a to b and clamps the parameter to 0..1, so points beyond
     * either end measure to that end. Example: a (0,0,0), b (10,0,0) and p (12,3,0) give t 1.2,
     * clamped to 1, and a distance of √13 ≈ 3.61.
     */
    private static double distanceToSegment(Vec3 p, Vec3 a, Vec3 b) {
        Vec3 ab = b.m_82546_(a);
        double len2 = ab.m_82556_();
        // A segment with squared length under 1.0e-8 is treated as the single point a, which
        // avoids dividing by a near-zero length.
        if (len2 < 1.0e-8) {
            return p.m_82554_(a);
        }
        double t = Mth.m_14008_(p.m_82546_(a).m_82526_(ab) / len2, 0.0, 1.0);
        return p.m_82554_(a.m_82549_(ab.m_82490_(t)));
    }

    /**
     * Takes client-reported model points, but only during attack 2 or attack 3. The point must lie
     * within 16 blocks of the entity, since 256 is 16 squared.
     */
    public static void acceptMuzzlePoint(ServerPlayer sender,
                                         ModelPointPacket packet) {
        if (!(sender.m_9236_().m_6815_(packet.entityId()) instanceof InvasionEntity invasion)) {
            return;
        }
        int type = invasion.getAttackType();
        if (type != ATTACK_2 && type != ATTACK_3) {
            return;
        }
        // Written as a negated <= so that NaN coordinates, for which every comparison is false,
        // are rejected as well.
        if (!(invasion.m_20275_(packet.x(), packet.y(), packet.z()) <= 256.0)) {
            return;
        }
        invasion.modelPointX = packet.x();
        invasion.modelPointY = packet.y();
        invasion.modelPointZ = packet.z();
        // The receive tick lets modelPoint expire the point later.
        invasion.modelPointTick = invasion.f_19797_;
    }

    @Nullable
    public Vec3 modelPoint() {
        // A point older than 2 ticks yields null: received at tick 100, it is still used at 102
        // but not at 103. Callers then fall back to computed origins.
        if (this.f_19797_ - this.modelPointTick > 2) {
            return null;
        }
        return sanitizeModelPoint(new Vec3(this.modelPointX, this.modelPointY, this.modelPointZ));
    }

    @Nullable
    private Vec3 sanitizeModelPoint(Vec3 point) {
        // Rejects points near (0,0,0), which is what the coordinate fields hold before any packet
        // has been accepted.
        if (point.m_82556_() < 1.0e-6) {
            return null;
        }
        // Re-checks the 16-block limit at read time, since the boss may have moved after the
        // packet arrived.
        if (m_20275_(point.f_82479_, point.f_82480_, point.f_82481_) > MODEL_POINT_MAX_DISTANCE * MODEL_POINT_MAX_DISTANCE) {
            return null;
        }
        return point;
    }

    /**
     * The multiplier is looked up by the current attack type, so each attack is tuned separately
     * in the config.
     */
    @Override
    protected double damageMultiplier() {
        return ModConfig.invasionByAttackType(getAttackType());
    }

    private double laserDamageMultiplier() {
        return ModConfig.voidStoneGolemLaser();
    }

    /**
     * The sound plays on tick 12 and the hit lands one tick later, on 13, with a 2.5-block radius,
     * a 120-degree arc and knockback 1.5; the attack ends on tick 32.
     */
    @Override
    protected void tickAttack1(int tick, @Nullable LivingEntity target) {
        if (tick == 12) {
            Vec3 center = frontPoint(ATTACK_1_FORWARD);
            m_9236_().m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_,
                    ModSounds.VOID_HIJACKER_HIT.get(), m_5720_(), 1.0F, 1.0F);
        }
        if (tick == 13) {
            frontPoint(ATTACK_1_FORWARD);
            AreaAttack.attack(this, ATTACK_1_DAMAGE_RADIUS, ATTACK_1_DAMAGE_ANGLE, null, scaledDamageValue(),
                    0.0, 0.0F, false, true, ATTACK_1_KNOCKBACK);
        }
        if (tick >= ATTACK_1_TOTAL_TICKS) {
            endAttack();
        }
    }

    @Override
    protected void tickAttack2(int tick, @Nullable LivingEntity target) {
        // Damage and sound happen only on fire tick 22.
        if (tick == ATTACK_2_FIRE_TICK) {
            // snap the body to the head direction before firing
            this.f_20883_ = this.f_20885_;
            this.f_19859_ = this.f_20885_;
            LaserRay ray = computeAttack2Ray();
            damageAlongAttack2Laser(ray);
            playAttack2LaserSound();
        } else if (tick > ATTACK_2_FIRE_TICK && tick <= ATTACK_2_FIRE_TICK + ATTACK_2_FADE_TICKS) {
            // For ticks 23 to 30 the ray is recomputed without damage, so the synced beam keeps
            // tracking the locked aim and any block in its path while it fades.
            computeAttack2Ray();
        }
        // Ends on tick 47 and collapses the synced beam first, so clients stop drawing it.
        if (tick >= ATTACK_2_TOTAL_TICKS) {
            clearAttack2Laser();
            endAttack();
        }
    }

    private void correctAttack2Pitch(LivingEntity target) {
        aimAt(target);
    }

    /**
     * Width shrinks linearly from 0.45 at tick 22 to 0 at tick 30; tick 26 gives an age of 4 and
     * 0.45 × 0.5 = 0.225. Before tick 22 or after tick 30 it is 0.
     */
    public double attack2LaserWidth(float partialTick) {
        double age = getAttackTick() - ATTACK_2_FIRE_TICK;
        if (age < 0.0 || age > ATTACK_2_FADE_TICKS) {
            return 0.0;
        }
        return ATTACK_2_LASER_WIDTH * (1.0 - age / ATTACK_2_FADE_TICKS);
    }

    @Override
    @Nullable
    public Vec3 attackFireOrigin() {
        return modelPoint();
    }

    @Override
    public double aimHeightFactor() {
        return LASER_AIM_HEIGHT_FACTOR;
    }

    private record LaserRay(Vec3 start, Vec3 end) {}

    /**
     * Prefers the client-reported model point. Without one, the beam starts 0.2 below m_20188_ and
     * 1.6 blocks along the laser direction. The ray is 32 blocks long, stops at block colliders
     * and passes through fluids.
     */
    private LaserRay computeAttack2Ray() {
        Vec3 origin = modelPoint();
        boolean fromModelPoint = origin != null;
        if (origin == null) {
            origin = new Vec3(m_20185_(), m_20188_() - LASER_ORIGIN_DROP, m_20189_())
                    .m_82549_(laserDirection().m_82490_(LASER_ORIGIN_FORWARD));
        }
        Vec3 direction = laserDirection();
        Vec3 maxEnd = origin.m_82549_(direction.m_82490_(ATTACK_2_LASER_LENGTH));
        BlockHitResult hit = m_9236_().m_45547_(
                new ClipContext(origin, maxEnd, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        // the beam stops at the first block it hits
        Vec3 tip = hit.m_6662_() == HitResult.Type.MISS ? maxEnd : hit.m_82450_();
        // Both endpoints are written into the synced floats on every call; clients render from
        // these.
        this.f_19804_.m_135381_(DATA_LASER_ORIGIN_X, (float) origin.f_82479_);
        this.f_19804_.m_135381_(DATA_LASER_ORIGIN_Y, (float) origin.f_82480_);
        this.f_19804_.m_135381_(DATA_LASER_ORIGIN_Z, (float) origin.f_82481_);
        this.f_19804_.m_135381_(DATA_LASER_END_X, (float) tip.f_82479_);
        this.f_19804_.m_135381_(DATA_LASER_END_Y, (float) tip.f_82480_);
        this.f_19804_.m_135381_(DATA_LASER_END_Z, (float) tip.f_82481_);
        return new LaserRay(origin, tip);
    }

    /**
     * Candidates come from the beam's bounding box widened by 0.725, and each is then tested
     * against the segment itself. Every hit deals half of scaledDamageValue.
     */
    private void damageAlongAttack2Laser(LaserRay ray) {
        Vec3 start = ray.start();
        Vec3 end = ray.end();
        double radius = 0.725;
        AABB box = new AABB(start, end).m_82400_(radius);
        float damage = scaledDamageValue() * 0.5F;
        for (LivingEntity victim : m_9236_().m_45976_(LivingEntity.class, box)) {
            // Skips the boss itself, entities failing m_6084_, and anyone noFriendlyFire protects.
            if (victim == this || !victim.m_6084_() || VoidBruteEntity.noFriendlyFire(this, victim)) {
                continue;
            }
            double halfWidth = victim.m_20205_() * 0.5;
            // closest of feet, middle and upper body to the beam
            double laserDistance = Math.min(distanceToSegment(victim.m_20182_(), start, end),
                    Math.min(distanceToSegment(victim.m_20182_().m_82520_(0.0, victim.m_20206_() * 0.5, 0.0), start, end),
                            distanceToSegment(victim.m_20182_().m_82520_(0.0, victim.m_20206_() * 0.85, 0.0), start, end)));
            // The limit is the beam radius plus half the victim's width: a victim 0.6 wide is hit
            // when one of its three sample points lies within 0.725 + 0.3 = 1.025 of the beam.
            if (laserDistance > radius + halfWidth) {
                continue;
            }
            victim.f_19802_ = 0;
            boolean hurt = victim.m_6469_(m_269291_().m_269104_(this, this), damage);
            // Called whether or not m_6469_ reported a hit; the particle, by contrast, needs a
            // successful hurt and a ServerLevel.
            FadedStrike.breakShieldIfFaded(this, victim);
            if (hurt && m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123813_, victim.m_20185_(),
                        victim.m_20186_() + victim.m_20206_() * 0.5, victim.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
            }
        }
    }

    private void playAttack2LaserSound() {
        m_9236_().m_6263_(null, m_20185_(), m_20188_(), m_20189_(),
                ModSounds.LASER_SHOOT.get(), m_5720_(), 1.6F, 1.0F);
    }

    /**
     * Sets origin and end to the same point at m_20188_ height, a zero-length beam, instead of
     * leaving the last ray in place.
     */
    private void clearAttack2Laser() {
        float x = (float) m_20185_();
        float y = (float) m_20188_();
        float z = (float) m_20189_();
        this.f_19804_.m_135381_(DATA_LASER_ORIGIN_X, x);
        this.f_19804_.m_135381_(DATA_LASER_ORIGIN_Y, y);
        this.f_19804_.m_135381_(DATA_LASER_ORIGIN_Z, z);
        this.f_19804_.m_135381_(DATA_LASER_END_X, x);
        this.f_19804_.m_135381_(DATA_LASER_END_Y, y);
        this.f_19804_.m_135381_(DATA_LASER_END_Z, z);
    }

    @Override
    protected void tickAttack3(int tick, @Nullable LivingEntity target) {
        // Five volleys, four ticks apart on ticks 20 to 36; the attack then ends on tick 61.
        if (tick == 20 || tick == 24 || tick == 28 || tick == 32 || tick == 36) {
            fireBulletVolley(target);
        }
        if (tick >= ATTACK_3_TOTAL_TICKS) {
            endAttack();
        }
    }

    /**
     * Each volley spawns ModConfig.invasionAttack3BulletCount bullets at 0.4 of scaledDamageValue.
     * With a count of 2 and a scaled value of 20, that is ten bullets of 8 over the attack. A null
     * target is passed through to InvasionBulletEntity.spawn.
     */
    private void fireBulletVolley(@Nullable LivingEntity target) {
        Vec3 origin = modelPoint();
        if (origin == null) {
            origin = bulletFallbackOrigin();
        }
        float damage = scaledDamageValue() * ATTACK_3_BULLET_DAMAGE_RATIO;
        int count = ModConfig.invasionAttack3BulletCount();
        for (int i = 0; i < count; i++) {
            InvasionBulletEntity.spawn(m_9236_(), origin, this, target, damage);
        }
    }

    /**
     * Fallback muzzle: 1.2 blocks in front via frontPoint, raised by m_20192_ plus 0.2.
     */
    private Vec3 bulletFallbackOrigin() {
        return frontPoint(ATTACK_3_MUZZLE_FORWARD).m_82520_(0.0, m_20192_() + ATTACK_3_MUZZLE_HEIGHT, 0.0);
    }


    @Override
    protected AnimationState animationStateFor(int attackType) {
        return switch (attackType) {
            case ATTACK_1 -> attack1AnimationState;
            case ATTACK_2 -> attack2AnimationState;
            case ATTACK_3 -> attack3AnimationState;
            case ATTACK_4 -> attack4AnimationState;
            // Any other type, including none, maps to attack5AnimationState.
            default -> attack5AnimationState;
        };
    }

    private static final int DEATH_ANIMATION_TICKS = 60;
    private static final int DEATH_POOF_TICK = 9;

    /**
     * f_20919_ counts calls. The first call resets the attack data, target and navigation. The
     * ninth sends a shake within 10 blocks. From the sixtieth on, m_7605_ gets event byte 60 and
     * m_142687_ removes the entity with KILLED.
     */
    @Override
    protected void m_6153_() {
        this.f_20919_++;
        if (this.f_20919_ == 1) {
            // Resetting on the first step makes the synced attack type read ATTACK_NONE once the
            // sequence begins.
            this.f_19804_.m_135381_(DATA_ATTACK_TYPE, ATTACK_NONE);
            this.f_19804_.m_135381_(DATA_ATTACK_TICK, 0);
            m_6710_(null);
            m_21573_().m_26573_();
        }
        if (this.f_20919_ == DEATH_POOF_TICK) {
            shake(this, 10.0, 1.0f, 3, 0.35F);
        }
        if (this.f_20919_ >= DEATH_ANIMATION_TICKS) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(RemovalReason.KILLED);
        }
    }

    /**
     * Does nothing for a non-positive magnitude or radius, or when the level is not a ServerLevel;
     * otherwise ModNetwork.sendShake receives the attacker's position and every parameter.
     */
    private static void shake(LivingEntity attacker, double radius, float magnitude, int duration, float decayPerTick) {
        if (magnitude <= 0f || radius <= 0) {
            return;
        }
        if (attacker.m_9236_() instanceof ServerLevel serverLevel) {
            ModNetwork.sendShake(serverLevel, attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_(), radius, magnitude, duration, decayPerTick);
        }
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.INVASION_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.INVASION_DEATH.get();
    }
}
