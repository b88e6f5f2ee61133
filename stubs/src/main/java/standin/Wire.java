// Stand-in for the game's network connection between the server and its one client (the host's part).
package standin;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The bytes in flight between server and client: each side's sends are queued here and delivered
 * when the other side next runs (the server at the start of its tick, the client at the start of
 * its tick). Every send is reported to the listeners, so a run can print it.
 */
public final class Wire {
    /** One message on the wire. */
    public record Frame(NetworkDirection direction, SimpleChannel channel, ServerPlayer player, String type, byte[] bytes) {
    }

    private static final Deque<Frame> TO_CLIENT = new ArrayDeque<>();
    private static final Deque<Frame> TO_SERVER = new ArrayDeque<>();
    private static final List<Consumer<Frame>> LISTENERS = new ArrayList<>();
    private static ServerPlayer clientPlayer;

    private Wire() {
    }

    /** The server player the client plays as: the sender of its messages, the receiver of messages to it. */
    public static void connect(ServerPlayer player) {
        clientPlayer = player;
        TO_CLIENT.clear();
        TO_SERVER.clear();
    }

    public static void onSend(Consumer<Frame> listener) {
        LISTENERS.add(listener);
    }

    public static void send(NetworkDirection direction, SimpleChannel channel, ServerPlayer player, String type, byte[] bytes) {
        Frame frame = new Frame(direction, channel, direction == NetworkDirection.PLAY_TO_SERVER ? clientPlayer : player, type, bytes);
        LISTENERS.forEach(l -> l.accept(frame));
        if (direction == NetworkDirection.PLAY_TO_SERVER) {
            if (clientPlayer != null) TO_SERVER.add(frame);
        } else if (player == clientPlayer) {
            TO_CLIENT.add(frame);
        }
    }

    /** Delivers every message queued for the client; returns how many. */
    public static int deliverToClient() {
        return deliver(TO_CLIENT, NetworkDirection.PLAY_TO_CLIENT);
    }

    /** Delivers every message queued for the server, each from the client's player; returns how many. */
    public static int deliverToServer() {
        return deliver(TO_SERVER, NetworkDirection.PLAY_TO_SERVER);
    }

    private static int deliver(Deque<Frame> queue, NetworkDirection direction) {
        int n = 0;
        while (!queue.isEmpty()) {
            Frame f = queue.poll();
            f.channel().receive(f.bytes(), direction == NetworkDirection.PLAY_TO_SERVER ? f.player() : null);
            n++;
        }
        return n;
    }
}
