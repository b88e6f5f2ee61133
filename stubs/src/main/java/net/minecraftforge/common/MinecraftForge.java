// Stand-in for Forge 47: net.minecraftforge.common.MinecraftForge.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/** Holds the game ("FORGE") event bus: ticks, entity, living, player, level and render events. */
public class MinecraftForge {
    public static final IEventBus EVENT_BUS = new EventBus("forge");
}
