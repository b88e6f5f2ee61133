// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/** A tamed mob targets whoever last hurt its owner (a new hurt each time). */
public class OwnerHurtByTargetGoal extends TargetGoal {
    private final TamableAnimal tamable;
    @Nullable
    private LivingEntity ownerLastHurtBy;
    private int timestamp;

    public OwnerHurtByTargetGoal(TamableAnimal tamable) {
        super(tamable, false);
        this.tamable = tamable;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (!this.tamable.m_21824_()) return false;
        LivingEntity owner = this.tamable.m_269323_();
        if (owner == null) return false;
        this.ownerLastHurtBy = owner.getLastHurtByMob();
        // Minecraft also refuses while the mob is ordered to sit or when the mob's wantsToAttack
        // rejects the entity; this stub checks neither.
        return owner.getLastHurtByMobTimestamp() != this.timestamp
                && this.canAttack(this.ownerLastHurtBy, TargetingConditions.forCombat());
    }

    @Override
    public void m_8056_() {
        this.mob.m_6710_(this.ownerLastHurtBy);
        LivingEntity owner = this.tamable.m_269323_();
        if (owner != null) this.timestamp = owner.getLastHurtByMobTimestamp();
        super.m_8056_();
    }
}
