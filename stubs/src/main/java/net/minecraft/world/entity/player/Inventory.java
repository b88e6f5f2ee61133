// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.player.Inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/** A player's 36 main slots (0..8 the hotbar), 4 armour slots and the offhand slot. */
public class Inventory {
    public static final int INVENTORY_SIZE = 36;
    public final ItemStack[] items = new ItemStack[INVENTORY_SIZE];
    public final ItemStack[] armor = new ItemStack[4];
    public final ItemStack[] offhand = new ItemStack[1];
    public int selected;
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(this.items, ItemStack.f_41583_);
        Arrays.fill(this.armor, ItemStack.f_41583_);
        Arrays.fill(this.offhand, ItemStack.f_41583_);
    }

    /** The stack in the selected hotbar slot. */
    public ItemStack getSelected() {
        return this.items[this.selected];
    }

    public void setItem(int slot, ItemStack stack) {
        this.items[slot] = stack;
    }

    /**
     * Puts the stack in: first onto stacks of the same item and tags, then into empty slots. The
     * given stack shrinks by what went in; true when any of it did.
     */
    public boolean add(ItemStack stack) {
        // Unlike Minecraft, the selected slot and offhand are not tried first and creative does
        // not swallow the rest.
        if (stack.m_41619_()) {
            return false;
        }
        int before = stack.getCount();
        for (int i = 0; i < INVENTORY_SIZE && !stack.m_41619_(); i++) {
            ItemStack slot = this.items[i];
            if (!slot.m_41619_() && ItemStack.isSameItemSameTags(slot, stack) && slot.getCount() < slot.getMaxStackSize()) {
                int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.grow(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < INVENTORY_SIZE && !stack.m_41619_(); i++) {
            if (this.items[i].m_41619_()) {
                this.items[i] = stack.split(Math.min(stack.getCount(), stack.getMaxStackSize()));
            }
        }
        return stack.getCount() < before;
    }

    /** Empties the slot that holds exactly this stack. */
    public void m_36057_(ItemStack stack) {
        for (ItemStack[] group : new ItemStack[][] {this.items, this.armor, this.offhand}) {
            for (int i = 0; i < group.length; i++) {
                if (group[i] == stack) {
                    group[i] = ItemStack.f_41583_;
                    return;
                }
            }
        }
    }

    /** Each stack's inventoryTick, the selected one told it is held. */
    public void tick() {
        for (int i = 0; i < INVENTORY_SIZE; i++) {
            if (!this.items[i].m_41619_()) {
                this.items[i].inventoryTick(this.player.m_9236_(), this.player, i, this.selected == i);
            }
        }
        for (int i = 0; i < this.armor.length; i++) {
            if (!this.armor[i].m_41619_()) {
                // Minecraft passes selected == i here too; this stub always passes false.
                this.armor[i].inventoryTick(this.player.m_9236_(), this.player, i, false);
            }
        }
        if (!this.offhand[0].m_41619_()) {
            this.offhand[0].inventoryTick(this.player.m_9236_(), this.player, 0, false);
        }
    }
}
