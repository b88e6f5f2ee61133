// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.entity.player.PlayerRenderer.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/** Draws players with the humanoid model, the default skin, their armour and the arm poses their held items ask for. */
public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, HumanoidModel<AbstractClientPlayer>> {
    public static final ModelLayerLocation PLAYER_LAYER = new ModelLayerLocation(new ResourceLocation("player"), "main");
    public static final ModelLayerLocation INNER_ARMOR_LAYER = new ModelLayerLocation(new ResourceLocation("player"), "inner_armor");
    public static final ModelLayerLocation OUTER_ARMOR_LAYER = new ModelLayerLocation(new ResourceLocation("player"), "outer_armor");
    private static final ResourceLocation SKIN = new ResourceLocation("textures/entity/player/wide/steve.png");

    public PlayerRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(PLAYER_LAYER)), 0.5F);
        m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(context.m_174023_(INNER_ARMOR_LAYER)),
                new HumanoidModel<>(context.m_174023_(OUTER_ARMOR_LAYER))));
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        // Every player gets this fixed default skin in this stub, whereas Minecraft returns the
        // player's own skin texture.
        return SKIN;
    }

    @Override
    public void m_7392_(AbstractClientPlayer player, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers,
                        int packedLight) {
        this.model.rightArmPose = armPose(player, InteractionHand.MAIN_HAND);
        this.model.leftArmPose = armPose(player, InteractionHand.OFF_HAND);
        super.m_7392_(player, entityYaw, partialTick, poseStack, buffers, packedLight);
    }

    private static HumanoidModel.ArmPose armPose(AbstractClientPlayer player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        HumanoidModel.ArmPose pose = stack.m_41619_() ? null : IClientItemExtensions.of(stack).getArmPose(player, hand, stack);
        // A held item that no client extension poses gives EMPTY here, unlike Minecraft, which
        // gives ITEM for any non-empty stack.
        return pose == null ? HumanoidModel.ArmPose.EMPTY : pose;
    }
}
