// Stand-in for Minecraft 1.20.1: net.minecraft.core.Registry.
package net.minecraft.core;

/** A registry of game objects of one kind; named by its ResourceKey in Registries. */
public interface Registry<T> {
}
