// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.control.MoveControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Turns a wanted position (set each tick by the navigation) into the mob's walking input: it
 * faces the position, sets its speed (which the mob's travel uses as forward input) and jumps
 * when the position is a block higher. Without a wanted position the forward input is zero.
 */
public class MoveControl {
    /** Highest rise the mob walks up without jumping. */
    protected static final float STEP_HEIGHT = 0.6F;
    /** Most degrees the body turns toward the wanted position in one tick. */
    protected static final float MAX_TURN = 90.0F;

    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    protected Operation operation = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speedModifier) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speedModifier = speedModifier;
        if (this.operation != Operation.JUMPING) this.operation = Operation.MOVE_TO;
    }

    /** tick, once a server tick after the navigation */
    public void m_8126_() {
        if (this.operation == Operation.MOVE_TO) {
            this.operation = Operation.WAIT;
            double dx = this.wantedX - this.mob.m_20185_();
            double dy = this.wantedY - this.mob.m_20186_();
            double dz = this.wantedZ - this.mob.m_20189_();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
                this.mob.m_21564_(0.0F);
                return;
            }
            float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            this.mob.m_146922_(this.rotlerp(this.mob.m_146908_(), yaw, MAX_TURN));
            this.mob.m_7910_((float) (this.speedModifier * this.mob.m_21133_(Attributes.f_22279_)));
            float width = this.mob.m_20205_();
            // The real class uses the mob's step height, compares with max(1, width) unsquared,
            // and also jumps when its feet are inside a block shape other than a door or fence.
            if (dy > STEP_HEIGHT && dx * dx + dz * dz < Math.max(1.0F, width * width)) {
                this.mob.getJumpControl().jump();
                this.operation = Operation.JUMPING;
            }
        } else if (this.operation == Operation.JUMPING) {
            this.mob.m_7910_((float) (this.speedModifier * this.mob.m_21133_(Attributes.f_22279_)));
            if (this.mob.onGround()) this.operation = Operation.WAIT;
        } else {
            this.mob.m_21564_(0.0F);
        }
    }

    /** The angle from, turned toward to by at most maxTurn degrees (the short way round). */
    protected float rotlerp(float from, float to, float maxTurn) {
        float delta = Mth.m_14036_(Mth.m_14177_(to - from), -maxTurn, maxTurn);
        return from + delta;
    }

    protected enum Operation {
        WAIT,
        MOVE_TO,
        JUMPING
    }
}
