// Stand-in for Minecraft 1.20.1: net.minecraft.network.chat.Component.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.util.FormattedCharSequence;

/** Chat text: literal or translatable contents, a style and appended siblings. */
public interface Component extends FormattedText {
    static MutableComponent m_237119_() {
        return MutableComponent.literalOf("");
    }

    static MutableComponent literal(String text) {
        return MutableComponent.literalOf(text);
    }

    static MutableComponent m_237115_(String key) {
        return MutableComponent.translatableOf(key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return MutableComponent.translatableOf(key, args);
    }

    Style m_7383_();

    List<Component> getSiblings();

    /** This part's own text, without siblings. */
    String contentsText();

    /** The whole text: own text, then each sibling's. */
    default String getString() {
        StringBuilder out = new StringBuilder(contentsText());
        for (Component sibling : getSiblings()) out.append(sibling.getString());
        return out.toString();
    }

    MutableComponent m_6881_();

    /** Every code point with the style it is drawn in (a sibling's style over its parent's). */
    default FormattedCharSequence m_7532_() {
        // Code points come in logical order; the game reorders right-to-left text through the
        // current Language.
        return sink -> feed(this, Style.EMPTY, sink, new int[1]);
    }

    private static boolean feed(Component part, Style parent, net.minecraft.util.FormattedCharSink sink, int[] index) {
        Style style = part.m_7383_().applyTo(parent);
        String text = part.contentsText();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (!sink.accept(index[0]++, style, cp)) return false;
            i += Character.charCount(cp);
        }
        for (Component sibling : part.getSiblings()) {
            if (!feed(sibling, style, sink, index)) return false;
        }
        return true;
    }
}
