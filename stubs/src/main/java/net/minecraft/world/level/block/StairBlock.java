// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.StairBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Stairs made of a base block, whose state they take after. */
public class StairBlock extends Block {
    private final BlockState baseState;

    /**
     * None of the game's facing, half or shape properties are declared.
     */
    public StairBlock(BlockState baseState, BlockBehaviour.Properties properties) {
        super(properties);
        this.baseState = baseState;
    }
}
