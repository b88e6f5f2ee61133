/*
 * Draws a second pass of the voidfolk model with VoidfolkRenderer.TEXTURE, with a brightness and
 * alpha that rise and fall slowly. Nothing is drawn while the entity hides its layers or is
 * vanished.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;

import snow.unknown_continent.common.entity.VoidfolkEntity;
import snow.unknown_continent.common.model.Voidfolk;

public class VoidfolkGlowLayer extends RenderLayer<VoidfolkEntity, Voidfolk<VoidfolkEntity>> {
    public static final float BREATH_PERIOD_TICKS = 90.0f;
    public static final float BREATH_MIN = 0.3f;
    public static final float BREATH_MAX = 0.7f;

    public VoidfolkGlowLayer(RenderLayerParent<VoidfolkEntity, Voidfolk<VoidfolkEntity>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, VoidfolkEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (entity.areLayersHidden() || entity.isVanished()) {
            return;
        }
        // 4.5 second breath cycle between BREATH_MIN and BREATH_MAX.
        float phase = (ageInTicks % BREATH_PERIOD_TICKS) / BREATH_PERIOD_TICKS;
        float wave = 0.5f - 0.5f * Mth.m_14089_(phase * 2.0f * (float) Math.PI);
        // At wave 0 the value is 0.3, and at wave 1 it is 0.3 + 0.4 = 0.7.
        float breath = BREATH_MIN + (BREATH_MAX - BREATH_MIN) * wave;
        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110488_(VoidfolkRenderer.TEXTURE));
        // breath scales red, green, blue and alpha together, so the pass dims as it fades.
        this.m_117386_().m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_, breath, breath, breath, breath);
    }
}
