// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.ItemDisplayContext.
package net.minecraft.world.item;

/** Where an item model is being drawn. */
public enum ItemDisplayContext {
    /**
     * No HEAD or FIXED.
     */
    NONE,
    THIRD_PERSON_LEFT_HAND,
    THIRD_PERSON_RIGHT_HAND,
    FIRST_PERSON_LEFT_HAND,
    FIRST_PERSON_RIGHT_HAND,
    GUI,
    GROUND;
}
