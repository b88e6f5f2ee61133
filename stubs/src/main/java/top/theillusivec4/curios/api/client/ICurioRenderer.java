// Stand-in for Curios API (1.20.1): top.theillusivec4.curios.api.client.ICurioRenderer.
package top.theillusivec4.curios.api.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

/** Draws a worn curio, called from the wearer's render with the wearer's pose and animation values. */
public interface ICurioRenderer {
    <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext, PoseStack matrixStack,
                                                                   RenderLayerParent<T, M> renderLayerParent, MultiBufferSource renderTypeBuffer,
                                                                   int light, float limbSwing, float limbSwingAmount, float partialTicks,
                                                                   float ageInTicks, float netHeadYaw, float headPitch);

    /** Gives the models the body, head, arm and leg poses of the entity's own humanoid model. */
    @SuppressWarnings("unchecked")
    static void followBodyRotations(LivingEntity entity, HumanoidModel<?>... models) {
        EntityRenderer<?> renderer = Minecraft.m_91087_().m_91290_().m_114382_(entity);
        if (renderer instanceof RenderLayerParent<?, ?> parent && parent.m_7200_() instanceof HumanoidModel<?> own) {
            for (HumanoidModel<?> model : models) {
                ((HumanoidModel<LivingEntity>) own).m_102872_((HumanoidModel<LivingEntity>) model);
            }
        }
    }
}
