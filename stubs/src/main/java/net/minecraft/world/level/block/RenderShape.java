// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.RenderShape.
package net.minecraft.world.level.block;

/** How a block is drawn: by its block entity renderer or by its baked model. */
public enum RenderShape {
    /**
     * The game also has an INVISIBLE shape, missing here.
     */
    ENTITYBLOCK_ANIMATED,
    MODEL
}
