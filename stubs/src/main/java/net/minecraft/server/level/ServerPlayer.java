// Stand-in for Minecraft 1.20.1: net.minecraft.server.level.ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * The server's player: its right-click handling, the entities it tracks (in range of their
 * type's tracking distance) and the boss bars it sees.
 */
public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode;
    private final Set<Entity> tracked = new HashSet<>();
    private final Set<BossEvent> bossEvents = new LinkedHashSet<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
        this.gameMode = new ServerPlayerGameMode(this);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) this.m_9236_();
    }

    /** The boss bars shown to this player, in the order they were added. */
    public Set<BossEvent> getBossEvents() {
        return this.bossEvents;
    }

    @Override
    public void tick() {
        super.tick();
        this.updateTracking();
        if (this.f_19797_ % 20 == 0) {
            CriteriaTriggers.LOCATION.trigger(this);
        }
    }

    @Override
    public void awardKillScore(Entity killed, DamageSource source) {
        // Only the advancement trigger fires here; Minecraft also counts scores and kill stats.
        if (killed != this) {
            CriteriaTriggers.PLAYER_KILLED_ENTITY.trigger(this, killed, source);
        }
    }

    /**
     * Starts tracking entities that came within their type's range (16 blocks per unit of
     * clientTrackingRange) — startSeenByPlayer and PlayerEvent.StartTracking — and stops tracking
     * those that left it or the level.
     */
    private void updateTracking() {
        Set<Entity> seen = new LinkedHashSet<>();
        for (Entity entity : this.serverLevel().m_8583_()) {
            if (entity == this || entity.m_213877_()) {
                continue;
            }
            // Unlike Minecraft, the range is not capped by the server's view distance.
            double range = entity.m_6095_().clientTrackingRange() * 16.0D;
            double dx = entity.m_20185_() - this.m_20185_();
            double dz = entity.m_20189_() - this.m_20189_();
            if (dx * dx + dz * dz <= range * range) {
                seen.add(entity);
            }
        }
        List<Entity> gone = new ArrayList<>();
        for (Entity entity : this.tracked) {
            if (!seen.contains(entity)) {
                gone.add(entity);
            }
        }
        for (Entity entity : gone) {
            this.tracked.remove(entity);
            entity.m_6452_(this);
        }
        for (Entity entity : seen) {
            if (this.tracked.add(entity)) {
                entity.m_6457_(this);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(this, entity));
            }
        }
    }
}
