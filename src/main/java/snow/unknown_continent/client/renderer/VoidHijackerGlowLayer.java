/*
 * Draws a pulsing glow pass of the hijacker model using the same texture as its body. Alpha
 * follows a cosine cycle of BREATH_PERIOD_TICKS, ranging from BREATH_MIN to BREATH_MAX. The
 * model's root part is forced visible for this pass and set back to its earlier state afterward,
 * so the main render sees no change.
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
import net.minecraft.util.Mth;

import snow.unknown_continent.common.entity.VoidHijackerEntity;
import snow.unknown_continent.common.model.VoidHijacker;

public class VoidHijackerGlowLayer
        extends RenderLayer<VoidHijackerEntity, VoidHijacker<VoidHijackerEntity>> {

    public static final float BREATH_PERIOD_TICKS = 90F;
    public static final float BREATH_MIN = 0.3F;
    public static final float BREATH_MAX = 0.7F;

    /**
     * Delegates to the body texture lookup so the glow always matches whichever body texture the
     * entity uses.
     */
    public static ResourceLocation glowTexture(VoidHijackerEntity entity) {
        return VoidHijackerRenderer.bodyTextureFor(entity);
    }

    public VoidHijackerGlowLayer(
            RenderLayerParent<VoidHijackerEntity, VoidHijacker<VoidHijackerEntity>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
            VoidHijackerEntity entity, float limbSwing, float limbSwingAmount,
            float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (entity.areLayersHidden()) return;

        // Cosine breath, phase normalized 0..1 across one cycle.
        float phase = (ageInTicks % BREATH_PERIOD_TICKS) / BREATH_PERIOD_TICKS;
        // Example: at age 45 the phase is 0.5 and the cosine is -1, giving value 1 and alpha 0.7;
        // at age 0 alpha is 0.3.
        float value = 0.5F - 0.5F * Mth.m_14089_(phase * 2F * (float) Math.PI);
        float alpha = BREATH_MIN + (BREATH_MAX - BREATH_MIN) * value;

        // Force-show the root for the glow pass, restoring the prior state after.
        boolean rootWasVisible = this.m_117386_().m_142109_().f_104207_;
        this.m_117386_().m_142109_().f_104207_ = true;

        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110488_(glowTexture(entity)));

        // Alpha also feeds the red, green and blue multipliers, so the glow dims in colour as it
        // fades.
        this.m_117386_().m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_,
                alpha, alpha, alpha, alpha);

        // Restoring the earlier flag keeps a hidden root hidden for whatever renders the model
        // next.
        this.m_117386_().m_142109_().f_104207_ = rootWasVisible;
    }
}
