/*
 * Binds the shared trophy spin counter to the VOID_HIJACKER_TROPHY block entity type, looked up
 * from the registry at construction, so that type must already be registered.
 */
package snow.unknown_continent.common.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import snow.unknown_continent.registry.ModBlockEntities;

/** Carries the Void Hijacker trophy's spin (see {@link AbstractTrophyBlockEntity}). */
public class VoidHijackerTrophyBlockEntity extends AbstractTrophyBlockEntity {
    public VoidHijackerTrophyBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.VOID_HIJACKER_TROPHY.get(), pos, state);
    }
}
