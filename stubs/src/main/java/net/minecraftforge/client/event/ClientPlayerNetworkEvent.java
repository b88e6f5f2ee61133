// Stand-in for Forge 47: net.minecraftforge.client.event.ClientPlayerNetworkEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** The client's player joining or leaving a world. */
public class ClientPlayerNetworkEvent extends Event {
    /** Posted once the client's player has joined a world. */
    public static class LoggingIn extends ClientPlayerNetworkEvent {
    }

    /** Posted when the client leaves its world. */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
