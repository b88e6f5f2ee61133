/*
 * A gravity-free thrown projectile that flies straight, damages each entity it touches once, and
 * can pass through several before it is removed. The server discards it when f_19797_ passes
 * MAX_LIFETIME, when it hits a block, or when hitsDone reaches maxHits; the last two cases spawn a
 * glow burst at its position first. On the client each tick appends its position to trailSamples
 * for a fading trail. Both sides turn yaw and pitch to follow the velocity, and pierced keeps one
 * target from being struck twice.
 */
package snow.unknown_continent.common.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModItems;

public class VoidDaggerEntity extends ThrowableProjectile {

    /**
     * One recorded position, plus the f_19797_ value when it was taken, which tickTrail uses to
     * drop old samples.
     */
    public record TrailSample(double x, double y, double z, int tick) {
    }

    public static final int MAX_LIFETIME = 40;
    public static final float SPEED = 2.0F;
    public static final int TRAIL_LIFETIME_TICKS = 5;
    public static final float TRAIL_WIDTH = 0.16F;
    public static final int TRAIL_COLOR = 0xFFACFD;
    /**
     * These channels are the bytes of TRAIL_COLOR divided by 255: 0xFF gives 1.0, 0xAC gives
     * 172/255 ≈ 0.6745 and 0xFD gives 253/255 ≈ 0.9922.
     */
    public static final float TRAIL_RED = 1.0F;
    public static final float TRAIL_GREEN = 0.6745098F;
    public static final float TRAIL_BLUE = 0.99215686F;
    /**
     * Filled only on the client, from tick through tickTrail.
     */
    public final List<TrailSample> trailSamples = new ArrayList<>();
    /**
     * UUIDs of entities already hit; canHitEntity rejects them, so a target is damaged at most
     * once per dagger.
     */
    private final Set<UUID> pierced = new HashSet<>();
    private float damage = 1.0F;
    private int hitsDone;
    /**
     * Stays 1 for daggers made by the type-only constructor; the owner constructor sets pierce + 1
     * floored at 1, so pierce 2 allows 3 hits and a negative pierce still allows 1.
     */
    private int maxHits = 1;
    private int pierce;

    /**
     * Leaves damage at 1.0 and pierce at 0, so such a dagger stops after one hit.
     */
    public VoidDaggerEntity(EntityType<? extends VoidDaggerEntity> type, Level level) {
        super(type, level);
    }

    public VoidDaggerEntity(Level level, LivingEntity owner, float damage, int pierce) {
        super(ModEntities.VOID_DAGGER.get(), owner, level);
        this.damage = damage;
        this.pierce = pierce;
        this.maxHits = Math.max(1, pierce + 1);
    }

    @Override
    protected void defineSynchedData() {
    }

    @Override
    protected float getGravity() {
        return 0.0F;
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide && this.f_19797_ > MAX_LIFETIME) {
            discard();
        }
        if (level().isClientSide) {
            tickTrail();
        }
        updateFlightRotation();
    }

    public void tickTrail() {
        trailSamples.add(new TrailSample(getX(), getY(), getZ(), f_19797_));
        // Called once per tick, a sample taken at tick 10 is kept through tick 15 and dropped at
        // 16, so up to six samples remain.
        trailSamples.removeIf(sample -> f_19797_ - sample.tick() > TRAIL_LIFETIME_TICKS);
    }

    private void updateFlightRotation() {
        Vec3 vel = getDeltaMovement();
        // Near-zero velocity keeps the last rotation instead of snapping to atan2(0, 0) = 0.
        if (vel.lengthSqr() < 1.0E-6) return;
        double horizontal = Math.sqrt(vel.x * vel.x + vel.z * vel.z);
        this.f_19859_ = getYRot();
        this.f_19860_ = getXRot();
        // Yaw is atan2(x, z): velocity (0, 0, 1) gives 0° and (1, 0, 0) gives 90°; pitch is
        // vertical speed against horizontal length, so straight up gives 90°.
        this.setYRot((float) (Mth.atan2(vel.x, vel.z) * Mth.RAD_TO_DEG));
        this.setXRot((float) (Mth.atan2(vel.y, horizontal) * Mth.RAD_TO_DEG));
    }

    @Override
    protected boolean canHitEntity(Entity target) {
        // Checked in order: owner, already pierced, the shared friendly-fire rule, then the
        // parent's own test.
        if (target == getOwner()) return false;
        if (pierced.contains(target.getUUID())) return false;
        if (VoidBruteEntity.noFriendlyFire(this.getOwner(), target)) return false;
        return super.canHitEntity(target);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        // Recorded before the client return, so the client stops reporting this target too.
        pierced.add(result.getEntity().getUUID());
        if (level().isClientSide) return;
        if (result.getEntity() instanceof LivingEntity living) {
            living.f_19802_ = 0;
            living.hurt(damageSources().thrown(this, getOwner()), damage);
        }
        // Counts every entity hit, living or not, toward maxHits.
        hitsDone++;
        if (hitsDone >= maxHits) {
            burstAtHitPoint();
            discard();
        }
    }

    private void burstAtHitPoint() {
        if (level().isClientSide) return;
        GlowBurstEntity.spawn(level(), getX(), getY(), getZ(), 0x00, 0xB46BFF, 0.5F, 0.5F, 1.0F, 1.0F, 3, 5);
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        // The parent's block handling runs first, then the server bursts and removes the dagger.
        super.onHitBlock(result);
        if (level().isClientSide) return;
        burstAtHitPoint();
        discard();
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
    }

    public Vec3 flightDirection() {
        Vec3 v = getDeltaMovement();
        // Falls back to the view vector when the dagger is nearly still, so callers always get a
        // usable direction.
        return v.lengthSqr() < 1.0E-6 ? getViewVector(1.0F) : v.normalize();
    }

    public ItemStack renderStack() {
        // Builds a new stack on each call.
        return new ItemStack(ModItems.VOID_DAGGER.get());
    }

    public int pierce() {
        return pierce;
    }

    public float daggerDamage() {
        return damage;
    }
}
