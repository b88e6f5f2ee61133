package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;

import snow.unknown_continent.common.entity.GolemAttackHost;
import snow.unknown_continent.common.model.VoidStoneGolem;

/**
 * Pulsing glow over the Void Stone Golem: re-renders the model with the glow
 * texture, its alpha breathing between {@link #BREATH_MIN} and
 * {@link #BREATH_MAX} over a {@link #BREATH_PERIOD_TICKS}-tick cycle.
 */
public class VoidStoneGolemGlowLayer<T extends Mob & GolemAttackHost> extends RenderLayer<T, VoidStoneGolem<T>> {

    public static final float BREATH_PERIOD_TICKS = 90.0F;
    public static final float BREATH_MIN  = 0.30F;
    public static final float BREATH_MAX  = 0.70F;

    public VoidStoneGolemGlowLayer(RenderLayerParent<T, VoidStoneGolem<T>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                        T entity, float limbSwing, float limbSwingAmount, float partialTick,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Slow breath cycle: 0 at the period's start, 1 at its midpoint, back to
        // 0 at the end.
        float phase = (ageInTicks % BREATH_PERIOD_TICKS) / BREATH_PERIOD_TICKS;
        // Cosine ease from 0 to 1 and back; at phase 0.25, t is 0.5.
        float t = 0.5F - 0.5F * Mth.m_14089_(phase * 2.0F * (float) Math.PI);
        // Maps t into the 0.30 to 0.70 range; t of 0.5 gives 0.50.
        float alpha = BREATH_MIN + (BREATH_MAX - BREATH_MIN) * t;

        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110488_(VoidStoneGolemRenderer.GLOW_TEXTURE));
        // Alpha is passed as all four color channels, so the glow dims in brightness as well as
        // opacity.
        this.m_117386_().m_7695_(poseStack, consumer, packedLight,
                OverlayTexture.f_118083_, alpha, alpha, alpha, alpha);
    }
}
