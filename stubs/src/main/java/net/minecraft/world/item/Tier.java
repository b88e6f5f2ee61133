// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.Tier.
package net.minecraft.world.item;

/** A tool material: how long tools last and how much harder they hit. */
public interface Tier {
    int getUses();

    float getAttackDamageBonus();
}
