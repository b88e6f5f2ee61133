/*
 * A diamond-tier sword that adds 2 entity reach and 2 block reach in the main hand and also fires
 * a VoidBombEntity on swings handled on the server. handleClientSwing checks the held item and the
 * player state, then throttles each player through the static LAST_FIRE_GAME_TIME map. That map is
 * shared by every scythe. The bomb is fired by fireSweepBomb, which spawns it slightly ahead of
 * and below the player's view point, sends it along the look vector, and takes its damage from
 * config.
 */
package snow.unknown_continent.common.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.common.entity.VoidBombEntity;
import snow.unknown_continent.registry.ModItems;

public class VoidScytheItem extends SwordItem {

	/**
	 * One UUID serves both reach modifiers, each placed on its own attribute.
	 */
	private static final UUID SCYTHE_REACH_UUID = UUID.fromString("3d9f6b21-8c4a-4e77-b0d5-6a1c2e8f7b93");

	/**
	 * Holds the game time of each player's last bomb. The weak keys let an entry drop once nothing
	 * else references that player object.
	 */
	private static final Map<Player, Long> LAST_FIRE_GAME_TIME = new WeakHashMap<>();

	public static final int DAMAGE_MODIFIER = 11;
	public static final float SPEED_MODIFIER = -3.0F;

	public static final double ENTITY_REACH_BONUS = 2.0;
	public static final double BLOCK_REACH_BONUS = 2.0;

	public static final float SWEEP_SCALE_THRESHOLD = 0.9F;
	public static final double BOMB_SPAWN_FORWARD = 0.6;
	/**
	 * This is the minimum number of game ticks between bombs for one player, which is 0.9 seconds
	 * at 20 ticks a second.
	 */
	public static final int MIN_SWING_INTERVAL_TICKS = 18;

	public VoidScytheItem(Properties properties) {
		super(Tiers.DIAMOND, DAMAGE_MODIFIER, SPEED_MODIFIER, properties);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);
		tooltip.add(
				Component.m_237115_("tooltip.unknown_continent.void_scythe.desc")
						.m_130940_(ChatFormatting.GRAY)
		);
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
		// Other slots keep SwordItem's modifiers. The main hand gets a new map whose damage entry
		// is DAMAGE_MODIFIER (11) as given.
		if (slot != EquipmentSlot.MAINHAND) {
			return super.m_7167_(slot);
		}
		var builder = ImmutableMultimap.<Attribute, AttributeModifier>builder();
		builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", DAMAGE_MODIFIER, AttributeModifier.Operation.ADDITION));
		builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", SPEED_MODIFIER, AttributeModifier.Operation.ADDITION));
		builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(SCYTHE_REACH_UUID, "Scythe reach", ENTITY_REACH_BONUS, AttributeModifier.Operation.ADDITION));
		builder.put(ForgeMod.BLOCK_REACH.get(), new AttributeModifier(SCYTHE_REACH_UUID, "Scythe reach", BLOCK_REACH_BONUS, AttributeModifier.Operation.ADDITION));
		return builder.build();
	}

	@Override
	public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
		return repair.m_150930_(ModItems.VISCID_VOID.get());
	}

	public static void handleClientSwing(ServerPlayer player) {
		// If the main-hand item is not a scythe, or either player check fails, nothing is recorded
		// and no bomb fires.
		if (!(player.m_21205_().m_41720_() instanceof VoidScytheItem)) return;
		if (!player.m_6084_() || player.m_5833_()) return;

		long now = player.m_9236_().m_46467_();
		Long last = LAST_FIRE_GAME_TIME.get(player);
		// Example: after a bomb at 1000, a swing at 1010 is 10 ticks later, under 18, so it is
		// dropped and the map is left unchanged. A swing at 1018 fires and stores 1018. A player
		// with no entry fires at once.
		if (last != null && now - last < MIN_SWING_INTERVAL_TICKS) return;
		LAST_FIRE_GAME_TIME.put(player, now);

		fireSweepBomb(player);
	}

	private static void fireSweepBomb(Player player) {
		// Repeats the m_5776_ check, so a bomb is spawned only when it is false.
		if (player.m_9236_().m_5776_()) return;

		Vec3 look = player.m_20154_();
		// The start point is 0.6 along the look vector from m_146892_, lowered by 0.15.
		Vec3 from = player.m_146892_()
				.m_82549_(look.m_82490_(BOMB_SPAWN_FORWARD))
				.m_82492_(0.0, 0.15, 0.0);

		// The config damage double is cast to float; the null argument and the "void_scythe"
		// string are passed through unchanged.
		VoidBombEntity.spawn(player.m_9236_(), from, look, player, null,
				(float) ModConfig.scytheBombDamage(), "void_scythe");
	}

}
