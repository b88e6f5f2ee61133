package snow.unknown_continent.common.item;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import snow.unknown_continent.client.render.VoidMantleClientExtensions;
import snow.unknown_continent.common.curios.CurioCompat;

/**
 * 虚空大斗篷 — armor whose wearer takes halved damage from void mobs
 * (see {@link VoidMantleHandler}).
 */
public class VoidMantleItem extends ArmorItem {

    /**
     * Fraction taken off void-mob damage; 0 removes the effect and 1 blocks all of it.
     */
    public static final float DAMAGE_REDUCTION = 0.5f;

    public VoidMantleItem(ArmorMaterial material, Type type, Properties properties) {
        super(material, type, properties);
    }

    // Description line in gray, plus a Curios line when Curios is loaded.
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                                List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.unknown_continent.void_mantle.desc")
                .m_130940_(ChatFormatting.GRAY));
        // The Curios line is shown only when that mod is present, so it never points to a slot
        // that does not exist.
        if (CurioCompat.isLoaded()) {
            tooltip.add(Component.m_237115_("tooltip.unknown_continent.void_mantle.curio")
                    .m_130940_(ChatFormatting.GRAY));
        }
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new VoidMantleClientExtensions());
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Every slot and layer uses the same texture, whatever slot or type is passed in.
        return "unknown_continent:textures/armor/void_mantle_layer.png";
    }

    /**
     * The mantle counts as worn when it's in the chest slot, or, with Curios
     * loaded, when it is equipped in a Curios slot.
     */
    public static boolean isWornBy(LivingEntity entity) {
        // The chest slot is checked first, so Curios is only queried when the chest slot does not
        // hold a mantle.
        if (entity.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof VoidMantleItem) {
            return true;
        }
        return CurioCompat.isLoaded() && CurioCompat.isEquipped(entity);
    }
}
