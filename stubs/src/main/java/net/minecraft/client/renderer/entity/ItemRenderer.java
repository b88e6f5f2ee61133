// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.entity.ItemRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Draws item stacks: items whose model asks for a code renderer (builtin/entity) through it, the
 * rest as their baked model's quads on the block atlas.
 */
public class ItemRenderer {
    private final ItemModelShaper models;
    private final BlockEntityWithoutLevelRenderer blockEntityRenderer;

    public ItemRenderer(ItemModelShaper models, BlockEntityWithoutLevelRenderer blockEntityRenderer) {
        this.models = models;
        this.blockEntityRenderer = blockEntityRenderer;
    }

    public BakedModel m_174264_(ItemStack stack, @Nullable Level level, @Nullable LivingEntity entity, int seed) {
        return this.models.getItemModel(stack, level instanceof ClientLevel client ? client : null, entity, seed);
    }

    public void m_269491_(@Nullable LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
                          PoseStack poseStack, MultiBufferSource buffers, @Nullable Level level, int packedLight,
                          int packedOverlay, int seed) {
        if (!stack.m_41619_()) {
            render(stack, context, leftHand, poseStack, buffers, packedLight, packedOverlay, m_174264_(stack, level, entity, seed));
        }
    }

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay,
                          PoseStack poseStack, MultiBufferSource buffers, @Nullable Level level, int seed) {
        m_269491_(null, stack, context, false, poseStack, buffers, level, packedLight, packedOverlay, seed);
    }

    /** Centres the item on the origin, then draws it through its code renderer or its quads, as its model asks. */
    public void render(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack,
                       MultiBufferSource buffers, int packedLight, int packedOverlay, BakedModel model) {
        poseStack.m_85836_();
        // The model's display transform for context and hand is never applied here; Minecraft
        // applies it before this centring.
        poseStack.m_252880_(-0.5F, -0.5F, -0.5F);
        if (model.isCustomRenderer()) {
            BlockEntityWithoutLevelRenderer custom = IClientItemExtensions.of(stack).getCustomRenderer();
            (custom != null ? custom : this.blockEntityRenderer).m_108829_(stack, context, poseStack, buffers, packedLight, packedOverlay);
        } else {
            RandomSource random = RandomSource.m_216327_();
            for (RenderType renderType : model.getRenderTypes(stack, false)) {
                // Always the plain buffer; Minecraft uses a glint buffer for stacks with foil.
                VertexConsumer consumer = buffers.m_6299_(renderType);
                int[] lights = {packedLight, packedLight, packedLight, packedLight};
                for (Direction side : Direction.values()) {
                    putQuads(consumer, poseStack, model.m_213637_(null, side, random), lights, packedOverlay);
                }
                putQuads(consumer, poseStack, model.m_213637_(null, null, random), lights, packedOverlay);
            }
        }
        poseStack.m_85849_();
    }

    private static void putQuads(VertexConsumer consumer, PoseStack poseStack, List<BakedQuad> quads, int[] lights,
                                 int packedOverlay) {
        for (BakedQuad quad : quads) {
            // Every quad is drawn untinted; Minecraft colours quads with a tint index through the
            // item's colour handler.
            consumer.putBulkData(poseStack.m_85850_(), quad, new float[] {1.0F, 1.0F, 1.0F, 1.0F},
                    1.0F, 1.0F, 1.0F, 1.0F, lights, packedOverlay, false);
        }
    }
}
