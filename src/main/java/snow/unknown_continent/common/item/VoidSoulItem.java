/*
 * Using the item on the centre voidstone of a small figure turns the figure into a
 * FriendlyVoidStoneGolemEntity. The figure needs a golem head block above the centre, voidstone
 * below it, and voidstone on both sides along an axis taken from the clicked face. After a check
 * on all five blocks, the server breaks them, consumes one item unless the player's f_35937_ flag
 * is set, and spawns the golem at the head position.
 */
package snow.unknown_continent.common.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import snow.unknown_continent.common.entity.FriendlyVoidStoneGolemEntity;
import snow.unknown_continent.registry.ModBlocks;
import snow.unknown_continent.registry.ModEntities;

public class VoidSoulItem extends Item {

	public VoidSoulItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		BlockPos pos = context.m_8083_();
		
		// A wrong shape returns PASS. A valid shape returns SUCCESS without changes when m_5776_
		// is true, and does the work otherwise.
		if (!isValidStructure(level, pos, context.m_8125_())) {
			return InteractionResult.PASS;
		}

		if (level.m_5776_()) return InteractionResult.SUCCESS;

		Direction facing = context.m_8125_();
		BlockPos headPos = pos.m_7494_();
		
		removeStructure(level, pos, headPos, facing);

		// The item is only consumed when there is a player whose f_35937_ flag is false; with no
		// player nothing is consumed.
		if (context.m_43723_() != null && !context.m_43723_().m_150110_().f_35937_) {
			context.m_43722_().m_41774_(1);
		}

		if (level instanceof ServerLevel serverLevel) {
			FriendlyVoidStoneGolemEntity golem = ModEntities.FRIENDLY_VOID_STONE_GOLEM.get().m_20615_(serverLevel);
			if (golem != null) {
				// The golem is centred on the head block's x and z, at the head's y, with zero
				// rotation.
				golem.m_7678_(headPos.m_123341_() + 0.5, headPos.m_123342_(), headPos.m_123343_() + 0.5, 0, 0);
				if (context.m_43723_() != null) {
					golem.m_21828_(context.m_43723_());
					golem.m_21530_();
				}
				// m_6518_ runs with MobSpawnType.STRUCTURE before m_7967_ adds the golem to the
				// level.
				golem.m_6518_(serverLevel, serverLevel.m_6436_(headPos), MobSpawnType.STRUCTURE, null, null);
				serverLevel.m_7967_(golem);
			}
		}

		return InteractionResult.CONSUME;
	}

	/**
	 * The side blocks lie along facing.m_122427_() and its m_122424_(), so which neighbours must
	 * be voidstone depends on the clicked face.
	 */
	public static boolean isValidStructure(Level level, BlockPos pos, Direction facing) {
		if (!isVoidstone(level.m_8055_(pos))) return false;
		if (level.m_8055_(pos.m_7494_()).m_60734_() != ModBlocks.VOID_STONE_GOLEM_HEAD.get()) return false;
		if (!isVoidstone(level.m_8055_(pos.m_7495_()))) return false;
		Direction side = facing.m_122427_();
		return isVoidstone(level.m_8055_(pos.m_121945_(side)))
				&& isVoidstone(level.m_8055_(pos.m_121945_(side.m_122424_())));
	}

	private static boolean isVoidstone(BlockState state) {
		return state.m_60734_() == ModBlocks.VOIDSTONE.get();
	}

	private static void removeStructure(Level level, BlockPos pos, BlockPos headPos, Direction facing) {
		Direction side = facing.m_122427_();
		// Breaks the same five positions that isValidStructure tested.
		for (BlockPos p : new BlockPos[]{
			pos,
			headPos,
			pos.m_7495_(),
			pos.m_121945_(side),
			pos.m_121945_(side.m_122424_())
		}) {
			level.m_46961_(p, false);
		}
	}

}
