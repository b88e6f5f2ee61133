// Stand-in for Minecraft 1.20.1: net.minecraft.network.chat.Style.
package net.minecraft.network.chat;

import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

/** Immutable look of a text part: its colour and its insertion string (unset parts inherit from the parent). */
public final class Style {
    public static final Style EMPTY = new Style(null, null);

    @Nullable
    private final TextColor color;
    @Nullable
    private final String insertion;

    private Style(@Nullable TextColor color, @Nullable String insertion) {
        this.color = color;
        this.insertion = insertion;
    }

    @Nullable
    public TextColor getColor() {
        return color;
    }

    @Nullable
    public String m_131189_() {
        return insertion;
    }

    public Style m_131138_(@Nullable String insertion) {
        return new Style(color, insertion);
    }

    public Style withColor(@Nullable TextColor color) {
        return new Style(color, insertion);
    }

    /**
     * Only the colour is kept; the game's also applies bold, italic and other non-colour formats.
     */
    public Style applyFormat(ChatFormatting format) {
        return withColor(TextColor.fromLegacyFormat(format));
    }

    /** This style with every unset part taken from the parent. */
    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color, insertion != null ? insertion : parent.insertion);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && java.util.Objects.equals(s.color, color) && java.util.Objects.equals(s.insertion, insertion);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(color, insertion);
    }
}
