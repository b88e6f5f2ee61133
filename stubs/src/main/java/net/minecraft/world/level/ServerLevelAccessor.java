// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.ServerLevelAccessor.
package net.minecraft.world.level;

/** A level accessor known to be on the server side (spawning code gets one). */
public interface ServerLevelAccessor extends LevelAccessor {
}
