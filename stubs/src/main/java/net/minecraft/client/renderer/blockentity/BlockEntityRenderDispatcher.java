// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Finds each block entity's renderer and draws it at its block relative to the camera. */
public class BlockEntityRenderDispatcher {
    private final EntityModelSet modelSet;
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = Map.of();

    public BlockEntityRenderDispatcher(EntityModelSet modelSet) {
        this.modelSet = modelSet;
    }

    public void reload() {
        this.renderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(this.modelSet));
    }

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> getRenderer(E blockEntity) {
        return (BlockEntityRenderer<E>) this.renderers.get(blockEntity.getType());
    }

    /** Draws the block entity, lit by the light at its block, moved to its block corner. */
    public <E extends BlockEntity> void render(E blockEntity, float partialTick, PoseStack poseStack,
                                               MultiBufferSource buffers, Camera camera) {
        BlockEntityRenderer<E> renderer = getRenderer(blockEntity);
        // Only a missing renderer or level skips drawing here; Minecraft also checks that the type
        // is valid for the block state and asks the renderer's shouldRender about distance to the
        // camera.
        if (renderer == null || blockEntity.getLevel() == null) {
            return;
        }
        BlockPos pos = blockEntity.getBlockPos();
        int light = LightTexture.m_109885_(blockEntity.getLevel().m_45517_(LightLayer.BLOCK, pos),
                blockEntity.getLevel().m_45517_(LightLayer.SKY, pos));
        poseStack.m_85836_();
        poseStack.m_85837_(pos.m_123341_() - camera.m_90583_().f_82479_, pos.m_123342_() - camera.m_90583_().f_82480_,
                pos.m_123343_() - camera.m_90583_().f_82481_);
        renderer.m_6922_(blockEntity, partialTick, poseStack, buffers, light, OverlayTexture.f_118083_);
        poseStack.m_85849_();
    }
}
