/*
 * Draws the voidfolk's held items on its model's hands, skipping everything while the entity is
 * vanished. For each non-empty slot, renderHand pushes the pose and applies the root, body and
 * three-part arm chain of one side. It then turns and shifts the stack into a grip, draws the
 * stack with the context's ItemRenderer in a third-person display context for that side, and pops
 * the pose. The mainhand is drawn before the offhand, and each leaves the caller's stack as it
 * found it.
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

import snow.unknown_continent.common.entity.VoidfolkEntity;
import snow.unknown_continent.common.model.Voidfolk;

public class VoidfolkHeldItemLayer extends RenderLayer<VoidfolkEntity, Voidfolk<VoidfolkEntity>> {
    /**
     * Taken once from the renderer context and reused for every draw.
     */
    private final ItemRenderer itemRenderer;

    public VoidfolkHeldItemLayer(RenderLayerParent<VoidfolkEntity, Voidfolk<VoidfolkEntity>> parent, EntityRendererProvider.Context context) {
        super(parent);
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, VoidfolkEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (entity.isVanished()) {
            return;
        }
        // Right hand carries mainhand; left hand carries offhand.
        renderHand(entity, EquipmentSlot.MAINHAND, true, poseStack, bufferSource, packedLight);
        renderHand(entity, EquipmentSlot.OFFHAND, false, poseStack, bufferSource, packedLight);
    }

    private void renderHand(VoidfolkEntity entity, EquipmentSlot slot, boolean right, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // An empty slot draws nothing and leaves the pose stack untouched.
        ItemStack stack = entity.m_6844_(slot);
        if (stack.m_41619_()) {
            return;
        }
        Voidfolk<VoidfolkEntity> model = this.m_117386_();
        // The matching pop after the draw lets the second hand, and any later layer, start from
        // the same stack.
        poseStack.m_85836_();
        // Walk the chain from root to the relevant hand so the grip transform aligns with the live pose.
        model.m_142109_().m_104299_(poseStack);
        model.body().m_104299_(poseStack);
        if (right) {
            model.rightArm().m_104299_(poseStack);
            model.rightArm2().m_104299_(poseStack);
            model.rightHand().m_104299_(poseStack);
        } else {
            model.leftArm().m_104299_(poseStack);
            model.leftArm2().m_104299_(poseStack);
            model.leftHand().m_104299_(poseStack);
        }
        // Turn the item into the hand's grip orientation.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0f));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f));
        // Both branches give an x offset of zero. The 0.125 and -0.1 shifts act in the
        // already-rotated frame.
        poseStack.m_252880_(right ? -0.0f : 0.0f, 0.125f, -0.1f);
        this.itemRenderer.m_269491_(
                entity,
                stack,
                right ? ItemDisplayContext.THIRD_PERSON_RIGHT_HAND : ItemDisplayContext.THIRD_PERSON_LEFT_HAND,
                !right,
                poseStack,
                bufferSource,
                entity.m_9236_(),
                packedLight,
                OverlayTexture.f_118083_,
                entity.m_19879_());
        poseStack.m_85849_();
    }
}
