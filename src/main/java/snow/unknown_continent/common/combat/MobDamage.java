/*
 * Runs a mob's normal melee hit while temporarily changing its attack damage attribute, either to
 * an exact value or by a ratio. Each path adds a transient modifier under a fixed UUID, attacks,
 * and removes it in a finally block so the attribute is restored even if the attack throws.
 */
package snow.unknown_continent.common.combat;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class MobDamage {
    private static final UUID SCALED_HIT_MODIFIER_UUID =
            UUID.fromString("6f3a1c92-8d47-4b0e-9a21-5c7e2f8b1d34");
    private static final UUID ABSOLUTE_HIT_MODIFIER_UUID =
            UUID.fromString("6f3a1c2e-9b47-4d51-8a6c-2e0f7b1d4c30");

    private MobDamage() {
    }

    public static boolean hitFor(Mob mob, LivingEntity victim, float damage) {
        AttributeInstance attribute = mob.m_21051_(Attributes.f_22281_);
        if (attribute == null) {
            return victim.m_6469_(mob.m_269291_().m_269333_(mob), damage);
        }

        // The delta is measured against the current total, other modifiers included: total 6 and
        // requested 10 give +4, so the hit uses exactly 10.
        double delta = damage - attribute.m_22135_();
        if (Math.abs(delta) < 1.0E-6) return mob.m_7327_(victim);

        AttributeModifier modifier = new AttributeModifier(ABSOLUTE_HIT_MODIFIER_UUID,
                "unknown_continent_absolute_hit", delta, AttributeModifier.Operation.ADDITION);
        // Removing first clears a leftover modifier with the same UUID, since adding one that is
        // already present fails.
        attribute.m_22130_(modifier);
        attribute.m_22118_(modifier);
        try {
            return mob.m_7327_(victim);
        } finally {
            attribute.m_22130_(modifier);
        }
    }

    public static boolean hit(Mob mob, LivingEntity victim, double ratio) {
        AttributeInstance attribute = mob.m_21051_(Attributes.f_22281_);
        if (attribute == null || Math.abs(ratio - 1.0) < 1.0E-6) {
            return mob.m_7327_(victim);
        }

        AttributeModifier modifier = new AttributeModifier(SCALED_HIT_MODIFIER_UUID,
                "unknown_continent_scaled_hit", ratio - 1.0, AttributeModifier.Operation.MULTIPLY_TOTAL);
        attribute.m_22130_(modifier);
        attribute.m_22118_(modifier);
        try {
            return mob.m_7327_(victim);
        } finally {
            attribute.m_22130_(modifier);
        }
    }
}
