// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.UseAnim.
package net.minecraft.world.item;

/** How the hand poses while an item is in use. */
public enum UseAnim {
    /**
     * The game's enum also has EAT, SPYGLASS, TOOT_HORN and BRUSH.
     */
    NONE,
    DRINK,
    BLOCK,
    BOW,
    SPEAR,
    CROSSBOW
}
