package snow.unknown_continent.common.item;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import snow.unknown_continent.common.config.ModConfig;

/**
 * Hell Tail item. Its tooltip shows the configured void bonus and heal-on-kill values.
 */
public class HellTailItem extends Item {

    /**
     * No behaviour is set here; the tooltip reads the config live.
     */
    public HellTailItem(Properties properties) {
        super(properties);
    }

    /**
     * Shows the live bonus percentage (from {@link ModConfig#hellTailVoidBonusPercent()}) on its own
     * line, so a config change is reflected immediately.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // The percentage is rounded to a whole number for display; for example, 12.6 shows as 13.
        long percent = Math.round(ModConfig.hellTailVoidBonusPercent());
        tooltip.add(Component.m_237110_("tooltip.unknown_continent.hell_tail.desc", percent)
                .m_130940_(ChatFormatting.GRAY));

        // Second line: the heal on kill. Whole numbers without decimals, otherwise one decimal.
        double heal = ModConfig.hellTailHealOnKill();
        // Whole values print without a decimal point; for example, 4.0 shows as "4" and 2.5 shows
        // as "2.5".
        String healText = heal == Math.floor(heal)
                ? String.valueOf((long) heal)
                : String.format(Locale.ROOT, "%.1f", heal);
        tooltip.add(Component.m_237110_("tooltip.unknown_continent.hell_tail.desc2", healText)
                .m_130940_(ChatFormatting.GRAY));
    }
}
