// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.control.FlyingMoveControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Flying: faces the wanted position in yaw and pitch, flies at the flying speed (walking speed
 * while on the ground) and sets the vertical input up or down. With nothing wanted it stops;
 * a mob that does not hover falls again.
 */
public class FlyingMoveControl extends MoveControl {
    private final int maxTurn;
    private final boolean hoversInPlace;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.maxTurn = maxTurn;
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void m_8126_() {
        if (this.operation == Operation.MOVE_TO) {
            this.operation = Operation.WAIT;
            this.mob.m_20242_(true);
            double dx = this.wantedX - this.mob.m_20185_();
            double dy = this.wantedY - this.mob.m_20186_();
            double dz = this.wantedZ - this.mob.m_20189_();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
                this.mob.setYya(0.0F);
                this.mob.m_21564_(0.0F);
                return;
            }
            float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            this.mob.m_146922_(this.rotlerp(this.mob.m_146908_(), yaw, MAX_TURN));
            double attribute = this.mob.onGround() ? this.mob.m_21133_(Attributes.f_22279_) : this.mob.m_21133_(Attributes.f_22280_);
            float speed = (float) (this.speedModifier * attribute);
            this.mob.m_7910_(speed);
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dy) > 1.0E-5 || horizontal > 1.0E-5) {
                float pitch = (float) -(Mth.m_14136_(dy, horizontal) * (180.0 / Math.PI));
                this.mob.m_146926_(this.rotlerp(this.mob.m_146909_(), pitch, this.maxTurn));
                this.mob.setYya(dy > 0.0 ? speed : -speed);
            }
        } else {
            if (!this.hoversInPlace) this.mob.m_20242_(false);
            this.mob.setYya(0.0F);
            this.mob.m_21564_(0.0F);
        }
    }
}
