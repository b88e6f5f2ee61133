package snow.unknown_continent.common.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;

/**
 * Shield-break mechanic: if a player is actively blocking with a shield, the block is
 * stopped and the shield is put on cooldown so it can't instantly block again.
 *
 * <p>Cooldown duration is {@link #COOLDOWN_TICKS}.</p>
 */
public final class ShieldBreak {
    /** Cooldown after a shield break, in ticks (5 seconds). */
    public static final int COOLDOWN_TICKS = 100;

    private ShieldBreak() {
    }

    /**
     * Try to break {@code victim}'s shield. Returns true if a break was applied.
     *
     * <p>Behavior splits by victim type:</p>
     * <ul>
     *   <li><b>Player blocking with a shield</b>: put the shield on cooldown, stop using
     *       the item, and return true.</li>
     *   <li><b>Player not blocking with a shield</b>: no-op. Returns false.</li>
     *   <li><b>Non-player victim</b>: no-op. Returns false.</li>
     * </ul>
     */
    public static boolean breakShield(LivingEntity victim) {
        // Only the server applies the break, so cooldown and stopping the block happen once and
        // are not predicted on the client.
        if (victim == null || victim.m_9236_().m_5776_()) {
            return false;
        }
        if (!(victim instanceof Player player)) {
            return false;
        }
        // A shield that is only held, not raised, is left alone.
        if (!player.m_6117_()) {
            return false;
        }
        // The item is read from the hand actually in use, so an off-hand shield breaks while a
        // main-hand weapon does not.
        InteractionHand hand = player.m_7655_();
        ItemStack stack = player.m_21120_(hand);
        if (!(stack.m_41720_() instanceof ShieldItem)) {
            return false;
        }
        // The cooldown is keyed by item type, so every shield stack of the same item is blocked
        // for 100 ticks, not just this one.
        player.m_36335_().m_41524_(stack.m_41720_(), COOLDOWN_TICKS);
        // Stopping use after the cooldown drops the raised block at once; the cooldown alone would
        // not lower a shield already up.
        player.m_5810_();
        return true;
    }
}
