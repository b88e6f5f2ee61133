// Stand-in for Curios (1.20.1): top.theillusivec4.curios.client.render.CuriosLayer.
package top.theillusivec4.curios.client.render;

import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/** The render layer Curios adds to wearers' renderers: draws each worn curio that has a renderer. */
public class CuriosLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private final RenderLayerParent<T, M> renderLayerParent;

    public CuriosLayer(RenderLayerParent<T, M> renderer) {
        super(renderer);
        this.renderLayerParent = renderer;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffers, int packedLight, T entity, float limbSwing,
                        float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        CuriosApi.getCuriosInventory(entity).map(inventory -> {
            for (Map.Entry<String, List<ItemStack>> slot : inventory.getCurios().entrySet()) {
                for (int i = 0; i < slot.getValue().size(); i++) {
                    ItemStack stack = slot.getValue().get(i);
                    if (stack.m_41619_()) continue;
                    // In this stub every stack is drawn with cosmetic false and visible true, and
                    // no slot is skipped, unlike Curios, which draws cosmetic stacks in their
                    // place and honours each slot's render toggle.
                    SlotContext context = new SlotContext(slot.getKey(), entity, i, false, true);
                    CuriosRendererRegistry.getRenderer(stack.m_41720_()).ifPresent(renderer -> {
                        poseStack.m_85836_();
                        renderer.render(stack, context, poseStack, renderLayerParent, buffers, packedLight, limbSwing,
                                limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
                        poseStack.m_85849_();
                    });
                }
            }
            return true;
        });
    }
}
