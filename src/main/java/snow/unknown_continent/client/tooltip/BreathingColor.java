package snow.unknown_continent.client.tooltip;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

/**
 * Maths helper for the "breathing colour" tooltips.
 *
 * <p>The text colour eases between two colours on a seamless cosine curve.
 */
public final class BreathingColor {
    /** The full colour breath, in milliseconds. */
    public static final long PERIOD_MILLIS = 2000L;

    private BreathingColor() {}

    /**
     * The breath phase in {@code [0, 1]} for a moment in time, on a seamless cosine speed profile.
     * A non-positive period falls back to four seconds.
     */
    public static float phase(long millis, long periodMillis) {
        // Guards the modulo and division below against zero or negative periods.
        long period = periodMillis > 0 ? periodMillis : 4000L;
        // With a 2000 ms period, millis 2500 gives t = 0.25, so the phase is 0.5; at t = 0.5 it
        // peaks at 1.
        double t = (millis % period) / (double) period;
        // 0.5 * (1 - cos(2*pi*t)): zero slope at both ends, so there is no seam where the colours reverse.
        return (float) (0.5d * (1.0d - Math.cos(2.0d * Math.PI * t)));
    }

    /**
     * Linear RGB blend between two packed {@code 0xRRGGBB} colours at the given {@code [0, 1]} ratio.
     */
    public static int lerp(int colorA, int colorB, float t) {
        // Clamping keeps each channel between the two endpoints even if a caller passes a ratio
        // outside the range.
        t = Mth.m_14036_(t, 0.0f, 1.0f);
        int r = (int) Mth.m_14179_(t, (colorA >> 16) & 0xFF, (colorB >> 16) & 0xFF);
        int g = (int) Mth.m_14179_(t, (colorA >> 8) & 0xFF, (colorB >> 8) & 0xFF);
        int b = (int) Mth.m_14179_(t, colorA & 0xFF, colorB & 0xFF);
        // Alpha is dropped, so the result is always a bare 0xRRGGBB value.
        return (r << 16) | (g << 8) | b;
    }

    /** The packed {@code 0xRRGGBB} colour of a whole string caught at this moment. */
    public static int current(int colorA, int colorB, long millis, long periodMillis) {
        return lerp(colorA, colorB, phase(millis, periodMillis));
    }

    /**
     * Colour for character {@code index} of {@code length} in a string whose letters each sit at a
     * different phase, so the breath reads as a shimmer travelling along the text. The per-letter
     * phase is clamped to {@code [0, 1]} before it is interpolated.
     */
    public static int scattered(int colorA, int colorB, long millis, long periodMillis, int index, int length, float spread, RandomSource random) {
        float base = phase(millis, periodMillis);
        // Offsets run from -spread/2 for the first letter to +spread/2 for the last; with length 5
        // and spread 0.4, index 4 gets +0.2. A single letter gets no offset, which also avoids
        // dividing by zero.
        float offset = length <= 1 ? 0.0f : ((index / (float) (length - 1)) - 0.5f) * spread;
        // The random source is never read, so letter colours depend only on time and position.
        return lerp(colorA, colorB, Mth.m_14036_(base + offset, 0.0f, 1.0f));
    }
}
