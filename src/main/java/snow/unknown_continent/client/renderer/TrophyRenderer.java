package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;

import snow.unknown_continent.common.block.entity.AbstractTrophyBlockEntity;

/**
 * Shared base for trophy renderers. Moves to the block centre at the subclass's pivot
 * height, rotates by the trophy's current spin about y and lets the subclass draw its
 * own pieces.
 */
public abstract class TrophyRenderer<T extends AbstractTrophyBlockEntity> implements BlockEntityRenderer<T> {

    /**
     * Final so every trophy gets the same push, centre, spin and pop order; subclasses only supply
     * the pivot height and the pieces.
     */
    @Override
    public final void m_6922_(T trophy, float partialTick, PoseStack poseStack,
                              MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // Pushed here and popped after renderTrophy, so the translate and spin never leak into
        // later block entities that share this pose stack.
        poseStack.m_85836_();
        // Move to the block centre at the pivot height, then apply this frame's spin.
        poseStack.m_85837_(0.5, pivotHeight(), 0.5);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(trophy.getSpinDegrees(partialTick)));

        renderTrophy(trophy, partialTick, poseStack, bufferSource, packedLight, packedOverlay);
        // Must pair with the push above even when a subclass draws nothing; an unbalanced stack
        // would shift everything drawn after it.
        poseStack.m_85849_();
    }

    /** Local y of the spin pivot, per trophy. */
    protected abstract float pivotHeight();

    /** Draw this trophy's pieces, in the already-centred, already-spun local space. */
    protected abstract void renderTrophy(T trophy, float partialTick, PoseStack poseStack,
                                         MultiBufferSource bufferSource, int packedLight, int packedOverlay);
}
