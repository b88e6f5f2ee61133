// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.projectile.ThrowableProjectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** A thrown thing: each tick it tests its path for a hit, then moves, slows by 1% and falls by its gravity. */
public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        this.m_6034_(x, y, z);
    }

    /** Starts at the thrower's eyes (0.1 lower) with the thrower as owner. */
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity thrower, Level level) {
        this(type, thrower.m_20185_(), thrower.m_20188_() - 0.1D, thrower.m_20189_(), level);
        this.m_5602_(thrower);
    }

    protected float getGravity() {
        return 0.03F;
    }

    @Override
    public void tick() {
        super.tick();
        HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::m_5603_);
        this.hitIfAllowed(hit);
        Vec3 motion = this.m_20184_();
        double x = this.m_20185_() + motion.f_82479_;
        double y = this.m_20186_() + motion.f_82480_;
        double z = this.m_20189_() + motion.f_82481_;
        this.updateRotation();
        // The game uses 0.8 instead of 0.99 while in water; this stub ignores water.
        motion = motion.m_82490_(0.99D);
        if (!this.m_20068_()) {
            motion = motion.m_82520_(0.0D, -this.getGravity(), 0.0D);
        }
        this.m_20256_(motion);
        this.m_6034_(x, y, z);
    }
}
