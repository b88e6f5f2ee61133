// Stand-in for Minecraft 1.20.1: net.minecraft.Util.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/** Small general helpers. */
public final class Util {
    private Util() {
    }

    /** Milliseconds from a monotonic clock. */
    public static long m_137550_() {
        return System.nanoTime() / 1_000_000L;
    }

    /** Wraps a function so each distinct argument is computed once and the result reused. */
    public static <T, R> Function<T, R> m_143827_(Function<T, R> function) {
        Map<T, R> cache = new HashMap<>();
        return arg -> {
            synchronized (cache) {
                R result = cache.get(arg);
                if (result == null) {
                    result = function.apply(arg);
                    cache.put(arg, result);
                }
                return result;
            }
        };
    }
}
