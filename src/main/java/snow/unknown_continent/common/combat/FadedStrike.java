/*
 * Extra effects for a VoidHijackerEntity attacker while it is faded: a damage bonus of 3% of the
 * victim's maximum health and breaking the victim's shield; any other attacker gets neither.
 */
package snow.unknown_continent.common.combat;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

import snow.unknown_continent.common.entity.ShieldBreak;
import snow.unknown_continent.common.entity.VoidHijackerEntity;

public final class FadedStrike {
    public static final float BONUS_MAX_HEALTH_RATIO = 0.03f;

    private FadedStrike() {
    }

    public static float bonusFor(LivingEntity attacker, @Nullable LivingEntity victim) {
        if (!(attacker instanceof VoidHijackerEntity hijacker) || !hijacker.isFaded()) return 0.0f;
        if (victim == null || victim == attacker || !victim.m_6084_()) return 0.0f;
        // For a victim with 40 maximum health the bonus is 1.2.
        return victim.m_21233_() * BONUS_MAX_HEALTH_RATIO;
    }

    public static void breakShieldIfFaded(LivingEntity attacker, @Nullable LivingEntity victim) {
        if (!(attacker instanceof VoidHijackerEntity hijacker) || !hijacker.isFaded()) return;
        // Unlike bonusFor, the victim need not be alive.
        if (victim == null || victim == attacker) return;
        ShieldBreak.breakShield(victim);
    }
}
