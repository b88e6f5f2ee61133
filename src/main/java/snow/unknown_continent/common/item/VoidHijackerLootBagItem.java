package snow.unknown_continent.common.item;

import net.minecraft.resources.ResourceLocation;

import snow.unknown_continent.UnknownContinent;

/**
 * Void Hijacker loot bag. Logic lives in {@link LootBagItem}; this just names
 * the Void Hijacker's translation key for the tooltip and points at the
 * {@code bags/void_hijacker_loot_bag} loot table.
 */
public class VoidHijackerLootBagItem extends LootBagItem {

    public static final String TOOLTIP_KEY = "entity.unknown_continent.void_hijacker";
    public static final ResourceLocation LOOT_TABLE =
            UnknownContinent.id("bags/void_hijacker_loot_bag");

    public VoidHijackerLootBagItem(Properties properties) {
        // Gradient colours match StoryItem's default description colours.
        super(properties, 0x6914BB, 0xFFB3F0, TOOLTIP_KEY, LOOT_TABLE);
    }
}
