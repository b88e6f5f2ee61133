// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.projectile.Projectile.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

/**
 * Something shot or thrown: it has an owner (never hit until the projectile has left it), is
 * aimed by shoot/shootFromRotation and dispatches its hits to onHitEntity / onHitBlock after
 * ProjectileImpactEvent.
 */
public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) {
        this.ownerUUID = owner == null ? null : owner.m_20148_();
        this.cachedOwner = owner;
    }

    @Nullable
    public Entity m_19749_() {
        if (this.cachedOwner != null && !this.cachedOwner.m_213877_()) {
            return this.cachedOwner;
        }
        if (this.ownerUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
            this.cachedOwner = serverLevel.m_8791_(this.ownerUUID);
            return this.cachedOwner;
        }
        return null;
    }

    @Nullable
    public Entity getOwner() {
        return this.m_19749_();
    }

    /** Who the projectile's effects are credited to: its owner. */
    @Nullable
    public Entity m_150173_() {
        return this.m_19749_();
    }

    @Override
    public void tick() {
        if (!this.leftOwner) {
            this.leftOwner = this.checkLeftOwner();
        }
        super.tick();
    }

    /** True once no part of the owner is within a block of the projectile's path. */
    private boolean checkLeftOwner() {
        Entity owner = this.m_19749_();
        if (owner == null) {
            return true;
        }
        // The game also counts anything riding with the owner here; this stub checks only the
        // owner itself.
        return this.m_9236_().getEntities(this, this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0D), e -> e == owner).isEmpty();
    }

    /** Aims along (x, y, z) at the given speed, spread by inaccuracy; the rotation follows. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_();
        double spread = 0.0172275D * inaccuracy;
        Vec3 motion = new Vec3(
                dir.f_82479_ + this.triangle(spread),
                dir.f_82480_ + this.triangle(spread),
                dir.f_82481_ + this.triangle(spread)).m_82490_(velocity);
        this.m_20256_(motion);
        double horizontal = motion.m_165924_();
        this.m_146922_((float) Math.toDegrees(Math.atan2(motion.f_82479_, motion.f_82481_)));
        this.m_146926_((float) Math.toDegrees(Math.atan2(motion.f_82480_, horizontal)));
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }

    /** A random offset in (-deviation, deviation), most likely near 0. */
    private double triangle(double deviation) {
        return deviation * (this.f_19796_.m_188500_() - this.f_19796_.m_188500_());
    }

    /** Shoots the way the angles point and adds the shooter's own motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(yRot);
        double x = -Math.sin(yaw) * Math.cos(pitch);
        double y = -Math.sin(Math.toRadians(xRot + roll));
        double z = Math.cos(yaw) * Math.cos(pitch);
        this.shoot(x, y, z, velocity, inaccuracy);
        Vec3 shooterMotion = shooter.m_20184_();
        this.m_20256_(this.m_20184_().m_82520_(shooterMotion.f_82479_, shooter.onGround() ? 0.0D : shooterMotion.f_82480_, shooterMotion.f_82481_));
    }

    /** Turns the projectile to face its motion. */
    protected void updateRotation() {
        Vec3 motion = this.m_20184_();
        this.m_146926_((float) Math.toDegrees(Math.atan2(motion.f_82480_, motion.m_165924_())));
        this.m_146922_((float) Math.toDegrees(Math.atan2(motion.f_82479_, motion.f_82481_)));
    }

    /** Fires ProjectileImpactEvent, then, unless cancelled, onHit. */
    protected void hitIfAllowed(HitResult hit) {
        if (hit.m_6662_() != HitResult.Type.MISS && !MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit))) {
            this.onHit(hit);
        }
    }

    protected void onHit(HitResult hit) {
        if (hit.m_6662_() == HitResult.Type.ENTITY) {
            this.m_5790_((EntityHitResult) hit);
        } else if (hit.m_6662_() == HitResult.Type.BLOCK) {
            this.m_8060_((BlockHitResult) hit);
        }
    }

    protected void m_5790_(EntityHitResult hit) {
        this.onHitEntity(hit);
    }

    protected void onHitEntity(EntityHitResult hit) {
    }

    protected void m_8060_(BlockHitResult hit) {
        this.onHitBlock(hit);
    }

    /**
     * Empty here; in the game the hit block's own projectile reaction runs, as for targets and
     * bells.
     */
    protected void onHitBlock(BlockHitResult hit) {
    }

    protected boolean m_5603_(Entity target) {
        return this.canHitEntity(target);
    }

    /** Live, pickable, not a spectator, and not the owner before the projectile has left it. */
    protected boolean canHitEntity(Entity target) {
        if (target.m_5833_() || !target.m_6084_() || !target.m_6087_()) {
            return false;
        }
        Entity owner = this.m_19749_();
        // The game likewise spares entities riding with the owner; here only the owner is spared.
        return owner == null || this.leftOwner || target != owner;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        if (this.ownerUUID != null) {
            tag.m_128362_("Owner", this.ownerUUID);
        }
        tag.m_128379_("LeftOwner", this.leftOwner);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            this.ownerUUID = tag.m_128342_("Owner");
            this.cachedOwner = null;
        }
        this.leftOwner = tag.m_128471_("LeftOwner");
    }
}
