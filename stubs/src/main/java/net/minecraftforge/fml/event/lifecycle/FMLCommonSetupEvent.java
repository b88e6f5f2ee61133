// Stand-in for Forge 47: net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent.
package net.minecraftforge.fml.event.lifecycle;

/** Fired on the mod bus after registration, before IMC. */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
