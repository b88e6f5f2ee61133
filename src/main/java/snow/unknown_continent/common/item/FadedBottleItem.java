package snow.unknown_continent.common.item;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

import snow.unknown_continent.registry.ModEffects;
import snow.unknown_continent.registry.ModSounds;

/**
 * Faded Bottle. Right-clicking plays a drink animation, then:
 * <ul>
 *   <li>applies {@code unknown_continent:faded_omen} for 10 minutes;</li>
 *   <li>a small grey puff of dust particles rises around the player.</li>
 * </ul>
 * The glass is consumed on use unless the player is in creative mode. The effect, particles and
 * sound are handled on the server only.
 */
public class FadedBottleItem extends Item {

    /** 10 minutes of {@code faded_omen} per bottle. */
    public static final int EFFECT_DURATION_TICKS = 12000;

    /** Drink animation length in ticks. */
    public static final int DRINK_DURATION_TICKS = 32;

    /** Dust-particle colour: the faded-mob grey (0xC6C6C6). */
    public static final int PARTICLE_COLOR = 0xC6C6C6;

    /**
     * The properties are passed straight to Item; stack size and rarity come from the registration
     * site.
     */
    public FadedBottleItem(Properties properties) {
        super(properties);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Thirty-two ticks is the same length as a vanilla potion drink, so the item feels like
        // one.
        return DRINK_DURATION_TICKS;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // DRINK only picks the arm pose and the sound while the item is in use; it does not make
        // the item food.
        return UseAnim.DRINK;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The stack is returned unchanged; the effect is applied only when the drink finishes.
        ItemStack stack = player.m_21120_(hand);
        player.m_6672_(hand);
        // This returns consume for a held-use item, so the player keeps using it until the drink
        // completes.
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Only players can drink it; any other living entity gets the stack back untouched.
        if (!(entity instanceof Player player)) return stack;

        if (!level.m_5776_()) {
            // The amplifier is 0, and both ambient and visible particles are off, so the vanilla
            // effect swirls never show.
            player.m_7292_(new MobEffectInstance(ModEffects.FADED_OMEN.get(),
                    EFFECT_DURATION_TICKS, 0, false, false));

            // Dust puff — grey motes around the torso.
            if (level instanceof ServerLevel server) {
                // The RGB floats are the PARTICLE_COLOR channels divided by 255, so 0xC6 gives
                // about 0.776 for each channel.
                DustParticleOptions dust =
                        new DustParticleOptions(new Vector3f(
                                0xC6 / 255F, 0xC6 / 255F, 0xC6 / 255F), 1.0F);
                // The 30 motes are centred at half the player's height, spread 0.5 blocks on each
                // axis, with speed 0.1.
                server.m_8767_(dust,
                        player.m_20185_(),
                        player.m_20186_() + player.m_20206_() * 0.5,
                        player.m_20189_(),
                        30, 0.5, 0.5, 0.5, 0.1);
            }

            // A null player means everyone nearby hears it, including the drinker.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.FADED_BOTTLE_USE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        // This runs on both sides so the stat and the hand swing stay consistent for the client.
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // The swing always uses the main hand, even when the bottle was drunk from the off-hand.
        player.m_21011_(InteractionHand.MAIN_HAND, true);

        if (entity instanceof ServerPlayer serverPlayer) {
            CriteriaTriggers.f_10592_.m_23682_(serverPlayer, stack);
        }

        // The glass is spent unless the player is in creative.
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        // The stack may be empty at this point; returning it empties the slot.
        return stack;
    }

    /** Not treated as food. */
    @Override
    public boolean m_41472_() {
        return false;
    }
}
