// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.projectile.ProjectileUtil.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Ray tests for projectiles and aimed items: blocks by the level's clip, entities by their boxes. */
public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    /**
     * The entity (among those the filter accepts in the area, other than the shooter) whose box
     * the segment from..to meets nearest to from, closer than maxDistanceSqr; a box holding from
     * counts at distance 0.
     */
    @Nullable
    public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter,
                                           double maxDistanceSqr) {
        return nearest(shooter.m_9236_(), shooter, from, to, area, filter, 0.0D, maxDistanceSqr);
    }

    /** The same for a moving projectile, with every box grown by 0.3. */
    @Nullable
    public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 from, Vec3 to, AABB area,
                                                     Predicate<Entity> filter) {
        return nearest(level, projectile, from, to, area, filter, 0.3D, Double.MAX_VALUE);
    }

    @Nullable
    private static EntityHitResult nearest(Level level, Entity source, Vec3 from, Vec3 to, AABB area,
                                           Predicate<Entity> filter, double grow, double maxDistanceSqr) {
        double best = maxDistanceSqr;
        Entity hitEntity = null;
        Vec3 hitAt = null;
        for (Entity candidate : level.getEntities(source, area, filter)) {
            AABB box = candidate.m_20191_().m_82400_(grow);
            Vec3 at;
            // The game's projectile search only clips, so it skips a box holding from; here that
            // box counts at 0.
            if (contains(box, from)) {
                at = from;
            } else {
                BlockHitResult clip = box.clip(from, to, BlockPos.f_121853_);
                at = clip == null ? null : clip.m_82450_();
            }
            if (at != null) {
                double distance = from.m_82557_(at);
                if (distance < best) {
                    hitEntity = candidate;
                    hitAt = at;
                    best = distance;
                }
            }
        }
        return hitEntity == null ? null : new EntityHitResult(hitEntity, hitAt);
    }

    /** What the projectile meets on this tick's move: the nearest entity before any block, else the block. */
    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter) {
        Vec3 motion = projectile.m_20184_();
        Level level = projectile.m_9236_();
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(motion);
        HitResult hit = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (hit.m_6662_() != HitResult.Type.MISS) {
            to = hit.m_82450_();
        }
        EntityHitResult entityHit = getEntityHitResult(level, projectile, from, to,
                projectile.m_20191_().m_82369_(motion).m_82400_(1.0D), filter);
        return entityHit != null ? entityHit : hit;
    }

    private static boolean contains(AABB box, Vec3 point) {
        return point.f_82479_ >= box.f_82288_ && point.f_82479_ < box.f_82291_
                && point.f_82480_ >= box.f_82289_ && point.f_82480_ < box.f_82292_
                && point.f_82481_ >= box.f_82290_ && point.f_82481_ < box.f_82293_;
    }
}
