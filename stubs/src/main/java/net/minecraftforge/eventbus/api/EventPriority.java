// Stand-in for Forge 47: net.minecraftforge.eventbus.api.EventPriority.
package net.minecraftforge.eventbus.api;

/** Listener order on a bus: NORMAL runs before LOWEST. */
public enum EventPriority {
    /**
     * Forge also has HIGHEST, HIGH and LOW.
     */
    NORMAL,
    LOWEST
}
