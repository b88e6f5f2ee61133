package snow.unknown_continent.common.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import snow.unknown_continent.registry.ModEntities;

/**
 * Wave controller for light pillars: spawns rings of {@link LightPillarEntity} around itself at a
 * fixed cadence, each ring wider and with more pillars than the last, and removes itself once the
 * final wave has fired.
 */
public class LightPillarSpawnerEntity extends Entity {
    // ---- Default wave schedule -------------------------------------------------------------
    /** Ticks at which the listed waves fire. */
    public static final int[] WAVE_TICKS = {2, 4, 6};
    /** Ring radii of the listed waves, in blocks. */
    public static final double[] RADII = {2.0, 4.0, 6.0};
    /** Pillars per ring of the listed waves. */
    public static final int[] COUNTS = {6, 9, 12};
    /** Number of waves in a default storm. */
    public static final int DEFAULT_WAVES = WAVE_TICKS.length;
    /** A longer storm with twice the default wave count. */
    public static final int FADED_WAVES = WAVE_TICKS.length * 2;
    /** Per-wave increments, extending the schedule past the listed waves. */
    public static final int WAVE_STEP = WAVE_TICKS[1] - WAVE_TICKS[0];
    /**
     * These steps extend the schedule linearly: wave 3 fires at tick 8 with radius 8 and 15
     * pillars. Only the first two array entries are read.
     */
    public static final double RADIUS_STEP = RADII[1] - RADII[0];
    public static final int COUNT_STEP = COUNTS[1] - COUNTS[0];

    private static final EntityDataAccessor<Integer> DATA_OWNER_ID =
            SynchedEntityData.m_135353_(LightPillarSpawnerEntity.class, EntityDataSerializers.f_135028_);

    @Nullable
    private UUID ownerUuid;
    /**
     * The index of the next wave to fire; it only ever increases.
     */
    private int wave;
    private int waveCount = DEFAULT_WAVES;

    public LightPillarSpawnerEntity(EntityType<? extends LightPillarSpawnerEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    /** Spawn the default storm at {@code (x, y, z)}; no-op on a client level. */
    public static void spawn(Level level, double x, double y, double z, @Nullable LivingEntity owner) {
        spawn(level, x, y, z, owner, DEFAULT_WAVES);
    }

    /**
     * Spawn a scaled storm: the default cadence and growth, {@code waves} rings (at least one).
     */
    public static void spawn(Level level, double x, double y, double z, @Nullable LivingEntity owner, int waves) {
        if (level.m_5776_()) {
            return;
        }
        LightPillarSpawnerEntity spawner = ModEntities.LIGHT_PILLAR_SPAWNER.get().m_20615_(level);
        if (spawner == null) {
            return;
        }
        spawner.m_7678_(x, y, z, 0.0F, 0.0F);
        // A value of at least 1 means that even a zero or negative request fires one ring before
        // the spawner is removed.
        spawner.waveCount = Math.max(1, waves);
        if (owner != null) {
            spawner.ownerUuid = owner.m_20148_();
            // The owner is captured at spawn; each ring looks the owner up again, so pillars lose
            // their owner if it is gone by then.
            spawner.f_19804_.m_135381_(DATA_OWNER_ID, owner.m_19879_());
        }
        level.m_7967_(spawner);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_OWNER_ID, -1);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Transient — nothing to persist.
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Transient — nothing to persist.
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_()) {
            return;
        }
        // Fire every wave now due.
        while (this.wave < this.waveCount && this.f_19797_ >= waveTick(this.wave)) {
            spawnWave(this.wave);
            this.wave++;
        }
        // Removal happens on the same tick as the last wave, so the spawner never lingers.
        if (this.wave >= this.waveCount) {
            m_146870_();
        }
    }

    /** Tick of one wave, from the index scaling — wave 0 at {@code WAVE_TICKS[0]}, each later one {@code WAVE_STEP} ticks after. */
    private static int waveTick(int waveIndex) {
        return WAVE_TICKS[0] + waveIndex * WAVE_STEP;
    }

    /** Radius of one wave, from the index scaling. */
    private static double radiusFor(int waveIndex) {
        return RADII[0] + waveIndex * RADIUS_STEP;
    }

    /** Pillar count of one wave, from the index scaling. */
    private static int countFor(int waveIndex) {
        return COUNTS[0] + waveIndex * COUNT_STEP;
    }

    /** One ring: pillars evenly spaced on a circle around the spawner. */
    private void spawnWave(int waveIndex) {
        LivingEntity owner = owner();
        double radius = radiusFor(waveIndex);
        int count = countFor(waveIndex);
        for (int i = 0; i < count; i++) {
            // Math is done in floating point so angles stay exact for counts that do not divide
            // 360.
            double angle = Math.toRadians(360.0 * i / count);
            double x = m_20185_() + Math.cos(angle) * radius;
            double z = m_20189_() + Math.sin(angle) * radius;
            // Every pillar uses the spawner's y, so on sloped ground pillars can start inside a
            // block or in the air.
            LightPillarEntity.spawn(m_9236_(), x, m_20186_(), z, owner);
        }
    }

    @Nullable
    private LivingEntity owner() {
        if (ownerUuid != null && m_9236_() instanceof ServerLevel serverLevel) {
            return serverLevel.m_8791_(ownerUuid) instanceof LivingEntity living ? living : null;
        }
        return null;
    }
}
