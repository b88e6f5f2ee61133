// Stand-in for Minecraft 1.20.1: net.minecraft.util.FormattedCharSequence.
package net.minecraft.util;

/** Styled text ready to draw: feeds its code points to a sink in order. */
@FunctionalInterface
public interface FormattedCharSequence {
    /** Returns false when the sink stopped early. */
    boolean accept(FormattedCharSink sink);
}
