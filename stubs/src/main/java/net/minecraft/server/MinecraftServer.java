// Stand-in for Minecraft 1.20.1: net.minecraft.server.MinecraftServer.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.LootDataManager;

/** The server: its levels, the tick counter and the loot data. */
public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();
    private final LootDataManager lootData = new LootDataManager();
    private int tickCount;
    /**
     * Always on in this stub; Minecraft takes it from server settings.
     */
    private boolean pvp = true;

    /** Called by each ServerLevel made for this server. */
    public void addLevel(ServerLevel level) {
        levels.add(level);
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels;
    }

    public boolean m_129799_() {
        return pvp;
    }

    public int m_129921_() {
        return tickCount;
    }

    public LootDataManager m_278653_() {
        return lootData;
    }

    /** One server tick: the counter advances, then each level ticks. */
    public void tickServer(BooleanSupplier hasTimeLeft) {
        tickCount++;
        for (ServerLevel level : levels) {
            level.tick(hasTimeLeft);
        }
    }
}
