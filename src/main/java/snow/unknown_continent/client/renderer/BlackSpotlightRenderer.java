/*
 * Renders the Black Spotlight item from code-built geometry through one lazily made renderer
 * instance. Each call pushes a pose, sets item lighting for GUI slots, applies the recoil
 * transform, emits the model into a buffer for TEXTURE, and pops the pose.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import snow.unknown_continent.UnknownContinent;

/**
 * Custom {@link BlockEntityWithoutLevelRenderer} for the Black Spotlight.
 * Applies the gun's recoil transform and hands off to
 * {@link BlackSpotlightModel#render}, which emits the raw geometry.
 */
@OnlyIn(Dist.CLIENT)
public class BlackSpotlightRenderer extends BlockEntityWithoutLevelRenderer {

    public static final ResourceLocation TEXTURE =
            UnknownContinent.id("textures/item/gun/black_spotlight.png");

    private static BlackSpotlightRenderer instance;

    /**
     * Private so instances come only from instance(); the constructor reads the client's state, so
     * it runs on first request, not at class load.
     */
    private BlackSpotlightRenderer() {
        super(Minecraft.m_91087_().m_167982_(),
                Minecraft.m_91087_().m_167973_());
    }

    public static BlackSpotlightRenderer instance() {
        if (instance == null) instance = new BlackSpotlightRenderer();
        return instance;
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack poseStack,
                             MultiBufferSource bufferSource, int light, int overlay) {
        // The push here and the pop at the end keep the recoil and model transforms out of the
        // caller's pose.
        poseStack.m_85836_();

        // GUI item rendering: set up 3D item lighting.
        if (context == ItemDisplayContext.GUI) {
            Lighting.m_84931_();
        }

        // Applied before the model is emitted so every element is drawn under the recoil
        // transform.
        GunRecoil.apply(stack, context, poseStack);

        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110452_(TEXTURE));
        BlackSpotlightModel.render(poseStack, consumer, light, overlay);

        poseStack.m_85849_();
    }
}
