/*
 * An altar that starts a summon when used with an embryo container, tracked by the boolean
 * SUMMONING block state property. On the server a use spawns a VoidAltarSummonEntity, takes one
 * item, flips SUMMONING to true and plays a sound; while it is true, further clicks are absorbed.
 * When the altar is replaced by another altar state, the replacement is rewritten with the flag
 * cleared.
 */
package snow.unknown_continent.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import snow.unknown_continent.common.entity.VoidAltarSummonEntity;
import snow.unknown_continent.registry.ModEffects;
import snow.unknown_continent.registry.ModItems;

public class VoidAltarBlock extends Block {
    public static final double SUMMON_HEIGHT = 0.25d;
    public static final BooleanProperty SUMMONING = BooleanProperty.m_61465_("summoning");

    public VoidAltarBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state has SUMMONING false, so a freshly placed altar accepts an item.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(SUMMONING, Boolean.FALSE));
    }
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    /**
     * A slab 4 of 16 pixels tall across the full block footprint; being static, it is set before
     * any instance returns it.
     */
    private final static VoxelShape SHAPE = m_49796_(0, 0, 0, 16, 4, 16);

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(SUMMONING);
    }

    /**
     * When a summoning altar is replaced by another altar state, the new state is written back with
     * the summoning flag cleared.
     */
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only a replacement that is still an altar is rewritten; any other block passes through
        // untouched.
        if (state.m_61143_(SUMMONING) && newState.m_60734_() instanceof VoidAltarBlock) {
            level.m_46597_(pos, newState.m_61124_(SUMMONING, Boolean.FALSE));
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);
        if (!stack.m_150930_(ModItems.EMBRYO_CONTAINER.get())) return InteractionResult.PASS;
        // A summoning is already running: swallow the click without taking another item.
        if (state.m_61143_(SUMMONING)) return InteractionResult.CONSUME;
        // The server performs the actual summoning.
        if (level.m_5776_()) return InteractionResult.SUCCESS;
        // The client case already returned above, so only a non-server level reaching here is
        // passed over.
        if (!(level instanceof ServerLevel serverLevel)) return InteractionResult.PASS;
        // Whether the activator carries Faded Omen is passed on to the summon.
        boolean fadedOmen = player.m_21023_(ModEffects.FADED_OMEN.get());
        // The Faded Omen flag is read before spawning so the summon can be configured from it.
        VoidAltarSummonEntity summon = VoidAltarSummonEntity.spawn(serverLevel, pos, fadedOmen);
        // A failed spawn returns before the item is taken or the state changed, so nothing is
        // lost.
        if (summon == null) return InteractionResult.PASS;
        // One item comes off the held stack unless the player's f_35937_ ability flag is set.
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        // Mark the altar as summoning.
        serverLevel.m_46597_(pos, state.m_61124_(SUMMONING, true));
        // A null player means the sound is not withheld from anyone nearby.
        serverLevel.m_5594_(null, pos, SoundEvents.f_11860_, SoundSource.BLOCKS, 1f, 1f);
        player.m_21011_(hand, true);
        return InteractionResult.CONSUME;
    }
}
