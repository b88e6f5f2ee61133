package snow.unknown_continent.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import snow.unknown_continent.common.model.VoidMantle;

/**
 * Supplies the {@link VoidMantle} model when the mantle is worn in the chest
 * slot; every other slot keeps the original model.
 */
public class VoidMantleClientExtensions implements IClientItemExtensions {

    /** Lazily-built singleton, baked from the model layer on first use. */
    private static VoidMantle<LivingEntity> cached;

    @Override
    public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack,
                                                   EquipmentSlot slot, HumanoidModel<?> original) {
        // Only the chest slot gets the mantle model; every other slot hands back the model it was
        // given.
        if (slot != EquipmentSlot.CHEST) return original;
        // The model is baked on the first call, when the model set is loaded, not when the class
        // loads. The cache is never cleared after that.
        if (cached == null) {
            ModelPart root = Minecraft.m_91087_()
                    .m_167973_()
                    .m_171103_(VoidMantle.LAYER_LOCATION);
            cached = new VoidMantle<>(root);
        }
        // The same instance is shared by every wearer, so any pose applied to it lasts only until
        // the next caller overwrites it.
        return cached;
    }
}
