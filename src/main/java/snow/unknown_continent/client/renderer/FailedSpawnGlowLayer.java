package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import snow.unknown_continent.common.entity.FailedSpawnEntity;
import snow.unknown_continent.common.model.FailedSpawn;

/**
 * Breath-pulse glow overlay for {@link FailedSpawn}. Pulses the overlay
 * color and alpha with a cosine wave on the entity's age, and is not drawn
 * once {@link FailedSpawnEntity#getPhase()} reaches 2.
 */
public class FailedSpawnGlowLayer extends RenderLayer<FailedSpawnEntity, FailedSpawn<FailedSpawnEntity>> {

    /** Full inhale/exhale cycle in ticks. 90 t = 4.5 s. */
    public static final float BREATH_PERIOD_TICKS = 90.0f;
    /** Brightness range of the pulse. */
    public static final float BREATH_MIN = 0.30f;
    public static final float BREATH_MAX = 0.70f;

    private final ResourceLocation texture;

    public FailedSpawnGlowLayer(RenderLayerParent<FailedSpawnEntity, FailedSpawn<FailedSpawnEntity>> parent,
                                    ResourceLocation texture) {
        super(parent);
        this.texture = texture;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                        FailedSpawnEntity entity, float limbSwing, float limbSwingAmount,
                        float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Any phase of 2 or higher skips the whole draw, with no fade out.
        if (entity.getPhase() >= 2) {
            // No glow from phase 2 on.
            return;
        }
        // One cosine cycle per period; the wave runs 0..1, so alpha stays
        // within [BREATH_MIN, BREATH_MAX].
        float t = (ageInTicks % BREATH_PERIOD_TICKS) / BREATH_PERIOD_TICKS;
        // When t = 0 the wave is 0, at t = 0.5 it reaches 1, and at t = 1 it is back to 0. At age
        // 45 this gives alpha = 0.30 + 0.40 × 1 = 0.70.
        float wave = 0.5f - 0.5f * (float) Math.cos(t * 2f * (float) Math.PI);
        float alpha = BREATH_MIN + (BREATH_MAX - BREATH_MIN) * wave;

        VertexConsumer vc = bufferSource.m_6299_(RenderType.m_110488_(texture));
        // The same pulse value goes into red, green, blue and alpha, so the layer dims in color
        // and fades in opacity together.
        m_117386_().m_7695_(poseStack, vc, packedLight,
                OverlayTexture.f_118083_,
                alpha, alpha, alpha, alpha);
    }
}
