/*
 * Sets up the void stone golem loot bag by passing LootBagItem two hex constants, the golem's
 * translation key and the bags/void_stone_golem_loot_bag loot table.
 */
package snow.unknown_continent.common.item;

import net.minecraft.resources.ResourceLocation;

import snow.unknown_continent.UnknownContinent;

public class VoidStoneGolemLootBagItem extends LootBagItem {

	public static final String TOOLTIP_KEY = "entity.unknown_continent.void_stone_golem";

	public static final ResourceLocation LOOT_TABLE =
			UnknownContinent.id("bags/void_stone_golem_loot_bag");

	public VoidStoneGolemLootBagItem(Properties properties) {
		super(properties,
				0x6914BB,
				0xFFB3F0,
				TOOLTIP_KEY,
				LOOT_TABLE);
	}

}
