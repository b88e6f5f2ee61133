// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.levelgen.Heightmap.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    /** Which blocks count as the top of a column; the host's world has no leaves or fluids. */
    public enum Types {
        MOTION_BLOCKING_NO_LEAVES
    }
}
