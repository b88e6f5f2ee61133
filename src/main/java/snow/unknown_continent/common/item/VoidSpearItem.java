/*
 * A trident-based spear with its own main-hand damage, speed and reach modifiers. When released
 * after at least 5 ticks of use, it throws a VoidSpearEntity built from the stack and the player's
 * attack damage attribute. The throw speed rises with hold time up to THROW_VELOCITY, and the
 * sound, the use stat and removing the stack from the inventory follow every counted release.
 * Spears thrown while the player's f_35937_ flag is set can only be picked up under CREATIVE_ONLY
 * and leave the stack in place.
 */
package snow.unknown_continent.common.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

import snow.unknown_continent.common.entity.VoidSpearEntity;

public class VoidSpearItem extends TridentItem {

	private static final UUID SPEAR_REACH_UUID = UUID.fromString("9f3a1c2e-6b47-4d51-9c8a-7e2f0b5d4a13");

	public static final double ATTACK_DAMAGE_MODIFIER = 7.0;
	public static final double ATTACK_SPEED_MODIFIER = -2.6;

	public static final double ENTITY_REACH_BONUS = 2.0;
	public static final double BLOCK_REACH_BONUS = 2.0;

	public static final float THROW_VELOCITY = 2.5F;

	public VoidSpearItem(Properties properties) {
		super(properties);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);
		tooltip.add(
				Component.m_237115_("tooltip.unknown_continent.void_spear.desc")
						.m_130940_(ChatFormatting.GRAY)
		);
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
		// Other slots keep TridentItem's modifiers; the main hand gets +7 damage, -2.6 speed and
		// +2 to both reaches.
		if (slot != EquipmentSlot.MAINHAND) {
			return super.m_7167_(slot);
		}
		var builder = ImmutableMultimap.<Attribute, AttributeModifier>builder();
		builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", ATTACK_DAMAGE_MODIFIER, AttributeModifier.Operation.ADDITION));
		builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", ATTACK_SPEED_MODIFIER, AttributeModifier.Operation.ADDITION));
		builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(SPEAR_REACH_UUID, "Spear reach", ENTITY_REACH_BONUS, AttributeModifier.Operation.ADDITION));
		builder.put(ForgeMod.BLOCK_REACH.get(), new AttributeModifier(SPEAR_REACH_UUID, "Spear reach", BLOCK_REACH_BONUS, AttributeModifier.Operation.ADDITION));
		return builder.build();
	}

	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
		if (!(user instanceof Player player)) {
			return;
		}

		// Held ticks are m_8105_ minus timeLeft. Under 5 ticks the release does nothing: no throw,
		// sound, stat or removal.
		int charged = m_8105_(stack) - timeLeft;
		if (charged < 5) {
			return;
		}

		if (!level.m_5776_()) {
			// Durability is taken before the spear entity is built from the same stack.
			stack.m_41622_(1, player, p -> p.m_21190_(user.m_7655_()));

			VoidSpearEntity spear = new VoidSpearEntity(
					level, player, stack,
					player.m_21133_(Attributes.f_22281_)
			);

			// With p = ticks / 20, the power is (p² + 2p) / 3, capped at 1. At 10 ticks p is 0.5,
			// power is about 0.417 and speed about 1.04. From 20 ticks on the power is 1, giving
			// the full 2.5.
			float power = charged / 20.0F;
			power = (power * power + power * 2.0F) / 3.0F;
			if (power > 1.0F) {
				power = 1.0F;
			}

			spear.m_37251_(player, player.m_146909_(), player.m_146908_(),
					0.0F, THROW_VELOCITY * power, 1.0F);

			if (player.m_150110_().f_35937_) {
				spear.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
			}

			level.m_7967_(spear);
		}

		// The sound and the stat run for every counted release in both branches of the m_5776_
		// check.
		level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.0F);

		player.m_36246_(Stats.f_12982_.m_12902_(this));
		// The stack was handed to the spear, so it is taken out of the inventory unless f_35937_
		// is set.
		if (!player.m_150110_().f_35937_) {
			player.m_150109_().m_36057_(stack);
		}
	}

}
