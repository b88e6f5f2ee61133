package snow.unknown_continent.common.entity;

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
import net.minecraft.world.phys.Vec3;

import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModSounds;

/**
 * One light pillar — a laser column rising from a point on the ground that damages living
 * entities standing inside it.
 *
 * <p>The renderer draws it from synced values ({@link #lifetime()}, {@link #height()},
 * {@link #radius()}) and the entity's age; damage and expiry run on the server.
 *
 * <p>The entity is created through the {@code static spawn} factories.
 */
public class LightPillarEntity extends Entity {
    // ---- Defaults --------------------------------------------------------------------------
    /** Total ticks the pillar stays in the world (fade-in ramp + full presence + fade-out). */
    public static final int DEFAULT_LIFETIME = 60;
    /** Ticks over which the column widens from a point to its full radius. */
    public static final int GROW_TICKS = 6;
    /** Ticks over which the column fades out at the end of its life. */
    public static final int FADE_TICKS = 10;

    /** Default height of the rendered laser above the ground point, in blocks. */
    public static final float DEFAULT_HEIGHT = 40.0F;
    /** Default horizontal radius of the column's core, in blocks. */
    public static final float DEFAULT_RADIUS = 0.3F;

    /** Whether the pillar can hurt players/mobs standing inside it. */
    public static final boolean DAMAGES = true;
    /** Fraction of the owner's attack damage dealt by a pillar. */
    public static final double DAMAGE_RATIO = 0.7;

    /** Pillar color, packed 0xRRGGBB. */
    public static final int COLOR = 0xFFACFD;

    // ---- Synced behaviour knobs ------------------------------------------------------------
    private static final EntityDataAccessor<Integer> DATA_OWNER_ID = SynchedEntityData.m_135353_(LightPillarEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Lifetime and height are synced, not kept as plain fields, so the client can compute the
     * grow-in ramp and fade for rendering without any extra packet.
     */
    private static final EntityDataAccessor<Integer> DATA_LIFETIME = SynchedEntityData.m_135353_(LightPillarEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DATA_HEIGHT = SynchedEntityData.m_135353_(LightPillarEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_RADIUS = SynchedEntityData.m_135353_(LightPillarEntity.class, EntityDataSerializers.f_135029_);

    @Nullable
    private UUID ownerUuid;

    /**
     * There is no persistence, so a pillar left over after a chunk unload or a reload comes back
     * with the default lifetime, height and radius and an age of zero.
     */
    public LightPillarEntity(EntityType<? extends LightPillarEntity> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    /**
     * Spawn a pillar at {@code (x, y, z)}, using the default lifetime, height, and radius.
     * Convenience overload of {@link #spawn(Level, double, double, double, LivingEntity, int, float, float)}.
     */
    public static void spawn(Level level, double x, double y, double z, @Nullable LivingEntity owner) {
        // Defaults give 60 ticks of life, a 40-block column and a 0.3-block core radius.
        spawn(level, x, y, z, owner, DEFAULT_LIFETIME, DEFAULT_HEIGHT, DEFAULT_RADIUS);
    }

    /**
     * Spawn a pillar at {@code (x, y, z)} — the foot of the laser. Server-side only; does nothing on
     * a client level. {@code owner} (nullable) is excluded from the pillar's own damage. The
     * dimensions are stored in the entity's synched data.
     */
    public static void spawn(Level level, double x, double y, double z, @Nullable LivingEntity owner,
                             int lifetime, float height, float radius) {
        // Only the server adds the entity and plays the sound, so a call on both sides still gives
        // one pillar and one cue.
        if (level.m_5776_()) {
            return;
        }
        LightPillarEntity pillar = ModEntities.LIGHT_PILLAR.get().m_20615_(level);
        if (pillar == null) {
            return;
        }
        // The spawn point is the foot of the column; both the damage box and the laser ray run
        // upward from it.
        pillar.m_7678_(x, y, z, 0.0F, 0.0F);
        if (owner != null) {
            // The UUID drives the server-side owner lookup, while the numeric id is only copied
            // into synced data and is not valid across a reload.
            pillar.ownerUuid = owner.m_20148_();
            pillar.f_19804_.m_135381_(DATA_OWNER_ID, owner.m_19879_());
        }
        // Clamped to at least 1 so the pillar always expires, and so currentAlpha never divides
        // down toward a zero-length life.
        pillar.f_19804_.m_135381_(DATA_LIFETIME, Math.max(1, lifetime));
        pillar.f_19804_.m_135381_(DATA_HEIGHT, height);
        pillar.f_19804_.m_135381_(DATA_RADIUS, radius);
        // The sound plays once per pillar, so a spawner ring of 12 plays it 12 times on the same
        // tick.
        level.m_6263_(null, x, y, z, ModSounds.VOID_HIJACKER_MAGIC.get(),
                SoundSource.HOSTILE, 1.0F, 1.0F);
        level.m_7967_(pillar);
    }

    @Override
    protected void m_8097_() {
        // The owner id of -1 stands for no owner until spawn overwrites it.
        this.f_19804_.m_135372_(DATA_OWNER_ID, -1);
        this.f_19804_.m_135372_(DATA_LIFETIME, DEFAULT_LIFETIME);
        this.f_19804_.m_135372_(DATA_HEIGHT, DEFAULT_HEIGHT);
        this.f_19804_.m_135372_(DATA_RADIUS, DEFAULT_RADIUS);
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
            // Damage and expiry are server-side.
            return;
        }
        damageTouching();
        // Expiry is checked after damage, so the pillar still deals damage on its final tick.
        if (this.f_19797_ >= lifetime()) {
            m_146870_();
        }
    }

    /** Total ticks this pillar lives, in ticks. */
    public int lifetime() {
        return this.f_19804_.m_135370_(DATA_LIFETIME);
    }

    /**
     * Damages living entities the laser catches — never the owner, creative players, or entities
     * the owner must not hit — with a slight radial cushion around the column.
     */
    private void damageTouching() {
        // With GROW_TICKS = 6, ticks 0 to 5 deal no damage, which gives targets time to see the
        // pillar and step out of it.
        if (this.f_19797_ < GROW_TICKS) {
            return; // no damage during the widening grace window
        }
        LivingEntity owner = owner();
        // With no owner, the base value is 10, so each hit deals 7.0. An owner with 12 attack
        // deals 8.4. The hit repeats on every tick, subject to the target's own hurt cooldown.
        float damage = (float) ((owner != null ? owner.m_21133_(Attributes.f_22281_) : 10.0) * DAMAGE_RATIO);
        // The 0.6 cushion makes the search box 2 × (radius + 0.6) wide, so the default is about
        // 1.8 blocks across.
        double reach = radius() + 0.6;
        for (LivingEntity target : m_9236_().m_45976_(LivingEntity.class,
                m_20191_().m_82377_(reach, 0.0, reach).m_82363_(0.0, height(), 0.0))) {
            // The owner is skipped by identity, so a missing owner lookup (null) skips nobody.
            if (target == owner || !target.m_6084_()) {
                continue;
            }
            if (target instanceof Player player && player.m_7500_()) {
                continue;
            }
            if (VoidBruteEntity.noFriendlyFire(owner, target)) {
                continue;
            }
            double dx = target.m_20185_() - m_20185_();
            double dz = target.m_20189_() - m_20189_();
            // The limit adds half the target's width, so large mobs get caught by their edge and
            // not only by their centre.
            double limit = reach + target.m_20205_() * 0.5;
            if (dx * dx + dz * dz > limit * limit) {
                continue;
            }
            // The vertical test keeps only targets that overlap from the foot to the first block
            // above, so a ceiling shields anything standing on it.
            if (target.m_20186_() + target.m_20206_() < m_20186_()
                    || target.m_20186_() > laserEnd().f_82480_) {
                continue;
            }
            // An owned pillar is credited to its owner, so kill credit and retaliation go to the
            // owner; an unowned pillar uses a generic source.
            target.m_6469_(owner != null ? m_269291_().m_269104_(this, owner) : m_269291_().m_269425_(), damage);
        }
    }

    /** Laser height above the ground point, in blocks. */
    public float height() {
        return this.f_19804_.m_135370_(DATA_HEIGHT);
    }

    /** Radius of the column's solid core at full width, in blocks. */
    public float radius() {
        return this.f_19804_.m_135370_(DATA_RADIUS);
    }

    /**
     * The owner, looked up by UUID on the server, or {@code null} when there is none or on the
     * client.
     */
    @Nullable
    public LivingEntity owner() {
        // The owner is resolved on every call rather than cached, so it becomes null once the
        // owner unloads or leaves the level.
        if (ownerUuid != null && m_9236_() instanceof ServerLevel serverLevel) {
            return serverLevel.m_8791_(ownerUuid) instanceof LivingEntity living ? living : null;
        }
        return null;
    }

    /** Current column radius for the render pass, accounting for the grow-in ramp. */
    public float currentRadius(float partialTick) {
        // The ramp is linear from 0 to full radius over 6 ticks; for example, at age 3 the radius
        // is 0.3 × 0.5 = 0.15.
        float t = net.minecraft.util.Mth.m_14036_((this.f_19797_ + partialTick) / (float) GROW_TICKS, 0.0F, 1.0F);
        return radius() * t;
    }

    /** Current overall opacity for the render pass, accounting for the end-of-life fade. */
    public float currentAlpha(float partialTick) {
        // The fade only affects the last FADE_TICKS; with lifetime 60, age 55 gives an alpha of 5
        // / 10 = 0.5.
        float remaining = lifetime() - (this.f_19797_ + partialTick); // ticks until expiry
        return net.minecraft.util.Mth.m_14036_(remaining / (float) FADE_TICKS, 0.0F, 1.0F);
    }

    /**
     * The laser's top: the first block hit straight up from the ground point, or the full height
     * when the ray misses.
     */
    public Vec3 laserEnd() {
        Vec3 start = m_20182_();
        Vec3 max = start.m_82520_(0.0, height(), 0.0);
        // Only block colliders stop the ray and fluids are ignored, so the column passes through
        // water.
        net.minecraft.world.phys.BlockHitResult hit = m_9236_().m_45547_(new net.minecraft.world.level.ClipContext(
                start, max, net.minecraft.world.level.ClipContext.Block.COLLIDER,
                net.minecraft.world.level.ClipContext.Fluid.NONE, this));
        return hit.m_6662_() == net.minecraft.world.phys.HitResult.Type.MISS ? max : hit.m_82450_();
    }

    /** Renders up to 128 blocks away. */
    @Override
    public boolean m_6783_(double distanceSqr) {
        // 128 is squared here because the engine passes a squared distance.
        return distanceSqr < 128.0 * 128.0;
    }
}
