package snow.unknown_continent.common.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.AABB;

/**
 * Faded Essence — grey out one of the player's own mobs by right-clicking it, consuming 1 item
 * (see {@link FadedEssenceHandler}). Right-clicking anything else does nothing and the item is kept.
 */
public class FadedEssenceItem extends Item {

    // Particle count scales with the mob's width × height (18 per block²), clamped to [MIN, MAX].
    private static final int MIN_PARTICLES = 12;
    /**
     * Clamping keeps tiny mobs visible and stops huge ones from flooding the packet.
     */
    private static final int MAX_PARTICLES = 120;
    /**
     * This is the speed argument of sendParticles, not a positional spread.
     */
    private static final double PARTICLE_SPEED = 0.05; // particle speed

    public FadedEssenceItem(Properties properties) { super(properties); }

    /** A burst of particles spread over the target's body. Called server-side. */
    public static void spawnFadeParticles(ServerLevel level, LivingEntity target) {
        AABB box = target.m_20191_();
        double volume = box.m_82362_() * box.m_82376_();
        // For example, a 0.6×1.8 mob gives round(1.08×18) = 19 particles.
        int count = (int) Math.round(volume * 18.0);
        count = Math.max(MIN_PARTICLES, Math.min(MAX_PARTICLES, count));
        double height = box.m_82376_();
        // The burst is centred on the box centre, with offsets 35% of each box dimension.
        level.m_8767_(ParticleTypes.f_123762_,
                (box.f_82288_ + box.f_82291_) * 0.5, box.f_82289_ + height * 0.5,
                (box.f_82290_ + box.f_82293_) * 0.5,
                count,
                box.m_82362_() * 0.35, height * 0.35,
                box.m_82385_() * 0.35, PARTICLE_SPEED);
    }

    /**
     * Whether the target is owned by the player, or otherwise allied with them.
     */
    public static boolean isOwnedBy(LivingEntity target, Player player) {
        if (target instanceof OwnableEntity ownable) {
            Entity owner = ownable.m_269323_();
            // Owners are compared by UUID, so an owner entity that is loaded but a different
            // instance still matches.
            if (owner != null && owner.m_20148_().equals(player.m_20148_())) return true;
            // This falls back to the stored owner UUID when the owner entity is not loaded.
            if (ownable.m_21805_() != null && ownable.m_21805_().equals(player.m_20148_())) {
                return true;
            }
        }
        // Otherwise fall back to alliance.
        return target.m_7307_(player);
    }

}
