/*
 * A stationary fountain entity. For the first part of its life it projects a vertical beam that
 * damages living entities in a column; after that, a small ground area blinds entities until the
 * entity is discarded at lifetime(). On the server, the static spawn overloads set the owner, an
 * optional flat damage, a source tag and a synced lifetime; these are also written to and read
 * from NBT. The server handles sounds, damage, blindness, smoke and removal. The client adds star
 * particles and calls beamVisible, crackScale, currentWidth and morph with partial ticks for
 * drawing. The owner is found by stored UUID and only on a ServerLevel.
 */
package snow.unknown_continent.common.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import snow.unknown_continent.common.combat.FadedStrike;
import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModParticles;
import snow.unknown_continent.registry.ModSounds;

public class VoidFountainEntity extends Entity {

    public static final int LIFETIME = 400;
    /**
     * With LIFETIME 400 this is 200. It comes from the constant, not lifetime(), so a fountain
     * spawned with lifetime 100 is discarded at tick 100 while still in its damage window.
     */
    public static final int BEAM_TICKS = LIFETIME / 2;
    /**
     * 393 for the constant LIFETIME, also independent of lifetime().
     */
    public static final int CRACK_SHRINK_START = LIFETIME - 7;
    public static final int CRACK_SHRINK_TICKS = 7;
    public static final float SMOKE_CHANCE = 0.7f;
    public static final int BLIND_TICKS = 40;
    public static final float CRACK_SIZE = 4.0f;
    public static final int GROW_TICKS = 7;
    public static final int SHRINK_TICKS = 7;
    public static final int MORPH_START_TICK = 40;
    public static final int MORPH_TICKS = 30;
    public static final float MAX_WIDTH = 5.0f;
    public static final float HEIGHT = 64.0f;
    public static final float WIDTH_JITTER = 0.1f;
    public static final float BOTTOM_HEIGHT = 3.0f;
    /**
     * Each unit of attack gives about 1.333 physical and 0.667 magic damage, so the 15.0 fallback
     * gives 20 and 10.
     */
    public static final double PHYSICAL_DAMAGE_RATIO = 1.0D / 0.75D;
    public static final double MAGIC_DAMAGE_RATIO = 0.5D / 0.75D;
    public static final float FALLBACK_DAMAGE = 30.0f;
    public static final double HIT_PADDING = 0.6;
    /**
     * Applied to damageOverride instead: an override of 30 gives 30 physical and 15 magic.
     */
    public static final float PHYSICAL_SHARE = 1.0f;
    public static final float MAGIC_SHARE = 0.5f;
    public static final String NBT_SOURCE = "Source";
    public static final String SOURCE_VOID_RITUAL_DAGGER = "void_ritual_dagger";
    /**
     * Holds the owner's entity id, or -1 with no owner. It is set only in spawn;
     * readAdditionalSaveData restores the UUID but not this id.
     */
    private static final EntityDataAccessor<Integer> DATA_OWNER_ID =
            SynchedEntityData.defineId(VoidFountainEntity.class, EntityDataSerializers.INT);
    /**
     * Synced so that client-side curves such as crackScale see the same lifetime as the server.
     */
    private static final EntityDataAccessor<Integer> DATA_LIFETIME =
            SynchedEntityData.defineId(VoidFountainEntity.class, EntityDataSerializers.INT);
    @Nullable
    private UUID ownerUuid;
    /**
     * Not saved, so it is false again for each newly loaded instance.
     */
    private boolean createSoundPlayed;
    @Nullable
    private Float damageOverride;
    @Nullable
    private String sourceTag;

    public VoidFountainEntity(EntityType<? extends VoidFountainEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    public static void spawn(Level level, double x, double y, double z, @Nullable LivingEntity owner) {
        spawn(level, x, y, z, owner, LIFETIME);
    }

    public static void spawn(Level level, double x, double y, double z, @Nullable LivingEntity owner,
                             int lifetime) {
        spawn(level, x, y, z, owner, lifetime, null, null);
    }

    /**
     * Plays the laser sound at the spawn point, then spawns with the configured ritual damage and
     * the source tag.
     */
    public static void spawnFromRitualDagger(Level level, double x, double y, double z,
                                             @Nullable LivingEntity owner) {
        level.playSound(null, x, y, z, ModSounds.WHITE_LASER.get(), SoundSource.PLAYERS, 1.5f, 1.0f);
        spawn(level, x, y, z, owner, LIFETIME, (float) ModConfig.ritualDaggerFountainDamage(),
                SOURCE_VOID_RITUAL_DAGGER);
    }

    public static void spawn(Level level, double x, double y, double z, @Nullable LivingEntity owner,
                             int lifetime, @Nullable Float damageOverride, @Nullable String sourceTag) {
        // Does nothing on the client and returns quietly if the type cannot create an instance.
        if (level.isClientSide) return;
        VoidFountainEntity fountain = ModEntities.VOID_FOUNTAIN.get().create(level);
        if (fountain == null) return;
        fountain.moveTo(x, y, z, 0.0f, 0.0f);
        if (owner != null) {
            fountain.ownerUuid = owner.getUUID();
            fountain.entityData.set(DATA_OWNER_ID, owner.getId());
        }
        fountain.damageOverride = damageOverride;
        fountain.sourceTag = sourceTag;
        // Floors the lifetime at 1, so 0 or a negative value lasts one tick;
        // readAdditionalSaveData applies no such floor.
        fountain.entityData.set(DATA_LIFETIME, Math.max(1, lifetime));
        level.addFreshEntity(fountain);
    }

    @Override
    protected void defineSynchedData() {
        this.entityData.define(DATA_OWNER_ID, -1);
        this.entityData.define(DATA_LIFETIME, LIFETIME);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Lifetime", lifetime());
        if (ownerUuid != null) tag.putUUID("Owner", ownerUuid);
        if (sourceTag != null) tag.putString(NBT_SOURCE, sourceTag);
        if (damageOverride != null) tag.putFloat("DamageOverride", damageOverride);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Lifetime")) this.entityData.set(DATA_LIFETIME, tag.getInt("Lifetime"));
        if (tag.hasUUID("Owner")) ownerUuid = tag.getUUID("Owner");
        if (tag.contains(NBT_SOURCE)) sourceTag = tag.getString(NBT_SOURCE);
        if (tag.contains("DamageOverride")) damageOverride = tag.getFloat("DamageOverride");
    }

    @Nullable
    public String sourceTag() {
        return sourceTag;
    }

    @Override
    public void tick() {
        // Runs before super.tick, on the first tick of each instance.
        if (!createSoundPlayed) {
            createSoundPlayed = true;
            if (!level().isClientSide) {
                level().playSound(null, getX(), getY(), getZ(), ModSounds.FOUNTAIN_CREATE.get(), SoundSource.HOSTILE, 1.5f, 1.0f);
            }
        }
        super.tick();

        if (level().isClientSide) {
            // Zero to two stars per tick, at a radius of 2.5 × (0.5 to 1.5) = 1.25 to 3.75 blocks
            // and up to 0.9 above the base.
            int starCount = this.random.nextInt(3);
            for (int s = 0; s < starCount; s++) {
                double sa = this.random.nextDouble() * Math.PI * 2.0;
                double sr = 2.5 * (0.5 + this.random.nextDouble());
                level().addParticle(ModParticles.VOID_STAR.get(),
                        getX() + Math.cos(sa) * sr,
                        getY() + this.random.nextDouble() * 0.9,
                        getZ() + Math.sin(sa) * sr,
                        0.0, 0.03, 0.0);
            }
        }

        if (level().isClientSide) return;

        // With GROW_TICKS 7 and BEAM_TICKS 200, damage applies on ticks 7 to 192 and blindness
        // from tick 200; ticks 0–6 and 193–199 do neither.
        if (f_19797_ >= GROW_TICKS && f_19797_ < BEAM_TICKS - GROW_TICKS) damageTouching();
        else if (f_19797_ >= BEAM_TICKS) blindTouching();
        // Smoke has a 70% chance each tick from tick 200 until removal.
        if (f_19797_ >= BEAM_TICKS && f_19797_ < lifetime() && this.random.nextFloat() < SMOKE_CHANCE
                && level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ModParticles.FOUNTAIN_SMOKE.get(), getX(), getY() + 0.2, getZ(), 1, 0.0, 0.0, 0.0, 0.0);
        }
        if (f_19797_ >= lifetime()) discard();
    }

    public int lifetime() {
        return this.entityData.get(DATA_LIFETIME);
    }

    /**
     * Blinds entities in a cylinder of radius 2, plus half the target's width, from the base up to
     * BOTTOM_HEIGHT. It skips the owner, dead targets and creative players but has no
     * friendly-fire check. The invisible 40-tick effect is reapplied every tick, so it lasts 40
     * ticks after a target leaves.
     */
    private void blindTouching() {
        LivingEntity owner = owner();
        double xz = 2.0;
        for (LivingEntity target : level().getEntitiesOfClass(LivingEntity.class,
                getBoundingBox().inflate(xz, 0.0, xz).expandTowards(0.0, BOTTOM_HEIGHT, 0.0))) {
            if (!target.isAlive() || target == owner) continue;
            if (target instanceof Player player && player.isCreative()) continue;
            double dx = target.getX() - getX();
            double dz = target.getZ() - getZ();
            double r = xz + target.getBbWidth() * 0.5;
            if (dx * dx + dz * dz > r * r) continue;
            // The target's span y to y + height must overlap the base-to-3-blocks band.
            if (target.getY() + target.getBbHeight() < getY() || target.getY() > getY() + BOTTOM_HEIGHT) continue;
            target.addEffect(new MobEffectInstance(
                    MobEffects.BLINDNESS, BLIND_TICKS, 0, false, false));
        }
    }

    public boolean beamVisible() {
        return f_19797_ < BEAM_TICKS;
    }

    /**
     * Eases in over 7 ticks, holds at 1, then falls linearly to 0 at lifetime() after tick 393.
     * For example, growth 3.5 gives 1 − 0.5³ = 0.875, and growth 396.5 with lifetime 400 gives
     * 3.5/7 = 0.5. If lifetime() is below 393, the shrink never runs.
     */
    public float crackScale(float partialTick) {
        float growth = f_19797_ + partialTick;
        if (growth < GROW_TICKS) return easeOut(growth / GROW_TICKS);
        if (growth > CRACK_SHRINK_START) return Mth.clamp((lifetime() - growth) / CRACK_SHRINK_TICKS, 0.0F, 1.0F);
        return 1.0F;
    }

    /**
     * Cubic ease-out of t clamped to [0, 1]: fast at first, flat near 1.
     */
    private static float easeOut(float t) {
        float inv = 1.0F - Mth.clamp(t, 0.0F, 1.0F);
        return 1.0F - inv * inv * inv;
    }

    /**
     * Grows to 5 over 7 ticks, narrows linearly over the last 7 ticks before BEAM_TICKS, and is 0
     * from then on. For example, growth 196.5 gives 5 × 3.5/7 = 2.5.
     */
    public float currentWidth(float partialTick) {
        float growth = f_19797_ + partialTick;
        if (growth < GROW_TICKS) return MAX_WIDTH * easeOut(growth / GROW_TICKS);
        if (growth > BEAM_TICKS - GROW_TICKS) return MAX_WIDTH * Mth.clamp((BEAM_TICKS - growth) / SHRINK_TICKS, 0.0F, 1.0F);
        return MAX_WIDTH;
    }

    /**
     * Stays 0 until tick 40, then rises linearly to 1 at tick 70; tick 55 gives 0.5.
     */
    public float morph(float partialTick) {
        float t = f_19797_ + partialTick;
        if (t <= MORPH_START_TICK) return 0.0F;
        return Mth.clamp((t - MORPH_START_TICK) / MORPH_TICKS, 0.0F, 1.0F);
    }

    @Nullable
    public LivingEntity owner() {
        // Null on the client, with no owner, or when the UUID does not resolve to a loaded living
        // entity.
        if (ownerUuid == null || !(level() instanceof ServerLevel serverLevel)) return null;
        return serverLevel.getEntity(ownerUuid) instanceof LivingEntity living ? living : null;
    }

    public Vec3 laserEnd() {
        Vec3 from = position();
        Vec3 to = from.add(0.0, HEIGHT, 0.0);
        // Casts up to 64 blocks straight up against block colliders, ignoring fluids; the first
        // block hit caps the beam.
        BlockHitResult hit = level().clip(new ClipContext(
                from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        return hit.getType() == HitResult.Type.MISS ? to : hit.getLocation();
    }

    /**
     * With no override, damage scales with the owner's attack, or 15 with no owner. An attack of 0
     * gives 0 physical, which becomes FALLBACK_DAMAGE 30, plus 0 magic. The early return below
     * mainly triggers for a zero or negative override.
     */
    private void damageTouching() {
        LivingEntity owner = owner();
        float physicalDamage;
        float magicDamage;
        if (damageOverride != null) {
            physicalDamage = damageOverride * PHYSICAL_SHARE;
            magicDamage = damageOverride * MAGIC_SHARE;
        } else {
            double attack = owner != null ? owner.getAttributeValue(Attributes.ATTACK_DAMAGE) : 15.0;
            physicalDamage = (float) (attack * PHYSICAL_DAMAGE_RATIO);
            magicDamage = (float) (attack * MAGIC_DAMAGE_RATIO);
            if (physicalDamage <= 0.0f) physicalDamage = FALLBACK_DAMAGE;
        }
        if (physicalDamage + magicDamage <= 0.0f) return;
        double xz = 3.1;
        Vec3 end = laserEnd();
        // The search box spans 8.1 blocks horizontally and 64 up, wider than the 3.1 radius test
        // below, which does the exact filtering.
        for (LivingEntity target : level().getEntitiesOfClass(LivingEntity.class,
                getBoundingBox().inflate(xz + 5.0, 0.0, xz + 5.0).expandTowards(0.0, HEIGHT, 0.0))) {
            if (target == owner || !target.isAlive()) continue;
            if (target instanceof Player player && player.isCreative()) continue;
            if (VoidBruteEntity.noFriendlyFire(owner, target)) continue;
            double dx = target.getX() - getX();
            double dz = target.getZ() - getZ();
            double r = xz + target.getBbWidth() * 0.5;
            if (dx * dx + dz * dz > r * r) continue;
            // The top limit is laserEnd's y, so a ceiling also shortens the damage column.
            if (target.getY() + target.getBbHeight() < getY() || target.getY() > end.y) continue;
            // Magic damage comes first, then physical damage plus the FadedStrike bonus. The
            // shield-break helper runs if either hurt call reports a hit.
            boolean hitA = target.hurt(owner != null ? damageSources().indirectMagic(this, owner) : damageSources().magic(), magicDamage);
            boolean hitB = target.hurt(owner != null ? damageSources().mobAttack(owner) : damageSources().generic(), physicalDamage + FadedStrike.bonusFor(owner, target));
            if (hitA || hitB) FadedStrike.breakShieldIfFaded(owner, target);
        }
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double distanceSquare) {
        // Rendered within 256 blocks, so the tall beam stays visible from far away.
        return distanceSquare < 256.0 * 256.0;
    }
}
