/*
 * Stores a line's two colours and period as a string on its style, and turns that string back into
 * this record. mark and parse share one format: TAG, then both colours in hex and the period in
 * decimal, joined by SEP.
 */
package snow.unknown_continent.common.tooltip;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

/**
 * Immutable payload for the breathing title tooltip.
 * Carried as a line's Style insertion value, with the original text.
 */
public record BreathingTooltip(Component text, int colorA, int colorB, long periodMillis) implements TooltipComponent {

    public static final String TAG = "unknown_continent:breathing:";
    private static final String SEP = ":";

    public static final int DEFAULT_COLOR_A = 0x6914BB;
    public static final int DEFAULT_COLOR_B = 0xFFB3F0;
    public static final long DEFAULT_PERIOD_MILLIS = 4000L;

    public BreathingTooltip(Component text, int colorA, int colorB) {
        this(text, colorA, colorB, DEFAULT_PERIOD_MILLIS);
    }

    public static MutableComponent mark(Component text) {
        return mark(text, DEFAULT_COLOR_A, DEFAULT_COLOR_B, DEFAULT_PERIOD_MILLIS);
    }

    public static MutableComponent mark(Component text, int colorA, int colorB) {
        return mark(text, colorA, colorB, DEFAULT_PERIOD_MILLIS);
    }

    public static MutableComponent mark(Component text, int colorA, int colorB, long periodMillis) {
        // With the defaults this gives unknown_continent:breathing:6914bb:ffb3f0:4000. A colour
        // with its top bit set is written as eight hex digits.
        final String value = TAG + Integer.toHexString(colorA) + SEP + Integer.toHexString(colorB) + SEP + periodMillis;
        return text.m_6881_().m_130938_(style -> style.m_131138_(value));
    }

    @Nullable
    public static BreathingTooltip parse(Component line) {
        if (line == null) return null;
        final String value = line.m_7383_().m_131189_();
        if (value == null || !value.startsWith(TAG)) return null;
        final String[] parts = value.split(SEP);
        // TAG itself holds two separators, so the default value splits into five pieces with the
        // data at indexes 2 to 4. With fewer pieces the line still counts as marked but keeps the
        // default colours and period.
        if (parts.length < 5) return new BreathingTooltip(line, DEFAULT_COLOR_A, DEFAULT_COLOR_B, DEFAULT_PERIOD_MILLIS);
        try {
            // Colours are read as long and then cast. An eight-digit value such as ff6914bb, too
            // big for int, therefore wraps back to the same negative int that mark wrote.
            return new BreathingTooltip(line,
                    (int) Long.parseLong(parts[2], 16),
                    (int) Long.parseLong(parts[3], 16),
                    Long.parseLong(parts[4]));
        } catch (NumberFormatException e) {
            return new BreathingTooltip(line, DEFAULT_COLOR_A, DEFAULT_COLOR_B, DEFAULT_PERIOD_MILLIS);
        }
    }
}
