/*
 * Counts how deeply mask captures are nested, so event handlers can ignore the renders those
 * captures trigger. release never drops below zero, and reset clears both counters at frame
 * boundaries and after each capture.
 */
package snow.unknown_continent.client.render;

public final class GrayscaleMaskState {

    private static int depth;
    private static int swapsThisCapture;

    private GrayscaleMaskState() {
    }

    public static void begin() {
        depth++;
    }

    public static void release() {
        if (depth > 0) {
            depth--;
        }
    }

    public static boolean isCapturing() {
        return depth > 0;
    }

    public static void countSwap() {
        swapsThisCapture++;
    }

    public static int takeSwapCount() {
        int n = swapsThisCapture;
        swapsThisCapture = 0;
        return n;
    }

    public static void reset() {
        depth = 0;
        swapsThisCapture = 0;
    }
}
