package snow.unknown_continent.common.entity.ai;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Aerial wander: while the mob has no target and its navigation is idle, occasionally
 * picks a random open-air point up to 8 blocks away horizontally and 7 blocks vertically
 * and paths toward it.
 */
public class RandomFlyGoal extends Goal {
    private final PathfinderMob mob;

    public RandomFlyGoal(PathfinderMob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Wandering is only for idle mobs; having a target or an active path blocks it.
        if (mob.m_5448_() != null) return false;
        if (!mob.m_21573_().m_26571_()) return false;
        // One in ten chance per check spreads wander starts out over time.
        return mob.m_217043_().m_188503_(10) == 0;
    }

    @Override
    public boolean m_8045_() {
        return mob.m_5448_() == null && !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        // If ten samples all hit solid blocks, no path is set and the navigation stays idle,
        // ending the goal.
        Vec3 target = findPos();
        if (target != null) {
            mob.m_21573_().m_26519_(target.f_82479_, target.f_82480_, target.f_82481_, 1.0D);
        }
    }

    private Vec3 findPos() {
        for (int i = 0; i < 10; i++) {
            // Each offset is uniform in minus one to plus one times the radius, so x and z vary by
            // up to 8 blocks and y by up to 7.
            double x = mob.m_20185_() + (mob.m_217043_().m_188500_() * 2.0D - 1.0D) * 8.0D;
            double y = mob.m_20186_() + (mob.m_217043_().m_188500_() * 2.0D - 1.0D) * 7.0D;
            double z = mob.m_20189_() + (mob.m_217043_().m_188500_() * 2.0D - 1.0D) * 8.0D;
            // Require air at the point and the block above it
            BlockPos pos = BlockPos.m_274561_(x, y, z);
            if (mob.m_9236_().m_8055_(pos).m_60795_() && mob.m_9236_().m_8055_(pos.m_7494_()).m_60795_()) {
                return new Vec3(x, y, z);
            }
        }
        return null;
    }
}
