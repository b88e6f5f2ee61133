// Stand-in for Forge 47: net.minecraftforge.event.server.ServerStoppedEvent.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the game bus once the server has stopped. */
public class ServerStoppedEvent extends Event {
    /**
     * No getServer here, unlike Forge.
     */
    private final MinecraftServer server;

    public ServerStoppedEvent(MinecraftServer server) {
        this.server = server;
    }
}
