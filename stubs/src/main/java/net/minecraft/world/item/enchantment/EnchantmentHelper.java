// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.enchantment.EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/** Reads a stack's enchantments (ItemStack.enchant keeps them in its NBT: id -> level). */
public class EnchantmentHelper {
    public static final String TAG_ENCHANTMENTS = "Enchantments";

    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (stack.m_41619_() || tag == null || !tag.m_128441_(TAG_ENCHANTMENTS)) return 0;
        // The game stores a list of {id, lvl} compounds.
        return tag.m_128469_(TAG_ENCHANTMENTS).m_128451_(enchantment.getId().toString());
    }
}
