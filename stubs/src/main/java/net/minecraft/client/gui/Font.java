// Stand-in for Minecraft 1.20.1: net.minecraft.client.gui.Font.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;

/**
 * A fixed-width bitmap font on the 16x16 ASCII sheet: every glyph is 5x8 pixels with one pixel of
 * spacing, drawn as a quad with its sheet cell's uv.
 */
public class Font {
    public static final ResourceLocation ASCII = new ResourceLocation("textures/font/ascii.png");
    public static final int GLYPH_ADVANCE = 6;
    public final int lineHeight = 9;

    public int m_92852_(Component text) {
        // Every character advances 6 pixels here, where Minecraft adds up each glyph's own width.
        return text.getString().codePointCount(0, text.getString().length()) * GLYPH_ADVANCE;
    }

    /**
     * Draws the text at (x, y), each character in its style's colour or the given one, with a
     * darker copy one pixel down-right first when shadowed. Returns the x after the text.
     */
    public int m_272191_(FormattedCharSequence text, float x, float y, int color, boolean shadow, Matrix4f pose,
                         MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
        VertexConsumer consumer = buffers.m_6299_(RenderType.text(ASCII));
        float[] cursor = {x};
        text.accept((index, style, codePoint) -> {
            TextColor styleColor = style.getColor();
            int rgb = styleColor != null ? styleColor.getValue() : color & 0xFFFFFF;
            int alpha = (color & 0xFC000000) == 0 ? 255 : color >>> 24;
            if (codePoint != ' ') {
                if (shadow) {
                    glyph(consumer, pose, codePoint, cursor[0] + 1.0F, y + 1.0F, (rgb & 0xFCFCFC) >> 2, alpha, packedLight);
                }
                glyph(consumer, pose, codePoint, cursor[0], y, rgb, alpha, packedLight);
            }
            cursor[0] += GLYPH_ADVANCE;
            return true;
        });
        return (int) cursor[0] + (shadow ? 1 : 0);
    }

    private static void glyph(VertexConsumer consumer, Matrix4f pose, int codePoint, float x, float y, int rgb, int alpha,
                              int packedLight) {
        // Code points above 255 wrap onto the ASCII sheet here, where Minecraft draws them from
        // other glyph providers.
        int cell = codePoint & 0xFF;
        float u0 = (cell % 16) / 16.0F;
        float v0 = (cell / 16) / 16.0F;
        float u1 = u0 + 5.0F / 128.0F;
        float v1 = v0 + 8.0F / 128.0F;
        int red = rgb >> 16 & 0xFF;
        int green = rgb >> 8 & 0xFF;
        int blue = rgb & 0xFF;
        consumer.m_252986_(pose, x, y, 0.0F).m_6122_(red, green, blue, alpha).m_7421_(u0, v0).m_85969_(packedLight).m_5752_();
        consumer.m_252986_(pose, x, y + 8.0F, 0.0F).m_6122_(red, green, blue, alpha).m_7421_(u0, v1).m_85969_(packedLight).m_5752_();
        consumer.m_252986_(pose, x + 5.0F, y + 8.0F, 0.0F).m_6122_(red, green, blue, alpha).m_7421_(u1, v1).m_85969_(packedLight).m_5752_();
        consumer.m_252986_(pose, x + 5.0F, y, 0.0F).m_6122_(red, green, blue, alpha).m_7421_(u1, v0).m_85969_(packedLight).m_5752_();
    }

    /** How text is drawn against the world. */
    public enum DisplayMode {
        NORMAL
    }
}
