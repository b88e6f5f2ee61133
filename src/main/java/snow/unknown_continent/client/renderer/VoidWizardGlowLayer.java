/*
 * Draws the parent VoidWizard model a second time with a texture fixed per instance. The same
 * brightness value, recomputed from ageInTicks on every call, goes into all four float arguments
 * of the model draw.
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

import snow.unknown_continent.common.entity.VoidWizardEntity;
import snow.unknown_continent.common.model.VoidWizard;

/**
 * 自发光层：用给定纹理重绘整个父模型，
 * 亮度按 {@link #BREATH_PERIOD_TICKS} 周期在 {@link #BREATH_MIN} 与 {@link #BREATH_MAX} 之间呼吸变化。
 */
public class VoidWizardGlowLayer extends RenderLayer<VoidWizardEntity, VoidWizard<VoidWizardEntity>> {

    public static final float BREATH_PERIOD_TICKS = 90f;
    public static final float BREATH_MIN = 0.30f;
    public static final float BREATH_MAX = 0.70f;

    /**
     * Set once in the constructor; each call draws with this texture.
     */
    private final ResourceLocation texture;

    public VoidWizardGlowLayer(RenderLayerParent<VoidWizardEntity, VoidWizard<VoidWizardEntity>> parent,
                               ResourceLocation texture) {
        super(parent);
        this.texture = texture;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                        VoidWizardEntity entity, float limbSwing, float limbSwingAmount,
                        float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Because of the modulo, the phase repeats every 90 ticks: ageInTicks 135 gives 45 / 90 =
        // 0.5, the same as ageInTicks 45.
        float phase = (ageInTicks % BREATH_PERIOD_TICKS) / BREATH_PERIOD_TICKS;
        // 0 -> 1 -> 0：phase=0 时取 min，phase=0.5 时到 max
        float wave = 0.5f - 0.5f * Mth.m_14089_(phase * 2f * (float) Math.PI);
        // Scales the wave onto the 0.30 to 0.70 range: a wave of 0 gives 0.30 and a wave of 1
        // gives 0.70.
        float brightness = BREATH_MIN + (BREATH_MAX - BREATH_MIN) * wave;
        // This layer uses the m_110488_ render type, unlike the m_110452_ type used by
        // VoidWizardInsideLayer.
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110488_(texture));
        this.m_117386_().m_7695_(poseStack, vc,
                packedLight, OverlayTexture.f_118083_,
                brightness, brightness, brightness, brightness);
    }
}
