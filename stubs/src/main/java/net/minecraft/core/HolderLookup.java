// Stand-in for Minecraft 1.20.1: net.minecraft.core.HolderLookup.
package net.minecraft.core;

/** Looks up registry entries; Provider hands out the lookups of all registries (given to data providers). */
public interface HolderLookup<T> {
    /**
     * Declares nothing here; Minecraft's Provider hands out registry lookups.
     */
    interface Provider {
    }
}
