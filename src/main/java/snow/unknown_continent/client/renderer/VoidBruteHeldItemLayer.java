/*
 * Draws whatever the void brute holds in its main hand and off hand on top of its model. For each
 * non-empty slot it walks the parent model's bones from the root through the body and arm down to
 * the hand, so the item follows the animated pose. It then adds a fixed turn and offset and passes
 * the stack to the item renderer. Each hand is drawn inside its own pushed pose entry, so the
 * caller's matrix comes back unchanged.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import snow.unknown_continent.common.entity.VoidBruteEntity;
import snow.unknown_continent.common.model.VoidBrute;

public class VoidBruteHeldItemLayer extends RenderLayer<VoidBruteEntity, VoidBrute<VoidBruteEntity>> {
    private final ItemRenderer itemRenderer;

    public VoidBruteHeldItemLayer(RenderLayerParent<VoidBruteEntity, VoidBrute<VoidBruteEntity>> parent,
            EntityRendererProvider.Context context) {
        super(parent);
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
            VoidBruteEntity entity, float limbSwing, float limbSwingAmount, float partialTick,
            float ageInTicks, float netHeadYaw, float headPitch) {
        // The main hand uses the right arm chain and the off hand uses the left. The same flag
        // also picks the display context and the mirror flag passed to the item renderer.
        renderHand(entity, EquipmentSlot.MAINHAND, true, poseStack, bufferSource, packedLight);
        renderHand(entity, EquipmentSlot.OFFHAND, false, poseStack, bufferSource, packedLight);
    }

    private void renderHand(VoidBruteEntity entity, EquipmentSlot slot, boolean right, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight) {
        ItemStack stack = entity.m_6844_(slot);
        // An empty slot returns before anything is pushed, so there is nothing to pop.
        if (stack.m_41619_()) {
            return;
        }
        VoidBrute<VoidBruteEntity> model = m_117386_();
        // Every bone transform below stacks onto this entry. The matching pop at the end keeps
        // them from leaking into the other hand or into later layers.
        poseStack.m_85836_();
        // follow the bone chain from the root down to the hand
        model.m_142109_().m_104299_(poseStack);
        model.body().m_104299_(poseStack);
        // Each chain must follow the model's parent-to-child order, or the item drifts away from
        // the hand.
        if (right) {
            model.rightArm().m_104299_(poseStack);
            model.rightArm2().m_104299_(poseStack);
            model.rightHand().m_104299_(poseStack);
        } else {
            model.leftArm().m_104299_(poseStack);
            model.leftArm2().m_104299_(poseStack);
            model.leftHand().m_104299_(poseStack);
        }
        // orient and offset the item within the hand
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180));
        poseStack.m_252880_(0, 0.125f, -0.1f);
        // The boolean after the display context is true only for the off hand.
        itemRenderer.m_269491_(entity, stack,
                right ? ItemDisplayContext.THIRD_PERSON_RIGHT_HAND : ItemDisplayContext.THIRD_PERSON_LEFT_HAND,
                !right, poseStack, bufferSource, entity.m_9236_(), packedLight,
                OverlayTexture.f_118083_, entity.m_19879_());
        poseStack.m_85849_();
    }
}
