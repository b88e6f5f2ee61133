/*
 * Renders the hijacker head trophy block entity from the head part of the baked head model layer.
 * The constructor fails at once if that layer was not baked. Each frame, it flips and scales the
 * head and moves its pivot to the origin. The base TrophyRenderer is given the pivot height, and
 * the head is drawn twice: a cutout pass with the block's light, then a dimmer glow pass over it.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import snow.unknown_continent.common.block.entity.VoidHijackerTrophyBlockEntity;
import snow.unknown_continent.common.model.VoidHijackerHead;

public class VoidHijackerTrophyRenderer
        extends TrophyRenderer<VoidHijackerTrophyBlockEntity> {

    public static final ModelLayerLocation LAYER = VoidHijackerHead.LAYER_LOCATION;

    private static final ResourceLocation TEXTURE = VoidHijackerRenderer.TEXTURE;
    private static final float HEAD_PIVOT_HEIGHT = 1F;
    private static final float HEAD_SCALE = 0.8F;
    private static final float GLOW_BRIGHTNESS = 0.45F;

    /**
     * Only the head part of the model is kept; the wrapper model is discarded after construction.
     */
    private final ModelPart head;

    public VoidHijackerTrophyRenderer(BlockEntityRendererProvider.Context context) {
        ModelPart bakedRoot = context.m_173582_(LAYER);
        // Failing in the constructor surfaces a missing layer registration at startup rather than
        // as a null part during rendering.
        if (bakedRoot == null) {
            throw new IllegalStateException("Model layer " + LAYER
                    + " was not baked. Did you forget to register it in "
                    + "ClientSetup#onRegisterLayerDefinitions?");
        }
        VoidHijackerHead<Entity> model = new VoidHijackerHead<>(bakedRoot);
        this.head = model.head();
    }

    @Override
    protected float pivotHeight() {
        return HEAD_PIVOT_HEIGHT;
    }

    @Override
    protected void renderTrophy(VoidHijackerTrophyBlockEntity blockEntity, float partialTick,
            PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Flipping X and Y turns the entity-style head model, whose parts are laid out with Y
        // pointing down, upright for the block.
        poseStack.m_85841_(-1F, -1F, 1F);
        poseStack.m_85841_(HEAD_SCALE, HEAD_SCALE, HEAD_SCALE);
        // Part offsets are in sixteenths of a block, so dividing by 16 moves the head's pivot to
        // the origin.
        poseStack.m_252880_(-head.f_104200_ / 16F, -head.f_104201_ / 16F, -head.f_104202_ / 16F);

        VertexConsumer cutoutConsumer = buffer.m_6299_(RenderType.m_110452_(TEXTURE));
        // The cutout pass uses the block's packed light, so this layer darkens with its
        // surroundings.
        head.m_104306_(poseStack, cutoutConsumer, packedLight, packedOverlay, 1F, 1F, 1F, 1F);

        VertexConsumer glowConsumer = buffer.m_6299_(RenderType.m_110488_(TEXTURE));
        // The glow pass uses a fixed light value and multipliers of 0.45, so it adds a constant
        // partial glow over the lit head.
        head.m_104306_(poseStack, glowConsumer, LightTexture.f_109884_, packedOverlay,
                GLOW_BRIGHTNESS, GLOW_BRIGHTNESS, GLOW_BRIGHTNESS, GLOW_BRIGHTNESS);
    }
}
