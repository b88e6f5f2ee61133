// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.goal.RandomStrollGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * About once per interval ticks, walks to a random spot up to 10 blocks away (7 up or down) where
 * the mob can stand, and keeps walking until its navigation is done.
 */
public class RandomStrollGoal extends Goal {
    private static final int DEFAULT_INTERVAL = 120;
    private static final int HORIZONTAL_RANGE = 10;
    private static final int VERTICAL_RANGE = 7;

    protected final PathfinderMob mob;
    protected final double speedModifier;
    protected int interval;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.interval = DEFAULT_INTERVAL;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    /** setInterval */
    public void m_25746_(int interval) {
        this.interval = interval;
    }

    @Override
    public boolean m_8036_() {
        // The real goal rolls against half the interval (120 gives 60) and also refuses while
        // ridden or once the mob's no-action time reaches 100.
        if (this.mob.m_217043_().m_188503_(this.interval) != 0) return false;
        Vec3 pos = this.getPosition();
        if (pos == null) return false;
        this.wantedX = pos.f_82479_;
        this.wantedY = pos.f_82480_;
        this.wantedZ = pos.f_82481_;
        return true;
    }

    /** Where to walk to, or null when ten tries found no spot to stand on. */
    @Nullable
    protected Vec3 getPosition() {
        // The real goal keeps the best of ten tries by the mob's walk-target value.
        return this.randomStandingPos(false);
    }

    /**
     * A random spot with solid ground below and room for the mob; dry means the feet and head
     * blocks must be air (no water or other non-solid block).
     */
    @Nullable
    protected Vec3 randomStandingPos(boolean dry) {
        RandomSource random = this.mob.m_217043_();
        Level level = this.mob.m_9236_();
        int height = Math.max(1, (int) Math.ceil(this.mob.m_20206_()));
        for (int attempt = 0; attempt < 10; attempt++) {
            int x = Mth.m_14107_(this.mob.m_20185_()) + random.m_188503_(2 * HORIZONTAL_RANGE + 1) - HORIZONTAL_RANGE;
            int z = Mth.m_14107_(this.mob.m_20189_()) + random.m_188503_(2 * HORIZONTAL_RANGE + 1) - HORIZONTAL_RANGE;
            int baseY = Mth.m_14107_(this.mob.m_20186_());
            for (int y = baseY + VERTICAL_RANGE; y >= baseY - VERTICAL_RANGE; y--) {
                BlockPos pos = new BlockPos(x, y, z);
                if (isOpen(level, new BlockPos(x, y - 1, z))) continue;
                boolean fits = true;
                for (int i = 0; i < height && fits; i++) {
                    BlockPos part = new BlockPos(pos.m_123341_(), pos.m_123342_() + i, pos.m_123343_());
                    fits = isOpen(level, part) && (!dry || level.m_8055_(part).m_60795_());
                }
                if (fits) return Vec3.m_82539_(pos);
            }
        }
        return null;
    }

    private static boolean isOpen(Level level, BlockPos pos) {
        return level.m_8055_(pos).m_60812_(level, pos).m_83281_();
    }

    @Override
    public boolean m_8045_() {
        return !this.mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        this.mob.m_21573_().m_26519_(this.wantedX, this.wantedY, this.wantedZ, this.speedModifier);
    }

    @Override
    public void m_8041_() {
        this.mob.m_21573_().m_26573_();
    }
}
