// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.MobCategory.
package net.minecraft.world.entity;

/** The spawn group an entity type counts toward. */
public enum MobCategory {
    /**
     * The game has more categories than these three.
     */
    MONSTER,
    CREATURE,
    MISC
}
