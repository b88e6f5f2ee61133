// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.ItemInHandRenderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/** Draws the items in the local player's hands in first person, in view space. */
public class ItemInHandRenderer {
    private static final float SWING_TICKS = 6.0F;

    private final ItemRenderer itemRenderer;

    public ItemInHandRenderer(ItemRenderer itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

    /**
     * Each held stack at its side of the view; an item's client extensions may place it itself
     * (given the swing progress), otherwise it sits low in front of its arm.
     */
    public void renderHandsWithItems(float partialTick, PoseStack poseStack, MultiBufferSource.BufferSource buffers,
                                     LocalPlayer player, int packedLight) {
        // The swing always takes six ticks in this stub; Minecraft takes its length from the
        // player, so haste or mining fatigue change it.
        float swing = player.swinging ? Math.min(1.0F, (player.swingTime + partialTick) / SWING_TICKS) : 0.0F;
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.m_21120_(hand);
            if (stack.m_41619_()) {
                continue;
            }
            HumanoidArm mainArm = player.m_5737_();
            HumanoidArm arm = hand == InteractionHand.MAIN_HAND ? mainArm
                    : mainArm == HumanoidArm.RIGHT ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
            boolean right = arm == HumanoidArm.RIGHT;
            float handSwing = hand == player.swingingArm ? swing : 0.0F;
            poseStack.m_85836_();
            if (!IClientItemExtensions.of(stack).applyForgeHandTransform(poseStack, player, arm, stack, partialTick, 0.0F, handSwing)) {
                poseStack.m_252880_(right ? 0.56F : -0.56F, -0.52F, -0.72F);
            }
            this.itemRenderer.m_269491_(player, stack, right ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                            : ItemDisplayContext.FIRST_PERSON_LEFT_HAND, !right, poseStack, buffers, player.m_9236_(),
                    packedLight, OverlayTexture.f_118083_, player.m_19879_());
            poseStack.m_85849_();
        }
        buffers.m_109911_();
    }
}
