// Stand-in for Forge 47: net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

/**
 * A loading event whose listeners may hand work to the main thread with enqueueWork; the loader
 * runs that work, in order, once every listener has returned.
 */
public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        work.add(() -> {
            try {
                runnable.run();
                done.complete(null);
            } catch (RuntimeException e) {
                done.completeExceptionally(e);
                throw e;
            }
        });
        return done;
    }

    /** Runs the enqueued work on the calling (main) thread; returns how many jobs ran. */
    public int runEnqueuedWork() {
        List<Runnable> jobs = List.copyOf(work);
        work.clear();
        jobs.forEach(Runnable::run);
        return jobs.size();
    }
}
