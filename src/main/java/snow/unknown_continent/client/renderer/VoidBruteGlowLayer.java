/*
 * Each frame this computes a breath level from ageInTicks and renders the parent model again with
 * the brute's texture tinted by it.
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

import snow.unknown_continent.common.entity.VoidBruteEntity;
import snow.unknown_continent.common.model.VoidBrute;

/**
 * "Breathing" glow overlay for {@link VoidBrute}: re-renders the model with an
 * emissive render type, its colour and alpha pulsing between {@link #BREATH_MIN}
 * and {@link #BREATH_MAX} over a {@link #BREATH_PERIOD_TICKS}-tick cycle.
 */
public class VoidBruteGlowLayer extends RenderLayer<VoidBruteEntity, VoidBrute<VoidBruteEntity>> {

    public static final float BREATH_PERIOD_TICKS = 90f;
    public static final float BREATH_MIN = 0.3f;
    public static final float BREATH_MAX = 0.7f;

    public VoidBruteGlowLayer(RenderLayerParent<VoidBruteEntity, VoidBrute<VoidBruteEntity>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                        VoidBruteEntity entity, float limbSwing, float limbSwingAmount, float partialTick,
                        float ageInTicks, float netHeadYaw, float headPitch) {

        // The modulo keeps phase in [0, 1) however old the entity is.
        float phase = (ageInTicks % BREATH_PERIOD_TICKS) / BREATH_PERIOD_TICKS;
        // This is a raised cosine: 0 at phase 0, 1 at phase 0.5 (tick 45), and back to 0 at tick
        // 90.
        float wave = 0.5f - 0.5f * Mth.m_14089_(phase * 2f * 3.1415927f);
        // It maps the wave onto 0.3 to 0.7; phase 0.25 gives wave 0.5 and breath 0.5.
        float breath = BREATH_MIN + (BREATH_MAX - BREATH_MIN) * wave;

        VertexConsumer vc = bufferSource.m_6299_(RenderType.m_110488_(VoidBruteRenderer.TEXTURE));
        // The same breath value goes to all four colour arguments, so brightness and alpha rise
        // and fall together.
        this.m_117386_().m_7695_(
                poseStack,
                vc,
                packedLight,
                OverlayTexture.f_118083_,
                breath, breath, breath, breath
        );
    }
}
