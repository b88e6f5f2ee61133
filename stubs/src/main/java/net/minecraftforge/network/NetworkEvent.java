// Stand-in for Forge 47: net.minecraftforge.network.NetworkEvent.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

/** Network events; {@link Context} is what a message handler is given. */
public class NetworkEvent extends Event {

    /**
     * One received message's context: the sending player (server side), and the
     * work to run on the receiving side's main thread once the handler has returned.
     */
    public static class Context {
        @Nullable
        private final ServerPlayer sender;
        private final List<Runnable> work = new ArrayList<>();
        private boolean packetHandled;

        public Context(@Nullable ServerPlayer sender) {
            this.sender = sender;
        }

        /** The player who sent the message; null for messages the client receives. */
        @Nullable
        public ServerPlayer getSender() {
            return sender;
        }

        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            CompletableFuture<Void> done = new CompletableFuture<>();
            work.add(() -> {
                runnable.run();
                done.complete(null);
            });
            return done;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        /** Runs the enqueued work on the calling (main) thread. */
        public void runEnqueuedWork() {
            List<Runnable> jobs = List.copyOf(work);
            work.clear();
            jobs.forEach(Runnable::run);
        }
    }
}
