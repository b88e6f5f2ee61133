package snow.unknown_continent.common.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import snow.unknown_continent.UnknownContinent;

/**
 * Failed Spawn loot bag. Gradient: purple → pink; the tooltip uses the Failed Spawn's entity name.
 */
public class FailedSpawnLootBagItem extends LootBagItem {

    /**
     * The entity name key is shared with the Failed Spawn mob itself.
     */
    public static final String TOOLTIP_KEY = "entity.unknown_continent.failed_spawn";
    public static final ResourceLocation LOOT_TABLE =
            UnknownContinent.id("bags/failed_spawn_loot_bag");

    public FailedSpawnLootBagItem(Properties properties) {
        // The gradient runs from purple (0x6914BB) to pink (0xFFB3F0).
        super(properties, 0x6914BB, 0xFFB3F0, TOOLTIP_KEY, LOOT_TABLE);
    }
}
