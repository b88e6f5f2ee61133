package snow.unknown_continent.common.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import snow.unknown_continent.common.entity.InvasionEntity;
import snow.unknown_continent.common.tooltip.BreathingTooltip;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModSounds;

/**
 * Channeled summoning item. Holding right-click for {@link #CHARGE_TICKS} spawns an
 * invasion entity some distance from the player and sets the player as its target; the
 * bait is consumed unless the player is in creative mode.
 */
public class FadedBaitItem extends Item {
    /**
     * Two colours the breathing tooltip effect cycles between.
     */
    public static final int COLOR_A = 0x67d4ba;
    public static final int COLOR_B = 0x347688;
    /** Holding right-click for 2 seconds (40 ticks) before the bait is consumed. */
    public static final int CHARGE_TICKS = 40;

    public FadedBaitItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(BreathingTooltip.mark(
                Component.m_237115_("tooltip.unknown_continent.faded_bait.desc"), COLOR_A, COLOR_B));
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return CHARGE_TICKS;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Starts channelling; the result fires only after the full use duration.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        // Spawning runs only on the server for players; otherwise the default finish behaviour is
        // used.
        if (!(livingEntity instanceof Player player) || !(level instanceof ServerLevel serverLevel)) {
            return super.m_5922_(stack, level, livingEntity);
        }

        // Look for a clear surface spot 16–18 blocks from the player; otherwise use the
        // surface 17 blocks ahead in the player's facing direction.
        BlockPos spawnPos = findSpawnPos(serverLevel, player);
        // The fallback position is taken without an air check and may be blocked.
        if (spawnPos == null) spawnPos = serverLevel.m_5452_(
                net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                player.m_20183_().m_5484_(player.m_6350_(), 17));

        InvasionEntity invasion = ModEntities.INVASION.get().m_20615_(serverLevel);
        // If the entity cannot be created, nothing spawns and the bait is not consumed.
        if (invasion != null) {
            // Spawn with the player's yaw.
            invasion.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5,
                    player.m_146908_(), 0.0F);
            // The target is set before adding to the world, so the entity starts aggressive toward
            // the summoner.
            invasion.m_6710_(player);
            serverLevel.m_7967_(invasion);

            // Roar plus an action-bar message to players within 16 blocks.
            Component message = Component.m_237110_("tooltip.unknown_continent.entity.awakened",
                    invasion.m_5446_()).m_130940_(ChatFormatting.DARK_PURPLE);
            if (!livingEntity.m_9236_().m_5776_()) {
                livingEntity.m_9236_().m_6263_(null, livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_(),
                        ModSounds.ROAR.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
            }
            List<Player> playersAround = serverLevel.m_45976_(Player.class,
                    player.m_20191_().m_82400_(16.0D));
            for (Player nearbyPlayer : playersAround) {
                nearbyPlayer.m_5661_(message, true);
            }

            // Creative players keep the bait.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            // Swings the hand that was in use, with the swing sent to other clients.
            player.m_21011_(player.m_7655_(), true);
        }
        return super.m_5922_(stack, level, livingEntity);
    }

    /** A random surface position 16–18 blocks from the player with clear space above, or null. */
    @Nullable
    private BlockPos findSpawnPos(ServerLevel level, Player player) {
        RandomSource random = level.m_213780_();
        // Twenty random tries before giving up and returning null.
        for (int i = 0; i < 20; i++) {
            double angle = random.m_188500_() * Math.PI * 2.0D;
            double distance = 16.0D + random.m_188500_() * 2.0D;
            double x = player.m_20185_() + Math.cos(angle) * distance;
            double z = player.m_20189_() + Math.sin(angle) * distance;
            // Uses the player's height only as a column reference; the heightmap decides the real
            // y.
            BlockPos basePos = BlockPos.m_274561_(x, player.m_20186_(), z);
            BlockPos heightPos = level.m_5452_(
                    net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    basePos);
            // The surface block and the two above it must be air
            if (level.m_46859_(heightPos) && level.m_46859_(heightPos.m_7494_())
                    && level.m_46859_(heightPos.m_6630_(2))) {
                return heightPos;
            }
        }
        return null;
    }
}
