package snow.unknown_continent.common.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import snow.unknown_continent.UnknownContinent;

/**
 * Faded Void Hijacker loot bag. Gradient: white → pale blue-grey; the tooltip uses the Void
 * Hijacker's entity name.
 */
public class FadedVoidHijackerLootBagItem extends LootBagItem {

    /**
     * COLOR_A and COLOR_B are the start and end of the tooltip gradient.
     */
    private static final int COLOR_A = 0xFFFFFF;
    private static final int COLOR_B = 0x9FC7D6;

    /**
     * The key reuses the entity's name key instead of having a tooltip key of its own.
     */
    public static final String TOOLTIP_KEY = "entity.unknown_continent.void_hijacker";
    public static final ResourceLocation LOOT_TABLE =
            UnknownContinent.id("bags/faded_void_hijacker_loot_bag");

    public FadedVoidHijackerLootBagItem(Properties properties) {
        // The gradient colours, tooltip key and loot table are all fixed per bag subclass.
        super(properties, COLOR_A, COLOR_B, TOOLTIP_KEY, LOOT_TABLE);
    }
}
