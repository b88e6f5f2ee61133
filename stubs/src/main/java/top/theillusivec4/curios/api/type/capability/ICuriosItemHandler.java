// Stand-in for Curios API (1.20.1): top.theillusivec4.curios.api.type.capability.ICuriosItemHandler.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** A wearer's curio inventory: for each slot type, its stacks. */
public interface ICuriosItemHandler {
    /** True if any slot holds a stack of the item. */
    boolean isEquipped(Item item);

    /** Puts the stack in a slot (empty stack clears it), calling the old and new items' hooks. */
    void setEquippedCurio(String identifier, int index, ItemStack stack);

    /** Slot type id to its stacks, in slot order. */
    Map<String, List<ItemStack>> getCurios();
}
