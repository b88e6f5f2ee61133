package snow.unknown_continent.common.grayscale;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

/**
 * Reads and writes the {@code Grayscale} boolean stored in an {@link Entity}'s
 * persistent data. Changes reach clients through {@link GrayscaleSync}.
 */
public final class GrayscaleTag {
    public static final String KEY = "Grayscale";

    private GrayscaleTag() {}

    public static boolean isGrayscale(Entity entity) {
        if (entity == null) return false;
        // A missing key reads as false, so an entity without the tag is not grayscale.
        CompoundTag data = entity.getPersistentData();
        return data.m_128471_(KEY);
    }

    /** Sets the flag, or removes the key when clearing it. */
    public static void setGrayscale(Entity entity, boolean grayscale) {
        if (entity == null) return;
        CompoundTag data = entity.getPersistentData();
        if (grayscale) {
            data.m_128379_(KEY, true);
        } else {
            // Removing the key instead of writing false leaves no leftover entry in the persistent
            // data.
            data.m_128473_(KEY);
        }
    }
}
