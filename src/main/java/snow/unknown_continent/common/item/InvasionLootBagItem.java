/*
 * Loot bag that fixes the LootBagItem gradient colours, tooltip key and loot table for invasion
 * bags, passing all four constants to the parent constructor.
 */
package snow.unknown_continent.common.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import snow.unknown_continent.UnknownContinent;

/**
 * Invasion loot bag: a {@link LootBagItem} with a light grey → dark grey gradient.
 */
public class InvasionLootBagItem extends LootBagItem {

    /**
     * These are the same two greys that InvasionStoryItem uses for its description gradient.
     */
    public static final int GRADIENT_FROM = 0xAAAAAA;
    public static final int GRADIENT_TO   = 0x5A5A5A;

    public static final String TOOLTIP_KEY = "tooltip.unknown_continent.invasion_loot_bag";
    public static final ResourceLocation LOOT_TABLE =
            UnknownContinent.id("bags/invasion_loot_bag");

    public InvasionLootBagItem(Properties properties) {
        super(properties, GRADIENT_FROM, GRADIENT_TO, TOOLTIP_KEY, LOOT_TABLE);
    }
}
