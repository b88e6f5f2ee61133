// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.control.LookControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * Turns the mob's head (yaw) and pitch toward a point asked for this tick or the one before,
 * at most a set number of degrees a tick; otherwise the head turns back to the body.
 */
public class LookControl {
    /** Degrees a tick the head turns when no speed is given, and back toward the body. */
    private static final float HEAD_ROT_SPEED = 10.0F;
    /** Largest pitch when no limit is given. */
    private static final float MAX_HEAD_X_ROT = 40.0F;
    /** Farthest the head turns away from the body while the mob walks a path. */
    private static final float MAX_HEAD_Y_ROT = 75.0F;

    protected final Mob mob;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(double x, double y, double z) {
        // Fixed values here; the real class takes both from the mob, which may override them.
        this.setLookAt(x, y, z, HEAD_ROT_SPEED, MAX_HEAD_X_ROT);
    }

    public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        this.lookAtCooldown = 2;
    }

    /** setLookAt an entity: its eyes if living, else the middle of its box. */
    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        double y = entity instanceof LivingEntity ? entity.m_20188_() : entity.m_20186_() + entity.m_20206_() / 2.0;
        this.setLookAt(entity.m_20185_(), y, entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    /** Once a server tick, after the move control. */
    public void tick() {
        // The real class first sets the pitch to zero each tick; this stub keeps the last pitch.
        if (this.lookAtCooldown > 0) {
            --this.lookAtCooldown;
            double dx = this.wantedX - this.mob.m_20185_();
            double dy = this.wantedY - this.mob.m_20188_();
            double dz = this.wantedZ - this.mob.m_20189_();
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dx) > 1.0E-5 || Math.abs(dz) > 1.0E-5) {
                float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
                this.mob.f_20885_ = rotateTowards(this.mob.f_20885_, yaw, this.yMaxRotSpeed);
            }
            if (Math.abs(dy) > 1.0E-5 || horizontal > 1.0E-5) {
                float pitch = (float) -(Mth.m_14136_(dy, horizontal) * (180.0 / Math.PI));
                this.mob.m_146926_(rotateTowards(this.mob.m_146909_(), pitch, this.xMaxRotAngle));
            }
        } else {
            this.mob.f_20885_ = rotateTowards(this.mob.f_20885_, this.mob.f_20883_, HEAD_ROT_SPEED);
        }
        if (!this.mob.m_21573_().m_26571_()) {
            float offset = Mth.m_14177_(this.mob.f_20885_ - this.mob.f_20883_);
            if (Math.abs(offset) > MAX_HEAD_Y_ROT) {
                this.mob.f_20885_ = this.mob.f_20883_ + Math.signum(offset) * MAX_HEAD_Y_ROT;
            }
        }
    }

    /** from turned toward to by at most maxStep degrees, the short way round. */
    protected static float rotateTowards(float from, float to, float maxStep) {
        return from + Mth.m_14036_(Mth.m_14177_(to - from), -maxStep, maxStep);
    }
}
