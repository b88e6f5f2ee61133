package snow.unknown_continent.common.entity.ai;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.MoveControl;

/**
 * {@link MoveControl} whose update can be skipped for a single tick while the mob's
 * movement is driven elsewhere.
 */
public class StrafeMoveControl extends MoveControl {
    private final Mob mob;
    private boolean skipThisTick;

    public StrafeMoveControl(Mob mob) {
        super(mob);
        this.mob = mob;
    }

    /** Mark the next tick as taken over externally so the move update is skipped once. */
    public void skipNextTick() {
        // Cleared again after the next update, so one call skips exactly one tick.
        this.skipThisTick = true;
    }

    @Override
    public void m_8126_() {
        if (this.skipThisTick) {
            this.skipThisTick = false;
            return;
        }
        super.m_8126_();
    }

    public Mob mob() {
        return this.mob;
    }
}
