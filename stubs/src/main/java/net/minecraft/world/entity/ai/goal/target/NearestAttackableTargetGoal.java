// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

/**
 * On about one tick in ten, targets the nearest entity of the given kind that the mob may attack
 * and can see within its follow range.
 */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private static final int RANDOM_INTERVAL = 10;

    protected final Class<T> targetType;
    @Nullable
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob, mustSee);
        this.targetType = targetType;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (this.mob.m_217043_().m_188503_(RANDOM_INTERVAL) != 0) return false;
        this.target = this.findTarget();
        return this.target != null;
    }

    @Nullable
    protected LivingEntity findTarget() {
        double range = this.getFollowDistance();
        TargetingConditions conditions = TargetingConditions.forCombat().range(range);
        List<? extends LivingEntity> candidates = Player.class.isAssignableFrom(this.targetType)
                ? this.mob.m_9236_().m_6907_()
                : this.mob.m_9236_().m_6443_(this.targetType, this.mob.m_20191_().m_82377_(range, 4.0, range), e -> true);
        LivingEntity nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (LivingEntity candidate : candidates) {
            if (!this.targetType.isInstance(candidate) || !conditions.test(this.mob, candidate)) continue;
            // Minecraft measures from the mob's eye height, not its feet as here, so with
            // candidates at different heights it can pick a different nearest one.
            double distance = this.mob.m_20280_(candidate);
            if (distance < nearestDistance) {
                nearest = candidate;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    @Override
    public void m_8056_() {
        this.mob.m_6710_(this.target);
        super.m_8056_();
    }
}
