package snow.unknown_continent.common.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import snow.unknown_continent.common.block.entity.AbstractTrophyBlockEntity;

/**
 * Shared base of the boss trophies: a head-sized block whose look is drawn entirely by its block
 * entity's renderer, spinning slowly. Subclasses only supply their block entity.
 */
public abstract class TrophyBlock extends Block implements EntityBlock {
    /**
     * Head-sized footprint, 8 by 8 by 8 pixels on the floor of the block.
     */
    private static final VoxelShape SHAPE = m_49796_(4, 0, 4, 12, 8, 12);

    protected TrophyBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Every state and position gets the one shared shape, since the trophy has no state of its
        // own.
        return SHAPE;
    }

    /**
     * The block has no model of its own; the trophy renderer draws it.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    /**
     * The spin is only drawn, so only the client ticks it; the server keeps no spin at all.
     */
    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Returning null on the server registers no ticker there, so tickSpin only ever runs on
        // the client.
        if (!level.m_5776_()) return null;
        return (tickLevel, pos, tickState, blockEntity) -> {
            // A block entity that is not an AbstractTrophyBlockEntity reaches this ticker
            // harmlessly and simply never spins.
            if (blockEntity instanceof AbstractTrophyBlockEntity trophy) {
                trophy.tickSpin();
            }
        };
    }
}
