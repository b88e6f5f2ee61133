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
import net.minecraft.world.phys.AABB;

import snow.unknown_continent.common.combat.FadedStrike;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModSounds;

/**
 * A vertical void beam. A damaging beam hits the entities along its height
 * once, when it is spawned; every beam discards itself after
 * {@link #LIFETIME} ticks. The renderer reads {@link #currentWidth(float)}
 * to narrow the beam away over that time.
 */
public class VoidBeamEntity extends Entity {

    /**
     * The beam lives this many ticks. The width decays over the same span, so it reaches zero just
     * as the entity is discarded.
     */
    public static final int LIFETIME = 8;
    /** How tall the beam reaches straight up from its origin, in blocks. */
    public static final float HEIGHT = 64.0F;
    /** Default width of the beam at spawn. */
    public static final float WIDTH = 0.5F;
    /** Multiplier applied to the owner's attack damage. */
    public static final double DAMAGE_RATIO = 0.8 * 10.0 / 3.0;
    /**
     * These constants are not used in the ownerless path. There, damageOnce assumes an attack of
     * 15 and gets 15 × 8/3 = 40.
     */
    public static final float FALLBACK_DAMAGE = 40.0F;
    public static final float DAMAGE = 40.0F;
    public static final double HIT_PADDING = 0.6;

    private static final EntityDataAccessor<Float> DATA_WIDTH =
            SynchedEntityData.m_135353_(VoidBeamEntity.class, EntityDataSerializers.f_135029_);

    /** Network id of the owner; -1 when there is none. */
    private static final EntityDataAccessor<Integer> DATA_OWNER_ID =
            SynchedEntityData.m_135353_(VoidBeamEntity.class, EntityDataSerializers.f_135028_);

    @Nullable
    private UUID ownerUuid;

    public VoidBeamEntity(EntityType<? extends VoidBeamEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    /**
     * Server-side spawn point for a full-strength pillar: it damages entities
     * along its height on the spawn tick and discards after {@link #LIFETIME} ticks.
     */
    public static void spawn(Level level, double x, double y, double z, @Nullable LivingEntity owner) {
        spawn(level, x, y, z, owner, true, WIDTH);
    }

    /**
     * Spawns a purely cosmetic beam of the given width: it renders like a
     * damaging one but never hurts anything and plays no sound.
     */
    public static void spawnVisualOnly(Level level, double x, double y, double z,
                                       @Nullable LivingEntity owner, float width) {
        spawn(level, x, y, z, owner, false, width);
    }

    public static void spawn(Level level, double x, double y, double z, @Nullable LivingEntity owner, boolean damage, float width) {
        if (level.m_5776_()) return;
        VoidBeamEntity beam = ModEntities.VOID_BEAM.get().m_20615_(level);
        if (beam == null) return;
        beam.m_7678_(x, y, z, 0.0F, 0.0F);
        // Width and owner are set before addFreshEntity, so the client receives them in the
        // initial data sync.
        beam.f_19804_.m_135381_(DATA_WIDTH, width);
        if (owner != null) {
            beam.ownerUuid = owner.m_20148_();
            beam.f_19804_.m_135381_(DATA_OWNER_ID, owner.m_19879_());
        }
        if (damage) {
            // hurt everything along the pillar right now, on the spawn tick
            beam.damageOnce();
            // laser sound at the beam's base
            level.m_6263_(null, x, y, z, ModSounds.WHITE_LASER.get(), SoundSource.HOSTILE, 1.5F, 1.0F);
        }
        level.m_7967_(beam);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_OWNER_ID, -1);
        this.f_19804_.m_135372_(DATA_WIDTH, WIDTH);
    }

    /**
     * The beam saves nothing. A beam reloaded from disk has the default width, no owner, and a
     * tick count that starts again from zero.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().m_5776_()) return;
        if (this.f_19797_ >= LIFETIME) this.m_146870_();
    }

    /** Hurt every living entity standing in the pillar — once, on the spawn tick. */
    private void damageOnce() {
        LivingEntity owner = this.owner();
        // With an owner, damage is credited to that owner, and the owner is also excluded from the
        // hits below. Without an owner, a generic source is used.
        var damageSource = owner != null ? this.m_269291_().m_269104_(this, owner) : this.m_269291_().m_269425_();
        // Without an owner an attack of 15 is assumed, which scales to 40 damage
        double attack = owner != null ? owner.m_21133_(Attributes.f_22281_) : 15.0;
        // For example, an owner attack of 9 gives 9 × 8/3 = 24. DAMAGE is used only when the
        // scaled result is zero or negative.
        float damage = (float) (attack * DAMAGE_RATIO);
        if (damage <= 0.0F) damage = DAMAGE;

        double radius = 0.85;
        AABB box = new AABB(this.m_20185_() - radius, this.m_20186_(), this.m_20189_() - radius,
                this.m_20185_() + radius, this.m_20186_() + HEIGHT, this.m_20189_() + radius);
        // The box query is coarse. Each hit is then refined to a cylinder whose radius grows with
        // the target's half-width.
        for (LivingEntity entity : this.m_9236_().m_45976_(LivingEntity.class, box)) {
            // Dead targets, targets in creative mode, and targets that noFriendlyFire spares
            // relative to the owner are all skipped.
            if (entity == owner || !entity.m_6084_()) continue;
            if (entity instanceof Player player && player.m_7500_()) continue;
            if (VoidBruteEntity.noFriendlyFire(owner, entity)) continue;
            double dx = entity.m_20185_() - this.m_20185_();
            double dz = entity.m_20189_() - this.m_20189_();
            double reach = radius + entity.m_20205_() * 0.5;
            if (dx * dx + dz * dz > reach * reach) continue;
            // only entities overlapping the pillar's height
            if (entity.m_20186_() + entity.m_20206_() < this.m_20186_() || entity.m_20186_() > this.m_20186_() + HEIGHT) continue;
            // plus any extra damage from FadedStrike
            entity.m_6469_(damageSource, damage + FadedStrike.bonusFor(owner, entity));
            // crack any shield the beam strikes
            ShieldBreak.breakShield(entity);
            FadedStrike.breakShieldIfFaded(owner, entity);
        }
    }

    /**
     * Beam width at the given frame: the synced spawn width scaled down
     * linearly to nothing over {@link #LIFETIME} ticks.
     */
    public float currentWidth(float partialTick) {
        float frame = this.f_19797_ + partialTick;
        float decay = Math.max(0.0F, 1.0F - frame / (float) LIFETIME);
        return this.f_19804_.m_135370_(DATA_WIDTH) * decay;
    }

    @Nullable
    public LivingEntity owner() {
        // The owner is resolved only on the server and only while it is loaded. On the client this
        // always returns null.
        if (this.ownerUuid == null || !(this.m_9236_() instanceof ServerLevel level)) return null;
        return level.m_8791_(this.ownerUuid) instanceof LivingEntity living ? living : null;
    }

    @Override
    public boolean m_6783_(double distance) {
        // The value given is a squared distance, so the beam renders out to 256 blocks, which
        // suits a 64-block-tall pillar seen from afar.
        return distance < 256.0 * 256.0; // keep rendering from afar
    }
}
