// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.projectile.ItemSupplier.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

/** An entity drawn as an item: the stack to draw. */
public interface ItemSupplier {
    ItemStack m_7846_();
}
