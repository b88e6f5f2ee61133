// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.levelgen.structure.Structure.
package net.minecraft.world.level.levelgen.structure;

/** A structure kind, named by id; ServerLevel keeps where each placed one starts. */
public abstract class Structure {
}
