/*
 * Draws the parent's model a second time with GLOW_TEXTURE while the entity's phase is zero or
 * lower. Registered as a layer by FailedSpawnRenderer.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;

import snow.unknown_continent.common.entity.FailedSpawnEntity;
import snow.unknown_continent.common.model.FailedSpawn;

public class FailedSpawnInsideLayer extends RenderLayer<FailedSpawnEntity, FailedSpawn<FailedSpawnEntity>> {
    public FailedSpawnInsideLayer(RenderLayerParent<FailedSpawnEntity, FailedSpawn<FailedSpawnEntity>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, FailedSpawnEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Any phase above zero returns before a buffer is requested, so this layer adds nothing in
        // later phases.
        if (entity.getPhase() > 0) {
            return;
        }

        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110452_(FailedSpawnRenderer.GLOW_TEXTURE));
        // The model is drawn with the caller's light and all four colour factors at 1.0, so the
        // texture is neither tinted nor faded.
        this.m_117386_().m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
