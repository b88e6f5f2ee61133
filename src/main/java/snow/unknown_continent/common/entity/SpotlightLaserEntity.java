/*
 * Short-lived beam entity whose end point and width are carried as four synced floats, so any side
 * reading them sees the values spawn wrote. spawn places the entity at start and stores the end
 * relative to that position. The tick removes it once f_19797_ reaches LIFETIME. currentWidth and
 * currentAlpha turn f_19797_ plus a partial tick into a shrinking width and a late fade.
 */
package snow.unknown_continent.common.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import snow.unknown_continent.registry.ModEntities;

/**
 * Self-syncing laser beam visual.
 * Carries the end offset and width via synced entity data so the client renders
 * from the same source values.
 * Self-discards {@link #LIFETIME} ticks after spawn.
 */
public class SpotlightLaserEntity extends Entity {
    public static final int LIFETIME = 6;
    public static final float START_WIDTH = 0.25f;
    /** Fraction of {@link #LIFETIME} spent at peak alpha before the beam starts fading out. */
    public static final float FADE_PORTION = 0.5f;

    private static final EntityDataAccessor<Float> DATA_END_X = SynchedEntityData.m_135353_(SpotlightLaserEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_END_Y = SynchedEntityData.m_135353_(SpotlightLaserEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_END_Z = SynchedEntityData.m_135353_(SpotlightLaserEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_WIDTH = SynchedEntityData.m_135353_(SpotlightLaserEntity.class, EntityDataSerializers.f_135029_);

    public SpotlightLaserEntity(EntityType<? extends SpotlightLaserEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    @Nullable
    public static SpotlightLaserEntity spawn(Level level, Vec3 start, Vec3 end, float startWidth) {
        if (level.m_5776_()) {
            return null;
        }
        SpotlightLaserEntity laser = ModEntities.SPOTLIGHT_LASER.get().m_20615_(level);
        if (laser == null) {
            return null;
        }
        laser.m_7678_(start.f_82479_, start.f_82480_, start.f_82481_, 0f, 0f);
        Vec3 offset = end.m_82546_(start);
        // The offset and width are written to synced data before m_7967_ adds the entity, so its
        // first synced values already carry them.
        laser.f_19804_.m_135381_(DATA_END_X, (float) offset.f_82479_);
        laser.f_19804_.m_135381_(DATA_END_Y, (float) offset.f_82480_);
        laser.f_19804_.m_135381_(DATA_END_Z, (float) offset.f_82481_);
        laser.f_19804_.m_135381_(DATA_WIDTH, startWidth);
        level.m_7967_(laser);
        return laser;
    }

    @Override
    protected void m_8097_() {
        // Defaults of a zero offset and START_WIDTH, which hold until spawn overwrites them.
        this.f_19804_.m_135372_(DATA_END_X, 0f);
        this.f_19804_.m_135372_(DATA_END_Y, 0f);
        this.f_19804_.m_135372_(DATA_END_Z, 0f);
        this.f_19804_.m_135372_(DATA_WIDTH, START_WIDTH);
    }

    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_()) return;
        // With LIFETIME 6 the entity is removed on the tick f_19797_ first reaches 6, which is
        // also where currentWidth and currentAlpha reach zero.
        if (f_19797_ >= LIFETIME) {
            m_146870_();
        }
    }

    public Vec3 endOffset() {
        return new Vec3(
                this.f_19804_.m_135370_(DATA_END_X),
                this.f_19804_.m_135370_(DATA_END_Y),
                this.f_19804_.m_135370_(DATA_END_Z));
    }

    public float width() {
        return this.f_19804_.m_135370_(DATA_WIDTH);
    }

    public float currentWidth(float partialTick) {
        float age = age(partialTick);
        // Width shrinks linearly to zero over LIFETIME: with width 0.25 at age 3.0 it is 0.25 ×
        // 0.5 = 0.125, and the max keeps it at 0 from age 6 on.
        return width() * Math.max(0f, 1f - age / LIFETIME);
    }

    public float currentAlpha(float partialTick) {
        float age = age(partialTick);
        float frac = 1f - age / LIFETIME;
        // Alpha stays 1 while at least half the lifetime remains (age up to 3), then falls
        // linearly, e.g. age 4.5 gives frac 0.25 and alpha 0.5, reaching 0 at age 6.
        if (frac >= FADE_PORTION) return 1f;
        return Math.max(0f, frac / FADE_PORTION);
    }

    private float age(float partialTick) {
        return this.f_19797_ + partialTick;
    }

    // Render the beam up to 96 blocks away.
    @Override
    public boolean m_6783_(double distance) {
        // The argument is compared with 9216, which is 96 squared, so it is taken as a squared
        // distance.
        return distance < 96.0 * 96.0;
    }
}
