/*
 * Overlays the hijacker model with a solid white texture tinted to the entity's flash colour. It
 * draws nothing while the entity's layers are hidden or its flash colour is negative. Only the low
 * 24 bits of the colour are read, as red, green and blue bytes.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.common.entity.VoidHijackerEntity;
import snow.unknown_continent.common.model.VoidHijacker;

public class VoidHijackerFlashLayer
        extends RenderLayer<VoidHijackerEntity, VoidHijacker<VoidHijackerEntity>> {

    public static final ResourceLocation TEXTURE =
            UnknownContinent.id("textures/render/solid_white.png");

    public VoidHijackerFlashLayer(
            RenderLayerParent<VoidHijackerEntity, VoidHijacker<VoidHijackerEntity>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
            VoidHijackerEntity entity, float limbSwing, float limbSwingAmount,
            float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (entity.areLayersHidden()) return;
        int color = entity.getFlashColor();
        // Any negative colour means no flash, so no pass is drawn this frame.
        if (color < 0) return;

        // Example: colour 0xFF8000 gives red 1.0, green about 0.502 and blue 0.
        float red = ((color >> 16) & 0xFF) / 255F;
        float green = ((color >> 8) & 0xFF) / 255F;
        float blue = (color & 0xFF) / 255F;
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110452_(TEXTURE));
        // The tint is applied at full alpha with fixed light and overlay values, so the flash
        // ignores packedLight.
        this.m_117386_().m_7695_(poseStack, consumer, 15728880, OverlayTexture.f_118083_,
                red, green, blue, 1F);
    }
}
