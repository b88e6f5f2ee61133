/*
 * Spawns a helper entity that fires up to four timed smash hits along a fixed direction and then
 * removes itself. spawn positions it and copies damage, owner, owner UUID and the owner's
 * rotation. Each tick matches f_19797_ against HIT_TICKS and uses the same index into DISTANCES
 * and DAMAGE_RADII to place each hit through frontPoint. The owner is looked up again by UUID at
 * hit time, and that result picks damage or ring effects only.
 */
package snow.unknown_continent.common.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import snow.unknown_continent.common.combat.AreaAttack;
import snow.unknown_continent.registry.ModEntities;

/** Server-side ground wave that triggers a series of smash hits in front of it over several ticks. */
public class SmashWaveSpawnerEntity extends Entity {
    /**
     * Parallel tables indexed together: hit i fires when f_19797_ equals HIT_TICKS[i], at
     * DISTANCES[i] ahead with radius DAMAGE_RADII[i], so later hits land farther out and smaller,
     * e.g. index 1 fires at 12, 4.25 ahead, radius 1.1.
     */
    private static final int[] HIT_TICKS = new int[]{6, 12, 18, 40};
    private static final double[] DISTANCES = new double[]{2.0D, 4.25D, 6.0D, 8.0D};
    private static final double[] DAMAGE_RADII = new double[]{1.4D, 1.1D, 0.8D, 0.6D};

    private float damage = 10.0F;
    private double shakeRadius = 7.0D;
    private float shakeMagnitude = 1.0F;
    private int shockColor = 0xFFACFD;
    private Vec3 direction = new Vec3(0.0D, 0.0D, 1.0D);
    @Nullable
    private LivingEntity owner;
    @Nullable
    private UUID ownerUuid;

    public SmashWaveSpawnerEntity(EntityType<? extends SmashWaveSpawnerEntity> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    public static void spawn(Level level, double x, double y, double z, @Nullable LivingEntity owner,
                             float damage, Vec3 direction) {
        if (level.m_5776_()) {
            return;
        }
        SmashWaveSpawnerEntity spawner = ModEntities.SMASH_WAVE_SPAWNER.get().m_20615_(level);
        if (spawner == null) {
            return;
        }
        spawner.m_7678_(x, y, z, 0.0F, 0.0F);
        spawner.damage = damage;
        spawner.owner = owner;
        spawner.direction = direction.m_82541_();
        if (owner != null) {
            spawner.ownerUuid = owner.m_20148_();
            spawner.m_146922_(owner.m_146908_());
            spawner.m_146926_(owner.m_146909_());
            spawner.f_19859_ = owner.m_146908_();
            spawner.f_19860_ = owner.m_146909_();
        }
        level.m_7967_(spawner);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_()) {
            return;
        }

        // The HIT_TICKS values are distinct, so at most one entry matches a given tick; at 18 the
        // match is index 2, giving a center 6.0 ahead, radius 0.8 and effect sizes 2.4 and 1.2.
        for (int i = 0; i < HIT_TICKS.length; i++) {
            if (this.f_19797_ != HIT_TICKS[i]) {
                continue;
            }
            Vec3 center = frontPoint(DISTANCES[i]);
            LivingEntity damageSourceOwner = owner();
            // Mob owners deal area damage; any other owner only plays the ring effects.
            double radius = DAMAGE_RADII[i];
            if (damageSourceOwner instanceof Mob) {
                AreaAttack.smash(damageSourceOwner, center, radius, damage,
                        shakeRadius, shakeMagnitude, true,
                        radius * 3.0D, true, radius * 1.5D, shockColor, false);
            } else {
                AreaAttack.smashRing(damageSourceOwner, center, shakeRadius, shakeMagnitude, true,
                        radius * 3.0D, true, radius * 1.5D, shockColor);
            }
            break;
        }

        // The wave is removed once the last entry in HIT_TICKS has been reached.
        if (this.f_19797_ >= HIT_TICKS[HIT_TICKS.length - 1]) {
            // The hit loop runs before this check, so the last hit at 40 still fires on the same
            // tick the wave is removed.
            this.m_146870_();
        }
    }

    /**
     * Only the x and z parts of direction are scaled, so the point keeps the wave's own height;
     * with direction (0,0,1) and forward 2.0 it lies 2.0 along z.
     */
    public Vec3 frontPoint(double forward) {
        return new Vec3(this.m_20185_() + direction.f_82479_ * forward, this.m_20186_(), this.m_20189_() + direction.f_82481_ * forward);
    }

    @Nullable
    private LivingEntity owner() {
        // Resolves the owner through the stored UUID each time; with no UUID, as when spawn got a
        // null owner, this gives null and the hit takes the ring-only branch.
        if (ownerUuid == null || !(m_9236_() instanceof ServerLevel serverLevel)) {
            return null;
        }
        return serverLevel.m_8791_(ownerUuid) instanceof LivingEntity livingEntity ? livingEntity : null;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
