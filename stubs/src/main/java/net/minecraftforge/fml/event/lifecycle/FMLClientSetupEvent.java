// Stand-in for Forge 47: net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent.
package net.minecraftforge.fml.event.lifecycle;

/** Fired on the mod bus on the client, after the client registration events. */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
