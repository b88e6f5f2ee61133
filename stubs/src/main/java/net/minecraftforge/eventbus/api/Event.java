// Stand-in for Forge 47: net.minecraftforge.eventbus.api.Event.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Base of every event posted on an {@link IEventBus}. An event class annotated {@link Cancelable}
 * can be cancelled; one annotated {@link HasResult} carries a {@link Result}.
 */
public class Event {
    /** The answer of an event that asks its listeners for a decision. */
    public enum Result {
        /**
         * Forge's Result also has ALLOW; this stub lacks it.
         */
        DENY,
        DEFAULT
    }

    /** Marks an event class that carries a {@link Result}. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface HasResult {
    }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    public boolean isCancelable() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(Cancelable.class)) return true;
        }
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Attempted to cancel a non-cancelable event " + getClass().getName());
        }
        canceled = cancel;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result value) {
        result = value;
    }
}
