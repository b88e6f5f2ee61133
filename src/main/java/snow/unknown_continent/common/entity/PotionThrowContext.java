/*
 * Keeps one LivingEntity per thread: set stores it, or empties the slot when given null, get
 * returns it or null, and clear empties it, so each thread only sees the value it set itself.
 */
package snow.unknown_continent.common.entity;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

/** Thread-local holder for the entity currently throwing a potion. */
public final class PotionThrowContext {
    private static final ThreadLocal<LivingEntity> CURRENT = new ThreadLocal<>();

    private PotionThrowContext() {
    }

    public static void set(@Nullable LivingEntity thrower) {
        if (thrower == null) {
            CURRENT.remove();

        } else {
            CURRENT.set(thrower);
        }
    }

    @Nullable
    public static LivingEntity get() {
        return CURRENT.get();
    }

    public static void clear() {
        CURRENT.remove();
    }
}
