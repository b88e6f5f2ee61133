// Stand-in for Minecraft 1.20.1: net.minecraft.nbt.NbtUtils.
package net.minecraft.nbt;

import java.util.Objects;

/** Tag comparisons. */
public final class NbtUtils {
    private NbtUtils() {
    }

    /**
     * Whether actual holds everything expected holds: each key of expected is in actual with an
     * equal value (of the same kind), nested tags compared the same way. Extra keys of actual do
     * not matter.
     */
    public static boolean compareNbt(CompoundTag expected, CompoundTag actual) {
        for (String key : expected.m_128431_()) {
            Object want = expected.raw(key);
            Object have = actual.raw(key);
            // A null expected throws here; the game counts it as a match.
            if (want instanceof CompoundTag w ? !(have instanceof CompoundTag h && compareNbt(w, h)) : !Objects.equals(want, have)) {
                return false;
            }
        }
        return true;
    }
}
