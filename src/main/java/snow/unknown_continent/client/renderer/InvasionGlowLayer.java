package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;

import snow.unknown_continent.common.entity.InvasionEntity;
import snow.unknown_continent.common.model.Invasion;

/**
 * Invasion 呼吸光层。
 *
 * <p>亮度以 30 tick 为周期呼吸：
 * {@code 0.00f + 0.50f * (0.5f - 0.5f * cos(2π·t / 30))}
 * 即 0% → 25% → 50% → 25% → 0% …;最暗时亮度为 0,
 * 最亮时整模型叠加 50% 发光。</p>
 *
 * <p>注意:原版盔甲层的"受击变红"是 overlay 的效果,
 * 这里用 packedOverlay ={@link OverlayTexture#f_118083_}
 * 直接画,所以受击不会出现红色。</p>
 */
public class InvasionGlowLayer extends RenderLayer<InvasionEntity, Invasion<InvasionEntity>> {
    /** 呼吸周期(tick); 30 = 1.5 秒。 */
    public static final float BREATH_PERIOD_TICKS = 30.0f;
    /** 最暗处亮度。0% 表示完全不发光,只显示本体贴图。 */
    public static final float BREATH_MIN = 0.00f;
    /** 最亮处亮度。 */
    public static final float BREATH_MAX = 0.50f;

    public InvasionGlowLayer(RenderLayerParent<InvasionEntity, Invasion<InvasionEntity>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                       InvasionEntity entity, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // 周期 30 tick 的呼吸:cos 在 t=0 处为 1 → brightness=BREATH_MIN, 半周期时为满亮度
        float phase = (ageInTicks % BREATH_PERIOD_TICKS) / BREATH_PERIOD_TICKS;
        // This maps cos into 0..1, starting at 0 when the phase is 0. For example, at ageInTicks
        // 15 the phase is 0.5, wave is 1 and brightness is 0.5.
        float wave = 0.5f - 0.5f * Mth.m_14089_(phase * 2.0f * (float) Math.PI);
        // The brightness value is passed as both RGB and alpha, so the layer dims and fades out
        // together, reaching fully invisible at BREATH_MIN 0.
        float brightness = BREATH_MIN + (BREATH_MAX - BREATH_MIN) * wave;
        VertexConsumer vertex = bufferSource.m_6299_(RenderType.m_110488_(InvasionRenderer.GLOW_TEXTURE));
        // overlay 参数用 NO_OVERLAY,原版怪物的闪红是通过 overlay 实现的,
        // 这里要显式置为 NO_OVERLAY 才能避免被攻击时跟着变红
        this.m_117386_().m_7695_(poseStack, vertex, packedLight, OverlayTexture.f_118083_,
                brightness, brightness, brightness, brightness);
    }
}
