// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/**
 * Targets whoever last hurt the mob (a new hurt each time), unless it is of an ignored kind; the
 * attacker is remembered for 15 seconds out of sight.
 */
public class HurtByTargetGoal extends TargetGoal {
    private static final int UNSEEN_MEMORY_TICKS = 300;

    private final Class<?>[] toIgnoreDamage;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = this.mob.getLastHurtByMob();
        if (attacker == null || this.mob.getLastHurtByMobTimestamp() == this.timestamp) return false;
        for (Class<?> ignored : this.toIgnoreDamage) {
            if (ignored.isAssignableFrom(attacker.getClass())) return false;
        }
        // The real goal also ignores invisibility, and skips a player attacker under the universal
        // anger rule.
        return this.canAttack(attacker, TargetingConditions.forCombat().ignoreLineOfSight());
    }

    @Override
    public void m_8056_() {
        this.mob.m_6710_(this.mob.getLastHurtByMob());
        this.targetMob = this.mob.m_5448_();
        this.timestamp = this.mob.getLastHurtByMobTimestamp();
        this.unseenMemoryTicks = UNSEEN_MEMORY_TICKS;
        super.m_8056_();
    }
}
