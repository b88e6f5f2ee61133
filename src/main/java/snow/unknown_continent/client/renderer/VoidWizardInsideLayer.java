/*
 * Draws the parent VoidWizard model again with VoidWizardRenderer.GLOW_TEXTURE through the
 * m_110452_ render type. It uses the entity's packed light and fixes all four float arguments at
 * 1.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;

import snow.unknown_continent.common.entity.VoidWizardEntity;
import snow.unknown_continent.common.model.VoidWizard;

/**
 * 用 {@link VoidWizardRenderer#GLOW_TEXTURE} 以 cutout 方式重绘整个父模型的覆盖层。
 */
public class VoidWizardInsideLayer
        extends RenderLayer<VoidWizardEntity, VoidWizard<VoidWizardEntity>> {

    public VoidWizardInsideLayer(
            RenderLayerParent<VoidWizardEntity, VoidWizard<VoidWizardEntity>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                        VoidWizardEntity entity, float limbSwing, float limbSwingAmount,
                        float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // The texture comes from VoidWizardRenderer rather than the constructor, so every instance
        // draws the same image.
        VertexConsumer vc = buffer.m_6299_(
                RenderType.m_110452_(VoidWizardRenderer.GLOW_TEXTURE));
        // Unlike VoidWizardGlowLayer, nothing here depends on ageInTicks; limb, head and tick
        // arguments are all ignored.
        this.m_117386_().m_7695_(poseStack, vc, packedLight,
                OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
    }
}
