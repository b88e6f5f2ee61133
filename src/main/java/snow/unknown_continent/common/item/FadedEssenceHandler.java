/*
 * Handles a player right-clicking an entity while holding Faded Essence. The click counts only if
 * the target is a living entity that FadedEssenceItem.isOwnedBy accepts and that is not already
 * grayscale. Then the event is cancelled with SUCCESS on both sides. Only the server goes on to
 * set and push the grayscale state, fire the FADED_PET criterion, take one item outside creative,
 * and play the sound and particles.
 */
package snow.unknown_continent.common.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import snow.unknown_continent.common.advancement.ModCriteriaTriggers;
import snow.unknown_continent.common.grayscale.GrayscaleSync;
import snow.unknown_continent.common.grayscale.GrayscaleTag;

@Mod.EventBusSubscriber(modid = "unknown_continent")
public final class FadedEssenceHandler {

    private FadedEssenceHandler() {}

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();
        if (!(stack.m_41720_() instanceof FadedEssenceItem)) return;
        if (!(event.getTarget() instanceof LivingEntity target)) return;

        // Only mobs owned by (or allied with) the player can be faded.
        if (!FadedEssenceItem.isOwnedBy(target, player)) return;
        // Already faded — don't burn the item for nothing.
        if (GrayscaleTag.isGrayscale(target)) return;

        // Cancelling here, before the client-side return, keeps both sides agreeing that the click
        // succeeded and stops the event from carrying on to the target's own interaction.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        if (player.m_9236_().m_5776_()) return;

        GrayscaleTag.setGrayscale(target, true);
        GrayscaleSync.pushNow(target, true); // sync the new state to clients right away
        if (player instanceof ServerPlayer sp) ModCriteriaTriggers.FADED_PET.trigger(sp);
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);

        if (player.m_9236_() instanceof ServerLevel level) {
            playExtinguishSound(level, target);
            FadedEssenceItem.spawnFadeParticles(level, target);
        }
    }

    /**
     * Volume and pitch follow the bounding box's width times height. A 0.6 by 1.8 box gives 1.08,
     * so the volume is about 0.96 and the pitch about 1.03. A 4 by 4 box gives 16, which caps the
     * volume at 1.6 and floors the pitch at 0.85.
     */
    private static void playExtinguishSound(ServerLevel level, LivingEntity target) {
        AABB box = target.m_20191_();
        double volume = box.m_82362_() * box.m_82376_();
        float soundVolume = (float) Math.min(1.6, 0.8 + volume * 0.15);
        float pitch = (float) Math.max(0.85, 1.05 - volume * 0.02);
        level.m_5594_(null, target.m_20183_(), SoundEvents.f_11937_,
                SoundSource.NEUTRAL, soundVolume, pitch);
    }
}
