// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.goal.FollowOwnerGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

/**
 * A tamed mob farther than startDistance from its owner walks back until within stopDistance,
 * looking at the owner; 12 blocks or more away it teleports next to the owner instead.
 */
public class FollowOwnerGoal extends Goal {
    private static final double TELEPORT_DISTANCE = 12.0;

    private final TamableAnimal tamable;
    private final double speedModifier;
    private final float startDistance;
    private final float stopDistance;
    private final boolean canFly;
    @Nullable
    private LivingEntity owner;
    private int timeToRecalcPath;

    public FollowOwnerGoal(TamableAnimal tamable, double speedModifier, float startDistance, float stopDistance, boolean canFly) {
        this.tamable = tamable;
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.canFly = canFly;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity owner = this.tamable.m_269323_();
        // Minecraft also refuses while the mob is ordered to sit, and stops following once it
        // sits; this stub never checks sitting.
        if (owner == null || owner.m_5833_() || !owner.m_6084_()) return false;
        if (this.tamable.m_20280_(owner) < (double) (this.startDistance * this.startDistance)) return false;
        this.owner = owner;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return this.owner != null && !this.tamable.m_21573_().m_26571_()
                && this.tamable.m_20280_(this.owner) > (double) (this.stopDistance * this.stopDistance);
    }

    @Override
    public void m_8056_() {
        // Minecraft's start also sets the mob's water pathfinding malus to zero, and its stop
        // restores it; this stub leaves the malus alone.
        this.timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        this.owner = null;
        this.tamable.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        this.tamable.m_21563_().m_24960_(this.owner, 10.0F, 40.0F);
        if (--this.timeToRecalcPath > 0) return;
        this.timeToRecalcPath = this.m_183277_(10);
        if (this.tamable.m_20280_(this.owner) >= TELEPORT_DISTANCE * TELEPORT_DISTANCE) {
            this.teleportToOwner();
        } else {
            this.tamable.m_21573_().m_5624_(this.owner, this.speedModifier);
        }
    }

    /** Up to ten tries at a free spot 2 to 3 blocks from the owner; the first that fits is taken. */
    private void teleportToOwner() {
        BlockPos ownerPos = this.owner.m_20183_();
        for (int attempt = 0; attempt < 10; attempt++) {
            int dx = this.tamable.m_217043_().m_188503_(7) - 3;
            int dy = this.tamable.m_217043_().m_188503_(3) - 1;
            int dz = this.tamable.m_217043_().m_188503_(7) - 3;
            if (Math.abs(dx) < 2 && Math.abs(dz) < 2) continue;
            BlockPos pos = new BlockPos(ownerPos.m_123341_() + dx, ownerPos.m_123342_() + dy, ownerPos.m_123343_() + dz);
            if (this.canTeleportTo(pos)) {
                this.tamable.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5,
                        this.tamable.m_146908_(), this.tamable.m_146909_());
                this.tamable.m_21573_().m_26573_();
                return;
            }
        }
    }

    private boolean canTeleportTo(BlockPos pos) {
        Level level = this.tamable.m_9236_();
        int height = Math.max(1, (int) Math.ceil(this.tamable.m_20206_()));
        for (int i = 0; i < height; i++) {
            BlockPos part = new BlockPos(pos.m_123341_(), pos.m_123342_() + i, pos.m_123343_());
            if (!level.m_8055_(part).m_60812_(level, part).m_83281_()) return false;
        }
        BlockPos below = new BlockPos(pos.m_123341_(), pos.m_123342_() - 1, pos.m_123343_());
        // In Minecraft, canFly only permits landing on leaves, and ground below is still needed;
        // here canFly drops the ground test.
        return this.canFly || !level.m_8055_(below).m_60812_(level, below).m_83281_();
    }
}
