// Stand-in for Forge 47: net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent.
package net.minecraftforge.fml.event.lifecycle;

/** Fired on the mod bus for mods to send their IMC messages (InterModComms.sendTo). */
public class InterModEnqueueEvent extends ParallelDispatchEvent {
}
