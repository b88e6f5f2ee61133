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
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import snow.unknown_continent.common.combat.FadedStrike;
import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.common.curios.CurioCompat;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModParticles;
import snow.unknown_continent.registry.ModSounds;

/**
 * A homing void bomb. It steers weakly toward its target while the tracking
 * ticks hold, then flies straight, accelerating over the speed ramp, until it
 * detonates on contact with a living entity or a block. The explosion deals the
 * bomb's damage (by default a fraction of the owner's attack damage) to living
 * entities within a small cylinder around it.
 *
 * <p>The client keeps a short list of the bomb's recent positions so the trail
 * can be rendered as a streak.
 */
public class VoidBombEntity extends Entity {
    /** Ticks during which the bomb is still steering toward its target. */
    public static final int TRACK_TICKS = 40;
    /** Per-tick steering cap (degrees) while tracking — weak homing. */
    public static final double TURN_DEGREES_PER_TICK = 0.01;
    /** Scale applied to the base start and end flight speeds. */
    public static final double SPEED_SCALE = 0.65;
    /**
     * The launch speed, before per-bomb speed tuning is applied.
     */
    public static final double START_SPEED = 0.35 * SPEED_SCALE;
    /** Cap on flight speed once the ramp finishes. */
    public static final double END_SPEED = 1.4 * SPEED_SCALE;
    /** Ticks over which the bomb ramps from START_SPEED to END_SPEED. */
    public static final int SPEED_RAMP_TICKS = 20;
    /** How long each trail sample lives. */
    public static final int TRAIL_LIFETIME_TICKS = 5;
    /** Render width of the connected trail ribbon, in blocks. */
    public static final float TRAIL_WIDTH = 0.16f;
    /**
     * Ticks after which an undetonated bomb is removed without a blast.
     */
    public static final int MAX_LIFETIME = 200;
    /** Linear scale of the bomb's size (2.0 = double). */
    public static final double SIZE_SCALE = 1.0;
    /** Base radius of the detonation damage, scaled by the radius multiplier. */
    public static final double DAMAGE_RADIUS = 1.5;
    /** Base diameter of the detonation burst (blocks), scaled by the radius multiplier. */
    public static final float EXPLOSION_END_DIAMETER = 1.5f;
    /** Growth scale of the explosion burst. */
    public static final float EXPLOSION_GROW_SCALE = 2.0f;
    /** Ticks the explosion burst grows out from a pinpoint up to full size. */
    public static final int EXPLOSION_GROW_TICKS = 6;
    /**
     * Ticks the explosion burst takes to fade after growing.
     */
    public static final int EXPLOSION_FADE_TICKS = 10;
    /** Fraction of the owner's attack damage the bomb deals by default. */
    public static final double DAMAGE_RATIO = 0.4166666666666667;

    /** Glow color of the bomb. */
    public static final int COLOR = 0xFFACFD;

    public static final String NBT_SOURCE = "Source";
    /** Source tag for bombs spawned by the Void Scythe. */
    public static final String SOURCE_VOID_SCYTHE = "void_scythe";
    /** Source tag for the Void Blast Crossbow bombs. */
    public static final String SOURCE_VOID_BLAST_CROSSBOW = "void_blast_crossbow";

    /**
     * A client-side trail position tagged with the tick it was recorded on.
     */
    public record TrailSample(double x, double y, double z, int tick) {
    }

    /** Per-bomb flight tuning supplied by the launcher. */
    public record FlightTuning(double speedMultiplier, int trackTicks, double turnDegreesPerTick, float radiusMultiplier) {
        /**
         * The default tuning uses the class constants, with no speed or radius change.
         */
        public static final FlightTuning DEFAULT = new FlightTuning(1.0, TRACK_TICKS, TURN_DEGREES_PER_TICK, 1.0f);
    }

    private static final EntityDataAccessor<Integer> DATA_OWNER_ID =
            SynchedEntityData.m_135353_(VoidBombEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DATA_STEP_X =
            SynchedEntityData.m_135353_(VoidBombEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_STEP_Y =
            SynchedEntityData.m_135353_(VoidBombEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_STEP_Z =
            SynchedEntityData.m_135353_(VoidBombEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_RADIUS_MULTIPLIER =
            SynchedEntityData.m_135353_(VoidBombEntity.class, EntityDataSerializers.f_135029_);

    public final List<TrailSample> trailSamples = new ArrayList<>();

    @Nullable
    private UUID ownerUuid;
    @Nullable
    private UUID targetUuid;
    private boolean damaged;
    /** Whether the bomb detonated against blocks, so the phase-two pillar lands on the impact. */
    private boolean groundHit;
    /** Explicit damage. Null = the owner's attack damage * {@link #DAMAGE_RATIO}. */
    @Nullable
    private Float damageOverride;
    /** When set, detonating on the ground also calls down a light pillar on the impact. */
    private boolean pillarOnExplode;
    /** When set, detonating also spawns a void spawn. */
    private boolean spawnVoidSpawnOnExplode;
    /** Tag naming what launched the bomb; null when unset. */
    @Nullable
    private String sourceTag;
    /** Per-bomb visual/hitbox scale multiplier. */
    private float radiusMultiplier = 1.0f;
    /** Per-bomb flight-speed multiplier. */
    private double speedMultiplier = 1.0;
    /** Per-bomb tracking hold. */
    private int trackTicks = TRACK_TICKS;
    /** Per-bomb tracking turn rate. */
    private double turnDegreesPerTick = TURN_DEGREES_PER_TICK;

    public VoidBombEntity(EntityType<? extends VoidBombEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    /** Launches a void bomb from {@code from} along {@code direction}, homing on {@code target}. */
    public static void spawn(Level level, Vec3 from, Vec3 direction, @Nullable LivingEntity owner,
                             @Nullable LivingEntity target) {
        spawn(level, from, direction, owner, target, null);
    }

    /**
     * Spawns a bomb with an explicit damage amount that, on detonation, also
     * calls down a light pillar (on ground impact) and a void spawn.
     */
    public static VoidBombEntity spawnFromFailedSpawn(Level level, Vec3 from, Vec3 direction,
                                                      @Nullable LivingEntity owner,
                                                      @Nullable LivingEntity target,
                                                      float damage) {
        VoidBombEntity bomb = spawn(level, from, direction, owner, target, damage);
        if (bomb != null) {
            bomb.pillarOnExplode = true;
            bomb.spawnVoidSpawnOnExplode = true;
        }
        return bomb;
    }

    /**
     * Spawns a bomb with an explicit damage amount. Null damage falls back to
     * the owner's attack damage * {@link #DAMAGE_RATIO}.
     */
    @Nullable
    public static VoidBombEntity spawn(Level level, Vec3 from, Vec3 direction, @Nullable LivingEntity owner,
                                       @Nullable LivingEntity target, @Nullable Float damageOverride) {
        return spawn(level, from, direction, owner, target, damageOverride, null);
    }

    /** Full spawn with an explicit damage amount and source tag. */
    @Nullable
    public static VoidBombEntity spawn(Level level, Vec3 from, Vec3 direction, @Nullable LivingEntity owner,
                                       @Nullable LivingEntity target, @Nullable Float damageOverride,
                                       @Nullable String sourceTag) {
        return spawn(level, from, direction, owner, target, damageOverride, sourceTag, FlightTuning.DEFAULT);
    }

    /** Full spawn with an explicit damage amount, source tag and flight tuning. */
    @Nullable
    public static VoidBombEntity spawn(Level level, Vec3 from, Vec3 direction, @Nullable LivingEntity owner,
                                       @Nullable LivingEntity target, @Nullable Float damageOverride,
                                       @Nullable String sourceTag, @Nullable FlightTuning tuning) {
        // Bombs are only created on the server; client calls return null and play no sound.
        if (level.m_5776_()) {
            return null;
        }
        VoidBombEntity bomb = ModEntities.VOID_BOMB.get().m_20615_(level);
        if (bomb == null) {
            return null;
        }
        FlightTuning flight = tuning != null ? tuning : FlightTuning.DEFAULT;
        bomb.damageOverride = damageOverride;
        bomb.sourceTag = sourceTag;
        // Flight values that are zero or negative fall back to defaults, so tuning can never stop
        // or reverse the bomb, and its turn rate is never zero.
        bomb.speedMultiplier = flight.speedMultiplier() > 0 ? flight.speedMultiplier() : 1.0;
        bomb.trackTicks = Math.max(0, flight.trackTicks());
        bomb.turnDegreesPerTick = flight.turnDegreesPerTick() > 0 ? flight.turnDegreesPerTick() : TURN_DEGREES_PER_TICK;
        bomb.setRadiusMultiplier(flight.radiusMultiplier());
        bomb.m_7678_(from.f_82479_, from.f_82480_, from.f_82481_, 0.0F, 0.0F);
        bomb.m_20256_(direction.m_82541_().m_82490_(START_SPEED * bomb.speedMultiplier));
        if (owner != null) {
            bomb.ownerUuid = owner.m_20148_();
            bomb.f_19804_.m_135381_(DATA_OWNER_ID, owner.m_19879_());
        }
        if (target != null) {
            bomb.targetUuid = target.m_20148_();
        }
        // Launch cast sound.
        level.m_6263_(null, from.f_82479_, from.f_82480_, from.f_82481_, ModSounds.VOID_HIJACKER_MAGIC.get(),
                SoundSource.HOSTILE, 1.0f, 1.0f);
        level.m_7967_(bomb);
        return bomb;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_OWNER_ID, -1);
        this.f_19804_.m_135372_(DATA_STEP_X, 0.0f);
        this.f_19804_.m_135372_(DATA_STEP_Y, 0.0f);
        this.f_19804_.m_135372_(DATA_STEP_Z, 0.0f);
        this.f_19804_.m_135372_(DATA_RADIUS_MULTIPLIER, 1.0f);
    }

    public Vec3 getStep() {
        return new Vec3(this.f_19804_.m_135370_(DATA_STEP_X), this.f_19804_.m_135370_(DATA_STEP_Y), this.f_19804_.m_135370_(DATA_STEP_Z));
    }

    private void setStep(Vec3 step) {
        this.f_19804_.m_135381_(DATA_STEP_X, (float) step.f_82479_);
        this.f_19804_.m_135381_(DATA_STEP_Y, (float) step.f_82480_);
        this.f_19804_.m_135381_(DATA_STEP_Z, (float) step.f_82481_);
    }

    /**
     * Clients move the bomb themselves by adding the synced step each tick, so the interpolation
     * target sent by the server is dropped on purpose; accepting it would snap the bomb back and
     * forth against its locally advanced position.
     */
    @Override
    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        // The bomb is fully locally simulated from synced steps; ignore the
        // server position broadcast so we neither warp nor desync it.
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_(NBT_SOURCE)) {
            this.sourceTag = tag.m_128461_(NBT_SOURCE);
        }
        if (tag.m_128441_("RadiusMultiplier")) {
            this.setRadiusMultiplier(tag.m_128457_("RadiusMultiplier"));
        }
        if (tag.m_128441_("DamageOverride")) {
            this.damageOverride = tag.m_128457_("DamageOverride");
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (this.sourceTag != null) {
            tag.m_128359_(NBT_SOURCE, this.sourceTag);
        }
        // Default values are not written, and loading only overrides fields that are present, so a
        // missing tag means the default.
        if (this.radiusMultiplier != 1.0f) {
            tag.m_128350_("RadiusMultiplier", this.radiusMultiplier);
        }
        if (this.damageOverride != null) {
            tag.m_128350_("DamageOverride", this.damageOverride);
        }
    }

    /** The tag naming what launched the bomb, or null. */
    @Nullable
    public String sourceTag() {
        return this.sourceTag;
    }

    public void setSourceTag(@Nullable String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /** Visual + hitbox scale multiplier; clients mirror this from synced entity data. */
    public float radiusMultiplier() {
        return this.f_19804_.m_135370_(DATA_RADIUS_MULTIPLIER);
    }

    public void setRadiusMultiplier(float radiusMultiplier) {
        // A radius multiplier that is zero or negative is replaced by 1.0, so the blast and
        // visuals never collapse or invert; this also applies to values loaded from saved data.
        float clamped = radiusMultiplier > 0 ? radiusMultiplier : 1.0f;
        this.radiusMultiplier = clamped;
        this.f_19804_.m_135381_(DATA_RADIUS_MULTIPLIER, clamped);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().m_5776_()) {
            tickTrail();
            spawnIdleParticles();
            Vec3 step = getStep();
            // The client moves by the last synced step, matching the server's own movement at the
            // end of its tick.
            this.m_6034_(this.m_20185_() + step.f_82479_, this.m_20186_() + step.f_82480_, this.m_20189_() + step.f_82481_);
            return;
        }
        // MAX_LIFETIME bounds flight to 200 server ticks; a bomb that runs out of time is removed
        // without exploding.
        if (this.f_19797_ >= MAX_LIFETIME) {
            this.m_146870_();
            return;
        }
        Vec3 direction = this.m_20184_();
        // A zero motion vector cannot be normalised, so the bomb falls back to pointing straight
        // down.
        if (direction.m_82556_() < 1e-6) {
            direction = Vec3.f_82478_.m_82520_(0, -1, 0); // pointDown fallback
        }
        direction = direction.m_82541_();
        // Homing only runs while the server tick count is below trackTicks; a trackTicks of 0
        // gives a bomb that never steers.
        if (this.f_19797_ < this.trackTicks) {
            LivingEntity target = resolve(this.targetUuid);
            if (target != null && target.m_6084_()) {
                direction = turnTowards(direction, target);
            }
        }
        // Speed ramps linearly over SPEED_RAMP_TICKS; the +1 makes the first server tick already
        // faster than START_SPEED. With defaults, tick 0 gives 0.2275 + (0.91 - 0.2275) * 0.05 ≈
        // 0.2616, and from tick 19 on it stays at 0.91 times the speed multiplier.
        double progress = Math.min(1.0, (this.f_19797_ + 1) / (double) SPEED_RAMP_TICKS);
        double speed = (START_SPEED + (END_SPEED - START_SPEED) * progress) * this.speedMultiplier;
        this.m_20256_(direction.m_82490_(speed));
        // Detonate on contact with anything solid or living that isn't the caster.
        AABB swept = this.m_20191_().m_82369_(this.m_20184_());
        for (LivingEntity entity : this.m_9236_().m_45976_(LivingEntity.class, swept.m_82400_(0.1))) {
            if (entity != resolve(this.ownerUuid) && entity.m_6084_() && !this.isFriendly(entity)) {
                explode();
                return;
            }
        }
        // Any non-air block state in the slightly inflated swept box counts as a hit, including
        // non-solid blocks; groundHit must be set before explode() because the pillar logic reads
        // it there.
        if (!this.m_9236_().m_45556_(swept.m_82400_(0.05)).allMatch(BlockState::m_60795_)) {
            this.groundHit = true;
            explode();
            return;
        }
        // Advance the server position + publish the step for smooth clients.
        this.f_19790_ = this.m_20185_();
        this.f_19791_ = this.m_20186_();
        this.f_19792_ = this.m_20189_();
        // The step is published before the server moves, so clients add the same per-tick motion
        // the server is about to apply. If this were skipped, the client bomb would keep its old
        // step and drift from the server path.
        this.setStep(this.m_20184_());
        Vec3 move = this.m_20184_();
        this.m_6034_(this.m_20185_() + move.f_82479_, this.m_20186_() + move.f_82480_, this.m_20189_() + move.f_82481_);
    }

    /** Steers {@code direction} toward the target by at most the turn cap — the weak early homing. */
    private Vec3 turnTowards(Vec3 direction, LivingEntity target) {
        Vec3 toTarget = target.m_146892_().m_82546_(this.m_20182_());
        if (toTarget.m_82556_() < 1e-6) {
            return direction;
        }
        Vec3 desired = toTarget.m_82541_();
        // The dot product is clamped to [-1, 1] because rounding on two unit vectors can push it
        // just past 1, which would make acos return NaN.
        double dot = Math.max(-1.0, Math.min(1.0, direction.m_82526_(desired)));
        double angle = Math.toDegrees(Math.acos(dot));
        // The turn never overshoots: if the target is closer in angle than the cap, the bomb turns
        // exactly onto it. With the default cap of 0.01 degrees, 40 tracking ticks turn at most
        // 0.4 degrees in total.
        double step = Math.min(angle, this.turnDegreesPerTick);
        if (step <= 1e-6) {
            return direction;
        }
        Vec3 axis = direction.m_82537_(desired);
        // When direction and desired are parallel or opposite, the cross product is near zero and
        // cannot be normalised, so any perpendicular axis is used instead; for the opposite case
        // this still starts a turn.
        if (axis.m_82556_() < 1e-8) {
            axis = arbitraryPerpendicular(direction);
        } else {
            axis = axis.m_82541_();
        }
        return rotateAround(direction, axis, step);
    }

    private static Vec3 arbitraryPerpendicular(Vec3 v) {
        // The helper is switched to the X axis when v is close to vertical, so the cross product
        // never collapses to zero.
        Vec3 helper = Math.abs(v.f_82480_) < 0.9 ? new Vec3(0, 1, 0) : new Vec3(1, 0, 0);
        return v.m_82537_(helper).m_82541_();
    }

    /** Rodrigues rotation of {@code v} about unit axis {@code axis} by {@code degrees}. */
    private static Vec3 rotateAround(Vec3 v, Vec3 axis, double degrees) {
        double rad = Math.toRadians(degrees);
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);
        // The result is normalised again so rounding does not slowly change the length of the
        // direction across ticks; the caller scales it to the speed.
        return v.m_82490_(cos)
                .m_82549_(axis.m_82537_(v).m_82490_(sin))
                .m_82549_(axis.m_82490_(axis.m_82526_(v) * (1.0 - cos)))
                .m_82541_();
    }

    private void explode() {
        // The damaged flag makes explode() run only once per bomb, even if both the entity check
        // and the block check could fire in the same tick or a later call reaches it before
        // removal.
        if (this.damaged) {
            return;
        }
        this.damaged = true;
        // A bigger, louder read on detonation than the launch cast.
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.VOID_BOMB_EXPLODE.get(),
                SoundSource.HOSTILE, 1.5f, 1.0f);
        // The visible blast is a separate transient burst that grows out from a
        // pinpoint, sized by the radius multiplier.
        float visualDiameter = EXPLOSION_END_DIAMETER * this.radiusMultiplier();
        GlowBurstEntity.spawn(
                this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(),
                0, 0xFFFFFF, COLOR,
                0.0f, visualDiameter,
                1.0f, visualDiameter,
                EXPLOSION_GROW_TICKS, EXPLOSION_FADE_TICKS);
        LivingEntity owner = resolve(this.ownerUuid);
        // Phase-two void bombs call down a pillar where they land.
        if (this.groundHit && owner instanceof VoidHijackerEntity hijacker && hijacker.isPhaseTwo()) {
            LightPillarEntity.spawn(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), hijacker);
        }
        // Failed void-spawn bombs carry their extra effects in these flags.
        if (this.pillarOnExplode && this.groundHit && owner != null) {
            LightPillarEntity.spawn(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), owner);
        }
        if (this.spawnVoidSpawnOnExplode && owner != null && this.m_9236_() instanceof ServerLevel serverLevel) {
            VoidSpawnEntity.spawnMinion(serverLevel, this.m_20185_(), this.m_20186_(), this.m_20189_(), owner);
        }
        float damage;
        if (this.damageOverride != null) {
            damage = this.damageOverride;
        } else {
            // Without an override, use a fraction of the owner's attack damage.
            double bossDamage = owner != null ? owner.m_21133_(Attributes.f_22281_) : 12.0;
            damage = (float) (bossDamage * DAMAGE_RATIO);
        }
        // Dagger Pouch bonus for player-owned bombs.
        if (owner instanceof Player bombOwner && CurioCompat.hasDaggerPouch(bombOwner)) {
            // The bonus is a percentage from config; a value of 20 multiplies damage by 1.2. It is
            // applied after the override, so it also scales explicit damage.
            damage = (float) (damage * (1.0 + ModConfig.daggerPouchBombBonusPercent() / 100.0));
        }
        // Damage every living entity in the cylinder around the blast except the
        // owner, creative players and friendly mobs, applying the faded-strike
        // bonus and shield break.
        double radius = DAMAGE_RADIUS * this.radiusMultiplier();
        // The query box is only a coarse filter; the precise test below is a vertical cylinder
        // whose horizontal reach grows by half the victim's width.
        AABB box = this.m_20191_().m_82400_(radius);
        for (LivingEntity victim : this.m_9236_().m_45976_(LivingEntity.class, box)) {
            if (victim == owner || !victim.m_6084_() || (victim instanceof Player player && player.m_7500_())
                    || this.isFriendly(victim)) {
                continue;
            }
            double dx = victim.m_20185_() - this.m_20185_();
            double dz = victim.m_20189_() - this.m_20189_();
            // Default example: a radius of 1.5 against a victim 0.6 wide gives a reach of 1.8
            // blocks horizontally from the bomb centre.
            double reach = radius + victim.m_20205_() * 0.5;
            if (dx * dx + dz * dz > reach * reach
                    || victim.m_20186_() + victim.m_20206_() < this.m_20186_() - radius
                    || victim.m_20186_() > this.m_20186_() + radius + victim.m_20206_()) {
                continue;
            }
            // Clearing invulnerability time lets the blast hit a victim that was damaged moments
            // earlier, including by another bomb in the same tick.
            victim.f_19802_ = 0;
            victim.m_6469_(owner != null ? this.m_269291_().m_269104_(this, owner) : this.m_269291_().m_269425_(),
                    damage + FadedStrike.bonusFor(owner, victim));
            FadedStrike.breakShieldIfFaded(owner, victim);
        }
        this.m_146870_();
    }

    /** Mirrors the owner's friendly-fire policy so allied mobs aren't hit. */
    private boolean isFriendly(LivingEntity entity) {
        LivingEntity owner = resolve(this.ownerUuid);
        return VoidBruteEntity.noFriendlyFire(owner, entity);
    }

    @Nullable
    private LivingEntity resolve(@Nullable UUID uuid) {
        // Owner and target are only looked up by UUID on the server; on clients this always
        // returns null, so friendliness checks there see no owner.
        if (uuid == null || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return null;
        }
        Entity entity = serverLevel.m_8791_(uuid);
        return entity instanceof LivingEntity living ? living : null;
    }

    private void tickTrail() {
        this.trailSamples.add(new TrailSample(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.f_19797_));
        // Samples older than TRAIL_LIFETIME_TICKS are dropped, so the trail holds about six
        // positions: the current one plus five earlier.
        this.trailSamples.removeIf(sample -> this.f_19797_ - sample.tick() > TRAIL_LIFETIME_TICKS);
    }

    private void spawnIdleParticles() {
        for (int i = 0; i < 3; i++) {
            this.m_9236_().m_7106_(ModParticles.VOID_STAR.get(),
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                    this.m_20186_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                    (this.f_19796_.m_188500_() - 0.5) * 0.02,
                    (this.f_19796_.m_188500_() - 0.5) * 0.02,
                    (this.f_19796_.m_188500_() - 0.5) * 0.02);
        }
    }

    /** Renders out to 196 blocks. */
    @Override
    public boolean m_6783_(double distanceSqr) {
        // The squared distance is compared against 196 squared to avoid a square root.
        return distanceSqr < 196.0 * 196.0;
    }
}
