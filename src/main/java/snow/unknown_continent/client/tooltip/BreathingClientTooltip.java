/*
 * Draws one tooltip line whose colour is recomputed on every draw from the current clock reading,
 * blending between two packed 0xRRGGBB colours through BreathingColor.current. The constructor
 * only stores its four values and no per-frame state is kept, so any two instances built with
 * equal arguments show the same colour at the same moment.
 */
package snow.unknown_continent.client.tooltip;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;

/**
 * Client-side counterpart of {@code BreathingTooltip}, drawing a single line of text whose color
 * breathes between two values using the cosine curve of {@link BreathingColor}.
 */
public class BreathingClientTooltip implements ClientTooltipComponent {
    private final Component text;
    private final int colorA;
    private final int colorB;
    private final long periodMillis;

    public BreathingClientTooltip(Component text, int colorA, int colorB, long periodMillis) {
        this.text = text;
        this.colorA = colorA;
        this.colorB = colorB;
        this.periodMillis = periodMillis;
    }

    @Override
    public int m_142103_() {
        // A fixed 10 is reported regardless of the text.
        return 10;
    }

    @Override
    public int m_142069_(Font font) {
        // Sized by the font's measurement of the whole text.
        return font.m_92852_(text);
    }

    @Override
    public void m_142440_(Font font, int textX, int textY, Matrix4f pose, MultiBufferSource.BufferSource bufferSource) {
        // Phase 0 gives colorA and mid-period gives colorB; with a 2000 ms period at millis 1000,
        // t is 0.5, the phase is 1, and the colour is colorB.
        int color = BreathingColor.current(colorA, colorB, Util.m_137550_(), periodMillis);
        // The colour is used as-is, and the text is drawn with a shadow.
        font.m_272191_(text.m_7532_(), textX, textY, color, true, pose, bufferSource, Font.DisplayMode.NORMAL, 0, 15728880);
    }
}
