// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.entity.LivingEntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Quaternionf;

/**
 * Draws a living entity's model: turns it to its body yaw, tips it over while dying, flips the
 * model space (model y points down), poses the model from the entity and draws it and its layers.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return this.layers.add(layer);
    }

    @Override
    public M m_7200_() {
        return this.model;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers,
                        int packedLight) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, partialTick, poseStack))) {
            return;
        }
        poseStack.m_85836_();
        float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        float headYaw = Mth.m_14189_(partialTick, entity.f_20886_, entity.f_20885_);
        float netHeadYaw = Mth.m_14177_(headYaw - bodyYaw);
        float headPitch = Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_());
        float bob = m_6930_(entity, partialTick);
        m_7523_(entity, poseStack, bob, bodyYaw, partialTick);
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        m_7546_(entity, poseStack, partialTick);
        poseStack.m_252880_(0.0F, -1.501F, 0.0F);
        float limbSwingAmount = 0.0F;
        float limbSwing = 0.0F;
        if (entity.m_6084_()) {
            limbSwingAmount = Math.min(entity.f_267362_.m_267731_(), 1.0F);
            limbSwing = entity.f_267362_.m_267590_(partialTick);
        }
        // Unlike Minecraft, prepareMobModel is not called and the model's attack, riding and young
        // fields are left as they are.
        this.model.m_6973_(entity, limbSwing, limbSwingAmount, bob, netHeadYaw, headPitch);
        boolean bodyVisible = !entity.isInvisible();
        // Translucent and glowing are always false, so an invisible entity draws no body;
        // Minecraft can draw it translucent or as a glowing outline.
        RenderType renderType = m_7225_(entity, bodyVisible, false, false);
        if (renderType != null) {
            this.model.m_7695_(poseStack, buffers.m_6299_(renderType), packedLight, overlayCoords(entity),
                    1.0F, 1.0F, 1.0F, 1.0F);
        }
        if (!entity.m_5833_()) {
            for (RenderLayer<T, M> layer : this.layers) {
                layer.m_6494_(poseStack, buffers, packedLight, entity, limbSwing, limbSwingAmount, partialTick, bob,
                        netHeadYaw, headPitch);
            }
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffers, packedLight);
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, partialTick, poseStack));
    }

    /** Red tint while hurt or dying, none otherwise. */
    private static int overlayCoords(LivingEntity entity) {
        // U is fixed at 0; Minecraft takes it from getWhiteOverlayProgress, which subclasses can
        // raise to flash white.
        return OverlayTexture.pack(0, entity.f_20916_ > 0 || entity.f_20919_ > 0 ? 3 : 10);
    }

    /** The model's render type for the texture when visible; nothing when invisible. */
    protected RenderType m_7225_(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        if (translucent) {
            return RenderType.m_110467_(m_5478_(entity));
        }
        if (bodyVisible) {
            return this.model.renderType(m_5478_(entity));
        }
        return glowing ? RenderType.m_110491_(m_5478_(entity)) : null;
    }

    protected float m_6930_(T entity, float partialTick) {
        return entity.f_19797_ + partialTick;
    }

    /** Faces the body yaw; while dying, tips over by the flip angle during the first second. */
    protected void m_7523_(T entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        poseStack.m_252781_(new Quaternionf().rotationY((180.0F - rotationYaw) * Mth.DEG_TO_RAD));
        // Only death tipping is done; Minecraft also shakes frozen entities, spins riptiding ones
        // and lays sleeping ones down.
        if (entity.f_20919_ > 0) {
            float fall = Math.min(1.0F, Mth.m_14116_((entity.f_20919_ + partialTick - 1.0F) / 20.0F * 1.6F));
            poseStack.m_252781_(new Quaternionf().rotationZ(fall * m_6441_(entity) * Mth.DEG_TO_RAD));
        }
    }

    protected float m_6441_(T entity) {
        return 90.0F;
    }

    /** Extra model scaling; none by default. */
    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }
}
