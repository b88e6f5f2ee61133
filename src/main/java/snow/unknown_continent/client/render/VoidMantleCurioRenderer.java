/*
 * Draws the Void Mantle model on an entity when its item is worn in a curio slot. The model is
 * baked once from its layer and cached in a static field, so every renderer instance made by the
 * registered factory shares it. Each render call first copies the wearer's body pose onto the
 * shared model when the parent model is humanoid. It then emits the model into a buffer chosen
 * from TEXTURE with the caller's light.
 */
package snow.unknown_continent.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.common.model.VoidMantle;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.client.ICurioRenderer;

/**
 * Curio renderer for the Void Mantle. Renders our {@link VoidMantle} model
 * onto the wearer's body when the item sits in a curio slot, following the
 * body rotations of a humanoid parent model.
 */
public class VoidMantleCurioRenderer implements ICurioRenderer {

    /**
     * Texture for the mantle; render picks the render type from it on every call.
     */
    public static final ResourceLocation TEXTURE =
            UnknownContinent.id("textures/armor/void_mantle_layer.png");

    /** Lazily-built model, baked from the model layer on first use. */
    private static VoidMantle<LivingEntity> cached;

    private static VoidMantle<LivingEntity> model() {
        // The layer is read only on first use, so nothing touches the client's model set until the
        // mantle is actually rendered.
        if (cached == null) {
            ModelPart root = Minecraft.m_91087_()
                    .m_167973_()
                    .m_171103_(VoidMantle.LAYER_LOCATION);
            cached = new VoidMantle<>(root);
        }
        return cached;
    }

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack,
                                                                          SlotContext slotContext,
                                                                          PoseStack poseStack,
                                                                          RenderLayerParent<T, M> renderLayerParent,
                                                                          MultiBufferSource buffer,
                                                                          int packedLight,
                                                                          float limbSwing,
                                                                          float limbSwingAmount,
                                                                          float partialTicks,
                                                                          float ageInTicks,
                                                                          float netHeadYaw,
                                                                          float headPitch) {
        VoidMantle<LivingEntity> mantle = model();

        M parentModel = renderLayerParent.m_7200_();
        // With a non-humanoid parent no pose is copied, so the shared model keeps whatever
        // rotations it was last given.
        if (parentModel instanceof HumanoidModel<?>) {
            // followBodyRotations copies the wearer's humanoid pose onto the models it is handed.
            HumanoidModel<?>[] bodyModels = new HumanoidModel[]{ mantle };
            ICurioRenderer.followBodyRotations(slotContext.entity(), bodyModels);
        }

        VertexConsumer vertexConsumer = buffer.m_6299_(
                RenderType.m_110458_(TEXTURE));
        // A tint of 1.0 on all four channels leaves the texture colors and alpha as they are;
        // packedLight is passed through unchanged.
        mantle.m_7695_(poseStack, vertexConsumer, packedLight,
                OverlayTexture.f_118083_,
                1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** Binds this renderer to the given curio item. */
    public static void register(Item item) {
        // The method reference is a factory, so the registry makes renderer instances itself; they
        // all draw through the one static model.
        CuriosRendererRegistry.register(item, VoidMantleCurioRenderer::new);
    }
}
