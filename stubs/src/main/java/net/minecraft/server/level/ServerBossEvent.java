// Stand-in for Minecraft 1.20.1: net.minecraft.server.level.ServerBossEvent.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/**
 * The server's boss bar: the players who see it. Each such player lists the bar in
 * {@link ServerPlayer#getBossEvents()}, where the client side reads name and progress from.
 */
public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    public void m_6543_(ServerPlayer player) {
        // Unlike Minecraft, sends no packet; only the player's set changes.
        if (this.players.add(player)) {
            player.getBossEvents().add(this);
        }
    }

    public void m_6539_(ServerPlayer player) {
        if (this.players.remove(player)) {
            player.getBossEvents().remove(this);
        }
    }

    public void m_7706_() {
        for (ServerPlayer player : this.players) {
            player.getBossEvents().remove(this);
        }
        this.players.clear();
    }
}
