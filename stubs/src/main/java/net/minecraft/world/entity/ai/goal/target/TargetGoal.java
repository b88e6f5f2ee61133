// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.goal.target.TargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/**
 * A goal that picks the mob's target. The target is kept while it is alive, attackable, not an
 * ally, within follow range and, if the goal must see it, not out of sight for over 3 seconds;
 * stopping clears the mob's target.
 */
public abstract class TargetGoal extends Goal {
    private static final int DEFAULT_UNSEEN_MEMORY_TICKS = 60;

    protected final Mob mob;
    protected final boolean mustSee;
    @Nullable
    protected LivingEntity targetMob;
    protected int unseenMemoryTicks = DEFAULT_UNSEEN_MEMORY_TICKS;
    private int unseenTicks;

    protected TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = this.mob.m_5448_() != null ? this.mob.m_5448_() : this.targetMob;
        if (target == null || !target.m_6084_() || !target.m_142066_()) return false;
        if (!this.mob.m_6779_(target) || this.mob.m_7307_(target)) return false;
        double followDistance = this.getFollowDistance();
        if (this.mob.m_20280_(target) > followDistance * followDistance) return false;
        if (this.mustSee) {
            if (this.mob.m_21574_().m_148306_(target)) {
                this.unseenTicks = 0;
            } else if (++this.unseenTicks > this.m_183277_(this.unseenMemoryTicks)) {
                return false;
            }
        }
        this.mob.m_6710_(target);
        return true;
    }

    protected double getFollowDistance() {
        return this.mob.m_21133_(Attributes.f_22277_);
    }

    @Override
    public void m_8056_() {
        this.unseenTicks = 0;
    }

    @Override
    public void m_8041_() {
        this.mob.m_6710_(null);
        this.targetMob = null;
    }

    protected boolean canAttack(@Nullable LivingEntity target, TargetingConditions conditions) {
        // Unlike Minecraft, the mob's home restriction is not checked and there is no mustReach
        // path test.
        return target != null && conditions.test(this.mob, target);
    }
}
