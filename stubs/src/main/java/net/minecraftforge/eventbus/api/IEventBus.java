// Stand-in for Forge 47: net.minecraftforge.eventbus.api.IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** Dispatches posted events to the listeners of their type (and of its supertypes). */
public interface IEventBus {
    /** Subscribes the @SubscribeEvent methods: static ones for a Class, instance ones for an object. */
    void register(Object target);

    /** Subscribes a listener; its event type is read from the lambda or method reference passed. */
    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> listener);

    /** Delivers the event to its listeners; true when the event ended cancelled. */
    boolean post(Event event);
}
