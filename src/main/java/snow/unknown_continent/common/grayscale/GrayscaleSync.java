package snow.unknown_continent.common.grayscale;

import it.unimi.dsi.fastutil.ints.Int2BooleanMap;
import it.unimi.dsi.fastutil.ints.Int2BooleanOpenHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import snow.unknown_continent.common.network.ModNetwork;

/**
 * Server-side dispatch of {@link GrayscaleTag} state to clients. Runs in two paths:
 *
 * <ol>
 *   <li><b>Initial sync on tracking</b> — when a player starts tracking an entity, we
 *       push its current grayscale state to that player.</li>
 *   <li><b>Periodic delta polling</b> — once a second (20 ticks) we rescan loaded
 *       entities, comparing each one's tag against a cached previous value, and
 *       broadcast only changes.</li>
 * </ol>
 */
@Mod.EventBusSubscriber(modid = "unknown_continent")
public final class GrayscaleSync {
    /**
     * With the server tick counter, this makes the scan run on every twentieth server tick.
     */
    private static final int POLL_INTERVAL = 20; // ticks

    /** Last-known grayscale flag, keyed by entity id. Cleared on server stop. */
    private static final Int2BooleanMap LAST_SENT = new Int2BooleanOpenHashMap();

    private GrayscaleSync() {}

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Only server players receive the initial packet; other tracking events are ignored.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        Entity target = event.getTarget();
        boolean grayscale = GrayscaleTag.isGrayscale(target);
        // Recorded first so the next poll treats this state as already sent and does not broadcast
        // it again.
        LAST_SENT.put(target.m_19879_(), grayscale);
        ModNetwork.sendGrayscale(player, target, grayscale);
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel)) return;
        // Driven by the overworld's tick so the scan runs once per server tick; it then
        // covers every level.
        if (event.level.m_46472_() != Level.f_46428_) return;
        MinecraftServer server = event.level.m_7654_();
        // Polling happens only on ticks divisible by the interval, about once a second.
        if (server == null || server.m_129921_() % POLL_INTERVAL != 0) return;

        for (ServerLevel level : server.m_129785_()) {
            for (Entity entity : level.m_8583_()) {
                boolean now = GrayscaleTag.isGrayscale(entity);
                // Unseen ids default to false, so entities that were never grayscale are not
                // broadcast.
                boolean before = LAST_SENT.getOrDefault(entity.m_19879_(), false);
                if (before == now) continue;
                // Entries are replaced here and removed when their entity leaves its level.
                LAST_SENT.put(entity.m_19879_(), now);
                ModNetwork.broadcastGrayscale(entity, now);
            }
        }
    }

    /**
     * Force an immediate server-side update for {@code entity} and broadcast it. Use this
     * when the caller wants the new state visible inside the current tick rather than
     * waiting up to {@link #POLL_INTERVAL} ticks for the poller.
     */
    public static void pushNow(Entity entity, boolean grayscale) {
        // Updating the cache first stops the next poll from broadcasting the same state again.
        LAST_SENT.put(entity.m_19879_(), grayscale);
        ModNetwork.broadcastGrayscale(entity, grayscale);
    }

    @SubscribeEvent
    public static void onEntityLeave(EntityLeaveLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel)) return;
        LAST_SENT.remove(event.getEntity().m_19879_());
    }

    /** Reset cached state when the server stops so the map can't retain stale ids. */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        LAST_SENT.clear();
    }
}
