// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.targeting.TargetingConditions.
package net.minecraft.world.entity.ai.targeting;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * The rules for picking a target or something to look at: not oneself, visible to anyone,
 * for combat also attackable and not an ally, within range, and in sight unless ignored.
 */
public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    public static TargetingConditions forCombat() {
        return new TargetingConditions(true);
    }

    public static TargetingConditions forNonCombat() {
        return new TargetingConditions(false);
    }

    /** Farthest distance allowed; a negative range means any distance. */
    public TargetingConditions range(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions ignoreLineOfSight() {
        this.checkLineOfSight = false;
        return this;
    }

    public boolean test(@Nullable LivingEntity looker, LivingEntity target) {
        if (looker == target) return false;
        if (!target.m_142065_()) return false;
        if (this.isCombat && !target.m_142066_()) return false;
        if (looker == null) return true;
        if (this.isCombat && (!looker.m_6779_(target) || looker.m_7307_(target))) return false;
        // Unlike Minecraft, the range is not scaled by the target's visibility nor kept at least 2
        // blocks.
        if (this.range >= 0.0 && looker.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_()) > this.range * this.range) {
            return false;
        }
        return !this.checkLineOfSight || !(looker instanceof Mob mob) || mob.m_21574_().m_148306_(target);
    }
}
