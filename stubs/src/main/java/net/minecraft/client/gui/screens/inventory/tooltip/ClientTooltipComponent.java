// Stand-in for Minecraft 1.20.1: net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;

/** One line (or block) of a tooltip as drawn. */
public interface ClientTooltipComponent {
    /** A plain text line. */
    static ClientTooltipComponent create(FormattedCharSequence text) {
        return new ClientTooltipComponent() {
            @Override
            public int m_142103_() {
                return 10;
            }

            @Override
            public int m_142069_(Font font) {
                int[] count = {0};
                text.accept((index, style, codePoint) -> {
                    count[0]++;
                    return true;
                });
                // Width is the code point count times a fixed advance and ignores the font;
                // Minecraft's text tooltip measures with the font's glyph widths.
                return count[0] * Font.GLYPH_ADVANCE;
            }

            @Override
            public void m_142440_(Font font, int x, int y, Matrix4f pose, MultiBufferSource.BufferSource buffers) {
                font.m_272191_(text, x, y, -1, true, pose, buffers, Font.DisplayMode.NORMAL, 0, LightTexture.f_109884_);
            }
        };
    }

    int m_142103_();

    int m_142069_(Font font);

    default void m_142440_(Font font, int x, int y, Matrix4f pose, MultiBufferSource.BufferSource buffers) {
    }
}
