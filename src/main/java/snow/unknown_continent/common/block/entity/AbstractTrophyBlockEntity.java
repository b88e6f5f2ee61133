package snow.unknown_continent.common.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Slow-spin trophy display: the rotation is one tick counter (one full revolution every
 * {@link #TICKS_PER_REVOLUTION} ticks).
 */
public abstract class AbstractTrophyBlockEntity extends BlockEntity {
    public static final int TICKS_PER_REVOLUTION = 600;
    /**
     * 360 / 600 = 0.6 degrees per tick, one turn every 30 seconds at 20 ticks per second.
     */
    public static final float DEGREES_PER_TICK = 360f / TICKS_PER_REVOLUTION;

    /**
     * Not saved, so the spin restarts from zero when the block entity is reloaded.
     */
    private long spinTicks;

    protected AbstractTrophyBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** Advances the spin by one tick, wrapping after each revolution. */
    public void tickSpin() {
        this.spinTicks++;
        if (this.spinTicks >= TICKS_PER_REVOLUTION) {
            // Wrapping keeps the counter in [0, 600) so the float sum below stays precise.
            this.spinTicks = 0;
        }
    }

    public float getSpinDegrees(float partialTick) {
        // partialTick smooths rendering between ticks; the modulo maps tick 599 plus a partial
        // tick of 1 back to 0 degrees.
        return ((this.spinTicks + partialTick) % TICKS_PER_REVOLUTION) * DEGREES_PER_TICK;
    }
}
