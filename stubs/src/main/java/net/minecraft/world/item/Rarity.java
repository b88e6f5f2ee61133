// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.Rarity.
package net.minecraft.world.item;

import net.minecraft.ChatFormatting;

public enum Rarity {
    COMMON(ChatFormatting.WHITE),
    UNCOMMON(ChatFormatting.YELLOW),
    RARE(ChatFormatting.AQUA),
    EPIC(ChatFormatting.LIGHT_PURPLE);

    /** Colour of the item's name in tooltips. */
    public final ChatFormatting color;

    Rarity(ChatFormatting color) {
        this.color = color;
    }
}
