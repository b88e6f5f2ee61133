package snow.unknown_continent.common.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import snow.unknown_continent.common.config.ModConfig;

/**
 * Void Dagger Pouch item. Worn in a belt slot it adds the configured bonus to the wearer's void
 * bombs (VoidBombEntity) and throws a void dagger on each dagger swing (VoidDaggerLauncher).
 */
public class VoidDaggerPouchItem extends Item {

    public VoidDaggerPouchItem(Properties properties) {
        super(properties);
    }

    /**
     * First line: the live bomb bonus from {@link ModConfig#daggerPouchBombBonusPercent()}, rounded
     * to a whole number. Second line: the thrown dagger.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // The config value is read fresh each time and rounded to a long, for example 7.5 to 8.
        long percent = Math.round(ModConfig.daggerPouchBombBonusPercent());
        // The bonus line always comes first and the dagger line second, so the translations must
        // follow that order.
        tooltip.add(Component.m_237110_("tooltip.unknown_continent.void_dagger_pouch.desc", percent)
                .m_130940_(ChatFormatting.GRAY));
        // This line takes no arguments.
        tooltip.add(Component.m_237115_("tooltip.unknown_continent.void_dagger_pouch.desc2")
                .m_130940_(ChatFormatting.GRAY));
    }
}
