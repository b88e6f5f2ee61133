package snow.unknown_continent.common.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import snow.unknown_continent.common.tooltip.BreathingTooltip;

/**
 * A lore item whose tooltip tells a piece of the story.
 * Concrete items declare only their description lines.
 */
public abstract class StoryItem extends Item {

    protected StoryItem(Properties properties) {
        super(properties);
    }

    /** Translation keys shown as the item's description, in order. */
    protected abstract String[] descKeys();

    /**
     * Both colours of the description gradient, and subclasses may override them.
     */
    protected int descColorA() { return 0x6914BB; }
    protected int descColorB() { return 0xFFB3F0; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                                List<Component> tooltip, TooltipFlag flag) {
        // The superclass lines go first, then the description lines in descKeys order.
        super.m_7373_(stack, level, tooltip, flag);
        for (String key : descKeys()) {
            tooltip.add(BreathingTooltip.mark(
                    Component.m_237115_(key), descColorA(), descColorB()));
        }
    }
}
