/*
 * Draws a pulsing glow pass of the void spawn model with the entity's own texture. Alpha follows a
 * cosine cycle of BREATH_PERIOD_TICKS between BREATH_MIN and BREATH_MAX. The same value is used
 * for the colour multipliers, so brightness and opacity rise and fall together.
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

import snow.unknown_continent.common.entity.VoidSpawnEntity;
import snow.unknown_continent.common.model.VoidSpawn;

public class VoidSpawnGlowLayer extends RenderLayer<VoidSpawnEntity, VoidSpawn<VoidSpawnEntity>> {

    /** Breath period in ticks. */
    public static final float BREATH_PERIOD_TICKS = 90F;
    /**
     * BREATH_MIN and BREATH_MAX bound the alpha reached at the start and middle of each cycle.
     */
    public static final float BREATH_MIN = 0.3F;
    public static final float BREATH_MAX = 0.7F;

    public VoidSpawnGlowLayer(RenderLayerParent<VoidSpawnEntity, VoidSpawn<VoidSpawnEntity>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                         VoidSpawnEntity entity, float limbSwing, float limbSwingAmount,
                         float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        float phase = (ageInTicks % BREATH_PERIOD_TICKS) / BREATH_PERIOD_TICKS;
        // Despite its name, tri is a cosine curve; at age 22.5 the phase is 0.25, the cosine is 0
        // and tri is 0.5, giving alpha 0.5.
        float tri = 0.5F - 0.5F * Mth.m_14089_(phase * 2F * (float) Math.PI);
        float alpha = BREATH_MIN + (BREATH_MAX - BREATH_MIN) * tri;

        // The texture comes from the main renderer's per-entity lookup, so the glow follows the
        // entity's current texture.
        VertexConsumer consumer = buffer.m_6299_(
                RenderType.m_110488_(VoidSpawnRenderer.textureFor(entity)));
        // Unlike the hijacker glow, this pass has no hidden-layer check and draws every frame.
        this.m_117386_().m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_,
                alpha, alpha, alpha, alpha);
    }
}
