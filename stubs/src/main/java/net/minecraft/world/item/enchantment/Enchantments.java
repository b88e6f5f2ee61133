// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.enchantment.Enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    /**
     * Unlike Minecraft, this enchantment is made directly and not entered in any registry.
     */
    public static final Enchantment f_44959_ = new Enchantment(new ResourceLocation("minecraft", "multishot"), 1);
}
