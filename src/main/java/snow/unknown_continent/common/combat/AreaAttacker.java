/*
 * Lets a mob deal its own per-victim damage inside AreaAttack, which calls attackEntity for every
 * victim of an implementing attacker, and gives default cone and circle attacks that route through
 * AreaAttack. Static helpers measure reach from combined widths and test points against a vertical
 * cylinder of a given radius and half-height VERTICAL_RANGE.
 */
package snow.unknown_continent.common.combat;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public interface AreaAttacker {
    double VERTICAL_RANGE = 128.0;
    double DEFAULT_ATTACK_RANGE = 16.0;

    void attackEntity(LivingEntity target);

    default double getAttackRange() {
        return DEFAULT_ATTACK_RANGE;
    }

    private static Vec3 flatten(Vec3 v) {
        Vec3 flat = new Vec3(v.f_82479_, 0.0, v.f_82481_);
        return flat.m_82556_() < 1.0E-8 ? null : flat.m_82541_();
    }

    /**
     * attackType 1 hits only the mob's current target; any other value hits every valid victim in
     * the cone. Nothing happens unless the implementer is a Mob.
     */
    default void AttackTarget(double attackRange, double angle, int attackType) {
        if (!(this instanceof Mob mob)) return;
        AreaAttack.attack(mob, attackRange, angle, null,
                damageFor(mob), 0.0, 0.0f, attackType != 1);
    }

    default float damageFor(Mob mob) {
        return (float) mob.m_21133_(Attributes.f_22281_);
    }

    default void smashAttack(double centerX, double centerY, double centerZ, double range) {
        if (!(this instanceof Mob mob)) return;
        AreaAttack.attack(mob, range, 360.0, new Vec3(centerX, centerY, centerZ),
                damageFor(mob), 0.0, 0.0f, true);
    }

    static double combinedRadius(Entity attacker, Entity target) {
        // Mean of both widths, e.g. widths 0.6 and 2.0 give 1.3.
        return (attacker.m_20205_() + target.m_20205_()) / 2.0;
    }

    static double maxCenterDistance(double range, Entity attacker, Entity target) {
        return range + combinedRadius(attacker, target);
    }

    static AABB cylinderArea(double x, double y, double z, double radius) {
        return new AABB(x - radius, y - VERTICAL_RANGE, z - radius,
                x + radius, y + VERTICAL_RANGE, z + radius);
    }

    /**
     * Horizontal distance must be within radius and height difference within ±VERTICAL_RANGE, both
     * bounds inclusive.
     */
    static boolean inCylinder(double x, double y, double z, double radius,
                              double targetX, double targetY, double targetZ) {
        double dx = targetX - x;
        double dz = targetZ - z;
        if (dx * dx + dz * dz > radius * radius) return false;
        double dy = targetY - y;
        return dy >= -VERTICAL_RANGE && dy <= VERTICAL_RANGE;
    }
}
