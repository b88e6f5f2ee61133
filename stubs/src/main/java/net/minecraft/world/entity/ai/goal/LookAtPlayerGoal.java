// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.goal.LookAtPlayerGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

/**
 * Now and then (2% of ticks) looks at its target, or else at the nearest visible entity of the
 * given kind within the look distance, for 2 to 4 seconds.
 */
public class LookAtPlayerGoal extends Goal {
    private static final float PROBABILITY = 0.02F;

    protected final Mob mob;
    protected final Class<? extends LivingEntity> lookAtType;
    protected final float lookDistance;
    @Nullable
    protected Entity lookAt;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.mob.m_217043_().m_188501_() >= PROBABILITY) return false;
        this.lookAt = this.mob.m_5448_() != null ? this.mob.m_5448_() : this.findNearest();
        return this.lookAt != null;
    }

    @Nullable
    private LivingEntity findNearest() {
        // For players, Minecraft also skips a player riding the mob; this stub adds no such
        // filter.
        TargetingConditions conditions = TargetingConditions.forNonCombat().range(this.lookDistance);
        List<? extends LivingEntity> candidates = Player.class.isAssignableFrom(this.lookAtType)
                ? this.mob.m_9236_().m_6907_()
                : this.mob.m_9236_().m_6443_(this.lookAtType,
                        this.mob.m_20191_().m_82377_(this.lookDistance, 3.0, this.lookDistance), e -> true);
        LivingEntity nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (LivingEntity candidate : candidates) {
            if (!this.lookAtType.isInstance(candidate) || !conditions.test(this.mob, candidate)) continue;
            // Minecraft measures from the mob's eye height, not its feet as here, so the nearest
            // pick can differ when heights differ.
            double distance = this.mob.m_20280_(candidate);
            if (distance < nearestDistance) {
                nearest = candidate;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    @Override
    public boolean m_8045_() {
        return this.lookAt != null && this.lookAt.m_6084_()
                && this.mob.m_20280_(this.lookAt) <= (double) (this.lookDistance * this.lookDistance) && this.lookTime > 0;
    }

    @Override
    public void m_8056_() {
        this.lookTime = this.m_183277_(40 + this.mob.m_217043_().m_188503_(40));
    }

    @Override
    public void m_8041_() {
        this.lookAt = null;
    }

    @Override
    public void m_8037_() {
        if (this.lookAt.m_6084_()) {
            this.mob.m_21563_().setLookAt(this.lookAt.m_20185_(), this.lookAt.m_20188_(), this.lookAt.m_20189_());
        }
        --this.lookTime;
    }
}
