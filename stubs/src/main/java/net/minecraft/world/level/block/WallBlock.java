// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.WallBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * This class has no side, up or waterlogged properties and keeps a full-cube shape, unlike
 * Minecraft's wall, which connects to its neighbours.
 */
public class WallBlock extends Block {
    public WallBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
