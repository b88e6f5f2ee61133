/*
 * A diamond-tier sword whose held use, once it lasts at least CHARGE_TICKS (60 ticks) and is
 * released while aiming at a block, has the non-client side spawn a VoidFountainEntity there.
 * After a spawn the item gets a config-driven cooldown and loses one durability. m_8105_ fixes the
 * use length and m_5551_ works out how long the use was held from the time left. Sweeping is
 * disabled, and repair is accepted only from ModItems.VISCID_VOID.
 */
package snow.unknown_continent.common.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.common.entity.VoidFountainEntity;
import snow.unknown_continent.registry.ModItems;

public class VoidRitualDaggerItem extends SwordItem {

	public static final int DAMAGE_MODIFIER = 3;
	public static final float SPEED_MODIFIER = -2.1F;
	public static final int TICKS_PER_SECOND = 20;
	/**
	 * Three seconds at 20 ticks a second gives 60 ticks of holding before a release counts.
	 */
	public static final int CHARGE_TICKS = TICKS_PER_SECOND * 3;
	/**
	 * m_8105_ returns 60 + 3 = 63, so a release with 3 or fewer ticks left still passes the charge
	 * check.
	 */
	public static final int RELEASE_SLACK_TICKS = 3;

	public VoidRitualDaggerItem(Properties properties) {
		super(Tiers.DIAMOND, DAMAGE_MODIFIER, SPEED_MODIFIER, properties);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);
		tooltip.add(
				Component.m_237115_("tooltip.unknown_continent.void_ritual_dagger.desc")
						.m_130940_(ChatFormatting.GRAY)
		);
	}

	@Override
	public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
		// Dropping SWORD_SWEEP removes the inherited sweep; every other action is decided by
		// SwordItem.
		if (toolAction == ToolActions.SWORD_SWEEP) {
			return false;
		}
		return super.canPerformAction(stack, toolAction);
	}

	@Override
	public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
		return repair.m_150930_(ModItems.VISCID_VOID.get());
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return CHARGE_TICKS + RELEASE_SLACK_TICKS;
	}

	@Override
	public boolean m_41463_(ItemStack stack) {
		return stack.m_150930_(this);
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.BOW;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(stack);
	}

	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
		if (!(user instanceof Player player)) {
			return;
		}

		// Example: with a use length of 63, timeLeft 3 gives 60 and passes, while timeLeft 10
		// gives 53 and returns early.
		int used = m_8105_(stack) - timeLeft;
		if (used < CHARGE_TICKS) return;
		// When level.m_5776_() is true the method stops, so spawning, cooldown and durability run
		// only in the other branch.
		if (level.m_5776_()) return;

		// The ray length comes from the player's Forge block reach attribute. A miss, or any hit
		// other than a block, ends the release with no cooldown or durability cost.
		double reach = player.m_21133_(ForgeMod.BLOCK_REACH.get());
		HitResult hit = player.m_19907_(reach, 0.0F, false);
		if (hit.m_6662_() != HitResult.Type.BLOCK) return;

		BlockHitResult blockHit = (BlockHitResult) hit;
		// On an UP face the spot is m_82539_ of the hit position's m_7494_ neighbour; on any other
		// face it is the exact hit vector from m_82450_.
		Vec3 where = blockHit.m_82434_() == Direction.UP
				? Vec3.m_82539_(blockHit.m_82425_().m_7494_())
				: blockHit.m_82450_();

		VoidFountainEntity.spawnFromRitualDagger(level, where.f_82479_, where.f_82480_, where.f_82481_, player);

		player.m_21011_(user.m_7655_(), true);
		// The cooldown is the configured seconds times 20, so 5 seconds gives 100 ticks.
		player.m_36335_().m_41524_(this, ModConfig.ritualDaggerCooldownSeconds() * TICKS_PER_SECOND);

		stack.m_41622_(1, player, p -> p.m_21190_(user.m_7655_()));
	}

}
