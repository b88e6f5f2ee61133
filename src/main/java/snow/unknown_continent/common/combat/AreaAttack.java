/*
 * Deals area damage for mobs on the server, either in a horizontal cone in front of the mob or in
 * a sphere around a given point, and adds visual and camera effects. The attack overloads all
 * funnel into runAttack, which searches nearby living entities, filters them by target rules,
 * distance and angle, damages and optionally knocks them back, then sends a screen shake. smash
 * chains a full-circle attack with smashRing, which spawns a dust ring, a pair of glow-burst shock
 * rings and a shake, all sized from the damage radius.
 */
package snow.unknown_continent.common.combat;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import snow.unknown_continent.common.effect.GroundDustRing;
import snow.unknown_continent.common.entity.GlowBurstEntity;
import snow.unknown_continent.common.entity.VoidBruteEntity;
import snow.unknown_continent.common.network.ModNetwork;

public final class AreaAttack {
    public static final double DUST_RING_BASE_RADIUS = 3.0;
    public static final double SHOCK_RING_BASE_DIAMETER = 1.0;
    public static final double SHOCK_RING_OF_DAMAGE_RADIUS = 0.8;
    public static final double SHOCK_GROWTH_RATIO = 1.5;
    public static final double SHOCK_MAX_GROWTH = 1.25;
    public static final double SHOCK_INNER_MAX_RATIO = 0.75;
    public static final int SHOCK_HEIGHT_RISE_TICKS = 3;
    /**
     * Damage radius at which ring scales are taken as given; smash scales both rings by
     * damageRadius divided by this.
     */
    public static final double REFERENCE_DAMAGE_RADIUS = 1.0;

    public static final float SHOCK_OUTER_HEIGHT = 0.25f;
    public static final float SHOCK_OUTER_HEIGHT_END = 0.0f;
    public static final float SHOCK_OUTER_GROW_SCALE = 7.5f;

    public static final float SHOCK_INNER_HEIGHT = 0.6f;
    public static final float SHOCK_INNER_HEIGHT_END = 0.0f;
    public static final float SHOCK_INNER_GROW_SCALE = 5.0f;

    public static final int SHOCK_GROW_TICKS = 30;
    public static final int SHOCK_FADE_TICKS = 20;

    public static final int SHAKE_DURATION = 3;
    public static final float SHAKE_DECAY = 0.35f;

    private static final double MAX_ENTITY_RADIUS = 4.0;

    private AreaAttack() {
    }

    public static void attack(LivingEntity attacker, double range, double angle,
                              @Nullable Vec3 center, float damage,
                              double shakeRadius, float shakeMagnitude,
                              boolean group) {
        attack(attacker, range, angle, center, damage,
                shakeRadius, shakeMagnitude, group, true);
    }

    public static void attack(LivingEntity attacker, double range, double angle,
                              @Nullable Vec3 center, float damage,
                              double shakeRadius, float shakeMagnitude,
                              boolean group, boolean includeAttackerSize) {
        attack(attacker, range, angle, center, damage,
                shakeRadius, shakeMagnitude, group, includeAttackerSize, 0.0);
    }

    public static void attack(LivingEntity attacker, double range, double angle,
                              @Nullable Vec3 center, float damage,
                              double shakeRadius, float shakeMagnitude,
                              boolean group, boolean includeAttackerSize,
                              double knockback) {
        runAttack(attacker, range, angle, center, damage, shakeRadius, shakeMagnitude,
                group, includeAttackerSize, false, knockback);
    }

    /**
     * Same as attack but skips the alive check, so a mob that is no longer alive can still deal
     * damage; knockback is always zero here.
     */
    public static void attackFromCorpse(LivingEntity attacker, double range, double angle,
                                        @Nullable Vec3 center, float damage,
                                        double shakeRadius, float shakeMagnitude,
                                        boolean group, boolean includeAttackerSize) {
        runAttack(attacker, range, angle, center, damage, shakeRadius, shakeMagnitude,
                group, includeAttackerSize, true, 0.0);
    }

    private static void runAttack(LivingEntity attacker, double range, double angle,
                                  @Nullable Vec3 center, float damage,
                                  double shakeRadius, float shakeMagnitude,
                                  boolean group, boolean includeAttackerSize,
                                  boolean allowDeadAttacker, double knockback) {
        // Only mobs attack, and only on the server; the alive check is waived for
        // attackFromCorpse.
        if (!(attacker instanceof Mob mob)) return;
        if (!allowDeadAttacker && !mob.m_6084_()) return;
        if (mob.m_9236_().m_5776_()) return;

        // A null center selects a cone from the mob's position along its flattened look direction;
        // a given center selects a sphere with no angle limit.
        boolean sphere = center != null;
        Vec3 from = sphere ? center : mob.m_20182_();
        Vec3 axis = sphere ? null : flatten(mob.m_20154_());
        // Compared with the dot product of unit vectors, so it tests half the angle either side of
        // the look direction: 90 gives cos 45° ≈ 0.707, while 360 gives cos 180° = -1 and lets
        // every direction through.
        double cosThreshold = Math.cos(Math.toRadians(angle) * 0.5);

        // The search box grows by the widest nearby entity's half-width so a large victim whose
        // centre lies past the range but whose body reaches into it is still found.
        double inflate = range + maxTrackedRadius(mob, range, includeAttackerSize);
        AABB searchBox = sphere
                ? new AABB(from.f_82479_ - inflate, from.f_82480_ - inflate, from.f_82481_ - inflate,
                from.f_82479_ + inflate, from.f_82480_ + inflate, from.f_82481_ + inflate)
                : mob.m_20191_().m_82400_(inflate);

        List<LivingEntity> candidates = mob.m_9236_().m_45976_(LivingEntity.class, searchBox);
        for (LivingEntity victim : candidates) {
            if (!isValidTarget(mob, victim)) continue;
            // Without group, only the mob's current target can be hit.
            if (!group && victim != mob.m_5448_()) continue;

            double distanceSqr = victim.m_20182_().m_82557_(from);
            // Reach grows with body size: alone it adds the victim's half-width, with the attacker
            // included it adds the mean of both half-widths, so victim width 2 and mob width 4
            // give range + (1 + 2) / 2 = range + 1.5.
            double maxDist = range + sizeRadius(victim, includeAttackerSize ? mob : null);
            if (distanceSqr > maxDist * maxDist) continue;

            // A victim straight above or below has no horizontal direction, so flatten returns
            // null and the angle test is skipped for it.
            if (!sphere && axis != null) {
                Vec3 toFlat = flatten(victim.m_20182_().m_82546_(from));
                if (toFlat != null && axis.m_82526_(toFlat) < cosThreshold) continue;
            }

            // Single-target attacks also need line of sight through the mob's sensing; group hits
            // do not.
            if (!group && !mob.m_21574_().m_148306_(victim)) continue;
            hurt(attacker, victim, damage);
            if (knockback > 0.0) {
                // The direction points from the victim to the centre, which vanilla knockback uses
                // to push the victim away from it.
                victim.m_147240_(knockback, from.f_82479_ - victim.m_20185_(),
                        from.f_82481_ - victim.m_20189_());
            }
        }

        // Sent once after the loop whether or not anyone was hit; shake itself skips a zero radius
        // or magnitude.
        shake(attacker, shakeRadius, shakeMagnitude);
    }

    public static void smash(LivingEntity attacker, Vec3 center, double damageRadius, float damage,
                             double shakeRadius, float shakeMagnitude,
                             boolean spawnDustRing, double dustRadiusScale,
                             boolean spawnShockRing, double shockRadiusScale,
                             int shockColor) {
        smash(attacker, center, damageRadius, damage, shakeRadius, shakeMagnitude,
                spawnDustRing, dustRadiusScale, spawnShockRing, shockRadiusScale,
                shockColor, true);
    }

    public static void smash(LivingEntity attacker, Vec3 center, double damageRadius, float damage,
                             double shakeRadius, float shakeMagnitude,
                             boolean spawnDustRing, double dustRadiusScale,
                             boolean spawnShockRing, double shockRadiusScale,
                             int shockColor, boolean includeAttackerSize) {
        smash(attacker, center, damageRadius, damage, shakeRadius, shakeMagnitude,
                spawnDustRing, dustRadiusScale, spawnShockRing, shockRadiusScale,
                shockColor, includeAttackerSize, SHAKE_DURATION, SHAKE_DECAY);
    }

    public static void smash(LivingEntity attacker, Vec3 center, double damageRadius, float damage,
                             double shakeRadius, float shakeMagnitude,
                             boolean spawnDustRing, double dustRadiusScale,
                             boolean spawnShockRing, double shockRadiusScale,
                             int shockColor, boolean includeAttackerSize,
                             int shakeDuration, float shakeDecay) {
        if (!(attacker instanceof Mob mob)) return;
        if (!mob.m_6084_() || mob.m_9236_().m_5776_()) return;

        // Full 360-degree sphere around center with shake switched off, so the only shake comes
        // from smashRing with the caller's duration and decay. center must be non-null because the
        // sound position reads it directly.
        attack(attacker, damageRadius, 360.0, center, damage, 0.0, 0.0f, true,
                includeAttackerSize);

        // Rings follow the damage size: with damageRadius 4 and shockRadiusScale 1, the shock
        // ring's base radius becomes 4 × 1 × 0.5 = 2, a base diameter of 4 that grows to 6.
        double radiusScale = damageRadius / REFERENCE_DAMAGE_RADIUS;
        double maxShockDiameter = Double.MAX_VALUE;
        smashRing(mob, center, shakeRadius, shakeMagnitude, shakeDuration, shakeDecay,
                spawnDustRing, dustRadiusScale * radiusScale,
                spawnShockRing, shockRadiusScale * radiusScale, maxShockDiameter, shockColor);

        // Played at the impact point with volume 2 and pitch 1 in the attacker's sound category.
        attacker.m_9236_().m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_,
                SoundEvents.f_11892_, attacker.m_5720_(), 2.0f, 1.0f);
    }

    public static void smashRing(LivingEntity attacker, Vec3 center,
                                 double shakeRadius, float shakeMagnitude,
                                 boolean spawnDustRing, double dustRadiusScale,
                                 boolean spawnShockRing, double shockRadiusScale,
                                 int shockColor) {
        smashRing(attacker, center, shakeRadius, shakeMagnitude,
                SHAKE_DURATION, SHAKE_DECAY, spawnDustRing, dustRadiusScale,
                spawnShockRing, shockRadiusScale, Double.MAX_VALUE, shockColor);
    }

    public static void smashRing(LivingEntity attacker, Vec3 center,
                                 double shakeRadius, float shakeMagnitude,
                                 int shakeDuration, float shakeDecay,
                                 boolean spawnDustRing, double dustRadiusScale,
                                 boolean spawnShockRing, double shockRadiusScale,
                                 double maxShockDiameter, int shockColor) {
        // Dust radius is DUST_RING_BASE_RADIUS times the scale, e.g. 3 × 4 = 12 blocks for a scale
        // of 4.
        if (spawnDustRing) {
            GroundDustRing.spawn(attacker.m_9236_(),
                    center.f_82479_, center.f_82480_, center.f_82481_,
                    DUST_RING_BASE_RADIUS * dustRadiusScale);
        }
        if (spawnShockRing) {
            shockRing(attacker, center, shockColor,
                    shockRadiusScale * REFERENCE_DAMAGE_RADIUS * 0.5, maxShockDiameter);
        }
        shake(attacker, shakeRadius, shakeMagnitude, shakeDuration, shakeDecay);
    }

    public static void shockRing(LivingEntity attacker, Vec3 center, int color,
                                 double baseRadius) {
        shockRing(attacker, center, color, baseRadius, Double.MAX_VALUE);
    }

    public static void shockRing(LivingEntity attacker, Vec3 center, int color,
                                 double baseRadius, double maxShockDiameter) {
        if (!(attacker.m_9236_() instanceof ServerLevel serverLevel)) return;

        // Two bursts share centre, color and timing: the outer one is flatter and starts at the
        // full diameter, the inner one is taller and starts at two thirds of it, e.g. base
        // diameter 6 gives an inner start of 4.
        double baseDiameter = baseRadius * 2.0;
        double outerEnd = shockMaxDiameter(baseDiameter, maxShockDiameter);
        double innerBaseDiameter = baseDiameter * SHOCK_INNER_GROW_SCALE / SHOCK_OUTER_GROW_SCALE;
        double innerEnd = shockMaxDiameter(innerBaseDiameter, maxShockDiameter);

        GlowBurstEntity.spawn(serverLevel,
                center.f_82479_, center.f_82480_, center.f_82481_,
                1, color,
                (float) baseDiameter, SHOCK_OUTER_HEIGHT, SHOCK_OUTER_HEIGHT_END,
                (float) outerEnd,
                SHOCK_GROW_TICKS, SHOCK_FADE_TICKS, SHOCK_HEIGHT_RISE_TICKS);

        GlowBurstEntity.spawn(serverLevel,
                center.f_82479_, center.f_82480_, center.f_82481_,
                1, color,
                (float) innerBaseDiameter, SHOCK_INNER_HEIGHT, SHOCK_INNER_HEIGHT_END,
                (float) innerEnd,
                SHOCK_GROW_TICKS, SHOCK_FADE_TICKS, SHOCK_HEIGHT_RISE_TICKS);
    }

    // Ring grows by half its diameter, at most 2.5 blocks, never past the hard cap
    private static double shockMaxDiameter(double baseDiameter, double hardCap) {
        // For a base of 3 the growth is 1.5, giving 4.5; from a base of 5 onward the 2.5 limit
        // applies, so 8 grows to 10.5.
        double growth = Math.min(baseDiameter * 0.5, 2.5);
        return Math.min(baseDiameter + growth, hardCap);
    }

    /**
     * Returns the largest half-width among living entities within range plus MAX_ENTITY_RADIUS of
     * the mob's box, optionally leaving the mob out; zero when none qualify.
     */
    private static double maxTrackedRadius(Mob mob, double range, boolean includeSelf) {
        double max = 0.0;
        for (LivingEntity e : mob.m_9236_().m_45976_(LivingEntity.class,
                mob.m_20191_().m_82400_(range + MAX_ENTITY_RADIUS))) {
            if (!includeSelf && e == mob) continue;
            max = Math.max(max, sizeRadius(e, null));
        }
        return max;
    }

    private static double sizeRadius(Entity measured, @Nullable Entity extra) {
        // With no extra entity this is half the width; with one it is the mean of both
        // half-widths.
        double radius = measured.m_20205_() * 0.5;
        return extra == null ? radius : (radius + extra.m_20205_() * 0.5) * 0.5;
    }

    /**
     * Excludes the attacker itself, anything not alive, creative-mode players and pairs that
     * VoidBruteEntity.noFriendlyFire rejects.
     */
    private static boolean isValidTarget(Mob mob, LivingEntity victim) {
        if (victim == mob || !victim.m_6084_()) return false;
        if (victim instanceof Player player && player.m_7500_()) return false;
        return !VoidBruteEntity.noFriendlyFire(mob, victim);
    }

    /**
     * An AreaAttacker deals damage its own way through attackEntity and the damage argument is
     * ignored; any other attacker goes through meleeAttack.
     */
    private static void hurt(LivingEntity attacker, LivingEntity victim, float damage) {
        if (attacker instanceof AreaAttacker areaAttacker) {
            areaAttacker.attackEntity(victim);
            return;
        }
        meleeAttack(attacker, victim, damage);
    }

    /**
     * Mobs hit through MobDamage.hitFor so their normal attack handling runs with the given
     * amount; other entities hurt the victim directly with a mob-attack damage source. Returns
     * whether the hit landed.
     */
    public static boolean meleeAttack(LivingEntity attacker, LivingEntity victim, float damage) {
        if (attacker instanceof Mob mob) return MobDamage.hitFor(mob, victim, damage);
        return victim.m_6469_(attacker.m_269291_().m_269333_(attacker), damage);
    }

    private static void shake(LivingEntity attacker, double radius, float magnitude) {
        shake(attacker, radius, magnitude, SHAKE_DURATION, SHAKE_DECAY);
    }

    private static void shake(LivingEntity attacker, double radius, float magnitude,
                              int duration, float decayRate) {
        if (magnitude <= 0.0f || radius <= 0.0) return;
        if (attacker.m_9236_() instanceof ServerLevel serverLevel) {
            ModNetwork.sendShake(serverLevel,
                    attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_(),
                    radius, magnitude, duration, decayRate);
        }
    }

    @Nullable
    static Vec3 flatten(Vec3 v) {
        Vec3 flat = new Vec3(v.f_82479_, 0.0, v.f_82481_);
        return flat.m_82556_() < 1.0E-8 ? null : flat.m_82541_();
    }
}
