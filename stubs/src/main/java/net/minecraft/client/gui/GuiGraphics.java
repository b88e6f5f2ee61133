// Stand-in for Minecraft 1.20.1: net.minecraft.client.gui.GuiGraphics.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.ForgeHooksClient;

import org.joml.Matrix4f;

/** Draws the 2D GUI in scaled screen pixels: textures, fills and text, through its pose stack. */
public class GuiGraphics {
    private final Minecraft minecraft;
    private final MultiBufferSource.BufferSource buffers;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource buffers) {
        this.minecraft = minecraft;
        this.buffers = buffers;
    }

    public PoseStack m_280168_() {
        return this.pose;
    }

    public int guiWidth() {
        return this.minecraft.m_91268_().m_85445_();
    }

    public int guiHeight() {
        return this.minecraft.m_91268_().m_85446_();
    }

    /**
     * Draws a width x height region of the texture at (x, y), starting at texel (u, v) of a
     * textureWidth x textureHeight image.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        float u0 = u / textureWidth;
        float u1 = (u + width) / textureWidth;
        float v0 = v / textureHeight;
        float v1 = (v + height) / textureHeight;
        RenderSystem.setShaderTexture(0, texture);
        RenderSystem.setShader(GameRenderer::m_172817_);
        Matrix4f matrix = this.pose.m_85850_().m_252922_();
        BufferBuilder builder = Tesselator.getInstance().getBuilder();
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);
        builder.m_252986_(matrix, x, y, 0).m_7421_(u0, v0).m_5752_();
        builder.m_252986_(matrix, x, y + height, 0).m_7421_(u0, v1).m_5752_();
        builder.m_252986_(matrix, x + width, y + height, 0).m_7421_(u1, v1).m_5752_();
        builder.m_252986_(matrix, x + width, y, 0).m_7421_(u1, v0).m_5752_();
        Tesselator.getInstance().m_85914_();
    }

    /** Fills the rectangle between the two corners with an ARGB colour. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        Matrix4f matrix = this.pose.m_85850_().m_252922_();
        int alpha = color >>> 24;
        int red = color >> 16 & 0xFF;
        int green = color >> 8 & 0xFF;
        int blue = color & 0xFF;
        // Minecraft's fill ends by flushing the buffers outside a managed draw; this one only
        // buffers the quad, which shows on the next flush.
        var consumer = this.buffers.m_6299_(RenderType.gui());
        consumer.m_252986_(matrix, Math.min(x1, x2), Math.min(y1, y2), 0).m_6122_(red, green, blue, alpha).m_5752_();
        consumer.m_252986_(matrix, Math.min(x1, x2), Math.max(y1, y2), 0).m_6122_(red, green, blue, alpha).m_5752_();
        consumer.m_252986_(matrix, Math.max(x1, x2), Math.max(y1, y2), 0).m_6122_(red, green, blue, alpha).m_5752_();
        consumer.m_252986_(matrix, Math.max(x1, x2), Math.min(y1, y2), 0).m_6122_(red, green, blue, alpha).m_5752_();
    }

    /** Shadowed text; returns the x after it. */
    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return font.m_272191_(text.m_7532_(), x, y, color, true, this.pose.m_85850_().m_252922_(), this.buffers,
                Font.DisplayMode.NORMAL, 0, LightTexture.f_109884_);
    }

    /** The stack's tooltip at (x, y): its lines and tooltip components, as Forge gathers them, one under another. */
    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        // Minecraft picks the advanced tooltip flag when advanced tooltips are on, and this always
        // asks for the normal one; unlike Minecraft, the components are drawn straight at (x, y),
        // with no background, no offset from the cursor and no keeping inside the screen.
        List<ClientTooltipComponent> components = ForgeHooksClient.gatherTooltipComponents(stack,
                stack.getTooltipLines(this.minecraft.f_91074_, TooltipFlag.NORMAL), x, guiWidth(), guiHeight(), font);
        int lineY = y;
        for (ClientTooltipComponent component : components) {
            component.m_142440_(font, x, lineY, this.pose.m_85850_().m_252922_(), this.buffers);
            lineY += component.m_142103_();
        }
        flush();
    }

    public void flush() {
        this.buffers.m_109911_();
    }
}
