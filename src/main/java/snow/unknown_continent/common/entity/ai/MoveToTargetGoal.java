package snow.unknown_continent.common.entity.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.Path;

/**
 * Pathfinding approach to {@code target}. Starts whenever a target exists and a path to it
 * can be built, or it is already within reach; keeps track of the target's last known
 * position to limit repathing when it has not moved. The optional stop distance makes the
 * mob hold position once it is close enough.
 */
public class MoveToTargetGoal extends Goal {
    /**
     * Minimum cooldown between repaths; each repath then adds 0 to 6 random ticks plus distance
     * and failure penalties.
     */
    protected static final int PATH_RECALC_BASE_TICKS = 4;
    private final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private Path path;
    private double pathedTargetX;
    private double pathedTargetY;
    private double pathedTargetZ;
    private int ticksUntilNextPathRecalculation;
    /**
     * Zero, the default, disables the stop-distance check and asks the path for an exact approach.
     */
    private double stopDistance;

    public MoveToTargetGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /**
     * Stop advancing once the mob is within {@code distance} blocks of the target's
     * surface; hold position instead of stacking onto it. Uses horizontal surface-to-
     * surface distance so the check is unaffected by height differences.
     */
    public MoveToTargetGoal stopAt(double distance) {
        // Negative distances are clamped to zero, which turns the hold-position check off.
        this.stopDistance = Math.max(0.0D, distance);
        return this;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        if (this.stopDistance > 0.0D && withinStopDistance(target)) return false;
        // The stop distance is floored to whole blocks for the path's accuracy, so 2.7 asks for a
        // path ending within 2 blocks.
        this.path = this.mob.m_21573_().m_6570_(target, (int) Math.floor(this.stopDistance));
        if (this.path == null) {
            // Without a path, start only if the target is already within reach
            return this.mob.m_20280_(target) <= this.reachSqr(target);
        }
        return true;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        if (this.stopDistance > 0.0D && withinStopDistance(target)) return false;
        if (!this.followingTargetEvenIfNotSeen) {
            // Without follow-when-unseen, losing line of sight ends the goal even while a path
            // remains.
            return !this.mob.m_21573_().m_26571_() && this.mob.m_21574_().m_148306_(target);
        }
        return !this.mob.m_21573_().m_26571_();
    }

    /**
     * Whether the mob is close enough to the target that it should stop approaching —
     * measured as the horizontal surface-to-surface distance.
     */
    private boolean withinStopDistance(LivingEntity target) {
        double dx = this.mob.m_20185_() - target.m_20185_();
        double dz = this.mob.m_20189_() - target.m_20189_();
        // Half of each width approximates both radii, so two mobs 0.6 wide that are 1.0 apart have
        // a gap of 0.4.
        double combinedRadius = (this.mob.m_20205_() + target.m_20205_()) * 0.5D;
        // Overlapping hitboxes give a negative raw gap, clamped to zero so they always count as
        // within the stop distance.
        double gap = Math.max(0.0D, Math.sqrt(dx * dx + dz * dz) - combinedRadius);
        return gap <= this.stopDistance;
    }

    @Override
    public void m_8056_() {
        // Reuses the path built in the start check, so this must run right after it succeeded.
        this.mob.m_21573_().m_26536_(this.path, this.speedModifier);
        this.mob.m_21561_(true);
        // Zero forces a repath attempt on the first tick.
        this.ticksUntilNextPathRecalculation = 0;
    }

    @Override
    public void m_8041_() {
        this.mob.m_21573_().m_26573_();
        this.mob.m_21561_(false);
    }

    @Override
    public boolean m_183429_() {
        // Ticks every game tick rather than every other one, so the countdown below is in real
        // ticks.
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) return;

        this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        double distSqr = this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        // Clamped so the countdown never goes negative between repaths.
        this.ticksUntilNextPathRecalculation = Math.max(this.ticksUntilNextPathRecalculation - 1, 0);

        if (this.ticksUntilNextPathRecalculation > 0) return;

        // Only repath if no target position has been recorded yet, the target has moved, or a
        // small random chance elapses — repath less often the further away the target is.
        boolean needRepath = this.pathedTargetX == 0.0D && this.pathedTargetY == 0.0D && this.pathedTargetZ == 0.0D
                || target.m_20275_(this.pathedTargetX, this.pathedTargetY, this.pathedTargetZ) >= 1.0D
                || this.mob.m_217043_().m_188501_() < 0.05F;
        // An all-zero recorded position also counts as unrecorded, so a target standing exactly at
        // the origin is repathed each time the cooldown expires.
        if (!needRepath) return;

        this.pathedTargetX = target.m_20185_();
        this.pathedTargetY = target.m_20186_();
        this.pathedTargetZ = target.m_20189_();
        this.ticksUntilNextPathRecalculation = PATH_RECALC_BASE_TICKS + this.mob.m_217043_().m_188503_(7);

        // Example: a target 40 blocks away waits 4 to 10 ticks plus 10, so 14 to 20 ticks before
        // the next repath.
        if (distSqr > 32.0D * 32.0D) {
            this.ticksUntilNextPathRecalculation += 10;
        } else if (distSqr > 16.0D * 16.0D) {
            this.ticksUntilNextPathRecalculation += 5;
        }

        if (!this.mob.m_21573_().m_5624_(target, this.speedModifier)) {
            // A failed path attempt adds a further 15-tick back-off.
            this.ticksUntilNextPathRecalculation += 15;
        }

        // Passes the total through the goal's tick adjustment before storing it.
        this.ticksUntilNextPathRecalculation = this.m_183277_(this.ticksUntilNextPathRecalculation);
    }

    protected double reachSqr(LivingEntity target) {
        // Squared mob width times two plus the target's width unsquared; a 1.0-wide mob and a
        // 0.6-wide target give 4.6.
        return (this.mob.m_20205_() * 2.0F) * (this.mob.m_20205_() * 2.0F) + target.m_20205_();
    }
}
