package snow.unknown_continent.common.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * The key of the Void Altar: used on an idle altar it starts the Void Hijacker summoning ritual
 * and is used up. The altar does the work (see VoidAltarBlock); the item itself only describes it.
 */
public class EmbryoContainerItem extends Item {

    public EmbryoContainerItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Calling super first keeps any lines added by Item ahead of the description.
        super.m_7373_(stack, level, tooltip, flag);
        // This uses a fixed translation key with no arguments. The altar behaviour lives in
        // VoidAltarBlock, not here.
        tooltip.add(Component.m_237115_("tooltip.unknown_continent.embryo_container.desc")
                .m_130940_(ChatFormatting.GRAY));
    }
}
