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
 * Failed Tail item. Its tooltip shows the configured void bonus; the bonus itself is applied by
 * CurioCompat while the tail is worn in a body slot.
 */
public class FailedTailItem extends Item {

    public FailedTailItem(Properties properties) {
        super(properties);
    }

    /**
     * Shows the live bonus percentage (from {@link ModConfig#failedTailVoidBonusPercent()}), rounded
     * to a whole number the same way as the Hell Tail's.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // The config value is read each time the tooltip is built, so changes show at once.
        // Math.round of a double gives a long: 12.5 shows as 13 and 12.4 as 12.
        long percent = Math.round(ModConfig.failedTailVoidBonusPercent());
        // The rounded number fills the first argument of the translation.
        tooltip.add(Component.m_237110_("tooltip.unknown_continent.failed_tail.desc", percent)
                .m_130940_(ChatFormatting.GRAY));
    }
}
