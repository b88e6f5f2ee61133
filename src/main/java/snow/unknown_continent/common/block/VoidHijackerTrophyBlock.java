/*
 * A TrophyBlock whose addition is its block entity: each placed trophy gets a
 * VoidHijackerTrophyBlockEntity, holding the spin counter that completes one revolution every 600
 * ticks.
 */
package snow.unknown_continent.common.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import snow.unknown_continent.common.block.entity.VoidHijackerTrophyBlockEntity;

/** Void Hijacker trophy: the spin runs on {@link VoidHijackerTrophyBlockEntity}. */
public class VoidHijackerTrophyBlock extends TrophyBlock {
    public VoidHijackerTrophyBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // A new entity per position and state, so each trophy spins independently.
        return new VoidHijackerTrophyBlockEntity(pos, state);
    }
}
