package snow.unknown_continent.common.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * Buffer of recorded blade-swoosh samples, each holding two "left" and two "right" world points
 * at a sample time.
 *
 * <p>{@link #smoothed(List)} interpolates each of the four points independently with a Catmull–Rom
 * spline (up to {@link #SMOOTH_SUBDIV} sub-samples between each pair, thinned out when the result
 * would exceed {@link #MAX_SMOOTHED}), so the ribbon follows a smooth curve instead of straight jumps.</p>
 */
public final class VoidHijackerTrail {

    /** Age after which a sample is dropped, in the same units as the recorded time. */
    public static final float LIFETIME_TICKS = 5.0F;
    /** Minimum time gap between recorded samples. */
    public static final double MIN_SAMPLE_INTERVAL_TICKS = 0.01;
    /** The newest N raw samples the buffer keeps. */
    public static final int MAX_SAMPLES = 256;

    /** Solid per-vertex colour of the swoosh, {@code 0xEB83FF} (violet), with its components below. */
    public static final int COLOR = 0xEB83FF;
    /**
     * These must match COLOR: 0xEB = 235, 0x83 = 131 and 0xFF = 255.
     */
    public static final float RED = 235 / 255.0F, GREEN = 131 / 255.0F, BLUE = 255 / 255.0F;

    /** One recorded sample: two left points and two right points at a sample time. */
    public record Sample(double time, Vec3 leftA, Vec3 leftB, Vec3 rightA, Vec3 rightB) {}

    /**
     * Holds samples oldest first; record removes from index 0, so the front of the list is always
     * the oldest.
     */
    private final List<Sample> samples = new ArrayList<>(MAX_SAMPLES);

    /**
     * Append a sample at {@code time}. Skips samples closer than {@link #MIN_SAMPLE_INTERVAL_TICKS}
     * to the previous one, prunes samples older than {@link #LIFETIME_TICKS}, and keeps at most
     * {@link #MAX_SAMPLES} (oldest dropped first).
     */
    public void record(final double time, final Vec3 leftA, final Vec3 leftB, final Vec3 rightA, final Vec3 rightB) {
        final Sample last = samples.isEmpty() ? null : samples.get(samples.size() - 1);
        // Samples arriving faster than the minimum interval are dropped, not merged, so the newest
        // points are thrown away while older ones stay. A time that goes backwards gives a
        // negative gap and is skipped too.
        if (last != null && (time - last.time) < MIN_SAMPLE_INTERVAL_TICKS) return;
        samples.add(new Sample(time, leftA, leftB, rightA, rightB));
        // Pruning happens after the append and is measured from the new time, so the newest sample
        // always survives even if the gap was longer than the lifetime.
        final double cutoff = time - LIFETIME_TICKS;
        while (!samples.isEmpty() && samples.get(0).time < cutoff) samples.remove(0);
        while (samples.size() > MAX_SAMPLES) samples.remove(0);
    }

    /** Live, mutable view of the recorded samples, oldest first. */
    public List<Sample> samples() { return samples; }

    /** Sub-segments a Catmull–Rom spline inserts between two consecutive raw samples. */
    public static final int SMOOTH_SUBDIV = 8;
    /** Point count above which the subdivision step is widened. */
    private static final int MAX_SMOOTHED = 256;

    /**
     * Catmull–Rom–subdivide the raw sample trail: each consecutive pair gains up to
     * {@link #SMOOTH_SUBDIV} interpolated sub-samples, and the last raw sample is appended at the end.
     * The four points are spline-interpolated independently and the timestamp linearly. Lists with
     * fewer than two samples are returned unchanged.
     */
    public static List<Sample> smoothed(final List<Sample> samples) {
        final int n = samples.size();
        // This returns the caller's own list rather than a copy, so mutating the result mutates
        // the input.
        if (n < 2) return samples;
        final int maxOut = n - 1;
        int step = 1;
        // The full output would be one point per sub-step per pair plus the closing raw sample.
        // With 40 samples that is 39 * 8 + 1 = 313, which is above the cap, so the step widens.
        final long subTotal = (long) maxOut * SMOOTH_SUBDIV + 1L;
        if (subTotal > MAX_SMOOTHED) {
            // Example: 39 pairs gives 256 / 39 = 6 points per pair and a step of 8 / 6 = 1, so no
            // thinning. With 100 pairs, 256 / 100 = 2 and the step is 4, giving 2 points per pair.
            // The step only ever takes values from 1 to 8, and once it passes 4 only s = 0 is
            // emitted per pair.
            final int vertsPerSub = Math.max(1, MAX_SMOOTHED / Math.max(1, maxOut));
            step = Math.max(1, SMOOTH_SUBDIV / vertsPerSub);
        }
        // The capacity is only a sizing hint. The real count can still exceed MAX_SMOOTHED when
        // the step division rounds down.
        final java.util.ArrayList<Sample> out = new java.util.ArrayList<>((int) Math.min(subTotal, MAX_SMOOTHED + 8));
        for (int i = 0; i < n - 1; i++) {
            for (int s = 0; s < SMOOTH_SUBDIV; s += step) {
                // t runs over [0, 1) and never reaches 1. The end of each pair is the next pair's
                // t = 0 point, and the last raw sample is added separately.
                final double t = s / (double) SMOOTH_SUBDIV;
                out.add(new Sample(
                        Mth.m_14179_((float) t, (float) samples.get(i).time, (float) samples.get(i + 1).time),
                        catmullRom(samples, i, t,  true,  true),
                        catmullRom(samples, i, t,  true,  false),
                        catmullRom(samples, i, t,  false, true),
                        catmullRom(samples, i, t,  false, false)));
            }
        }
        // Closes the curve at the exact final sample, since no pair ever emits t = 1.
        out.add(samples.get(n - 1));
        return out;
    }

    /** Catmull–Rom interpolation of one point ({@code left}/{@code tipA}) between samples i..i+1. */
    private static Vec3 catmullRom(final List<Sample> s, final int i, final double t, final boolean left, final boolean tipA) {
        // Indices are clamped at both ends, so the first and last segments reuse their endpoint as
        // the missing neighbour. This needs at least two samples, which smoothed guarantees.
        final Vec3 p0 = pick(s.get(Math.max(i - 1, 0)), left, tipA), p1 = pick(s.get(i), left, tipA),
                p2 = pick(s.get(i + 1), left, tipA), p3 = pick(s.get(Math.min(i + 2, s.size() - 1)), left, tipA);
        final double t2 = t * t, t3 = t2 * t;
        // These are the uniform Catmull-Rom basis weights, which sum to 1 for any t. At t = 0 they
        // are (0, 1, 0, 0), so the curve passes through p1; at t = 1 they are (0, 0, 1, 0).
        final double a = (-0.5 * t3 + t2 - 0.5 * t), b = (1.5 * t3 - 2.5 * t2 + 1.0),
                c = (-1.5 * t3 + 2.0 * t2 + 0.5 * t), d = (0.5 * t3 - 0.5 * t2);
        return new Vec3(
                p0.f_82479_ * a + p1.f_82479_ * b + p2.f_82479_ * c + p3.f_82479_ * d,
                p0.f_82480_ * a + p1.f_82480_ * b + p2.f_82480_ * c + p3.f_82480_ * d,
                p0.f_82481_ * a + p1.f_82481_ * b + p2.f_82481_ * c + p3.f_82481_ * d);
    }

    private static Vec3 pick(final Sample x, final boolean left, final boolean tipA) {
        return left ? (tipA ? x.leftA : x.leftB) : (tipA ? x.rightA : x.rightB);
    }
}
