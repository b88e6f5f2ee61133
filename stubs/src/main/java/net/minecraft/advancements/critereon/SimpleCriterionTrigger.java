// Stand-in for Minecraft 1.20.1: net.minecraft.advancements.critereon.SimpleCriterionTrigger.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

/** A trigger that keeps, per player, the criteria waiting on it and runs those that match. */
public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements CriterionTrigger<T> {
    private final Map<ServerPlayer, Set<Listener<T>>> players = new HashMap<>();

    @Override
    public final void addPlayerListener(ServerPlayer player, Listener<T> listener) {
        players.computeIfAbsent(player, p -> new LinkedHashSet<>()).add(listener);
    }

    @Override
    public final void removePlayerListener(ServerPlayer player, Listener<T> listener) {
        Set<Listener<T>> listeners = players.get(player);
        // An emptied set stays in the map here, while Minecraft drops the player's entry once its
        // last listener is removed.
        if (listeners != null) listeners.remove(listener);
    }

    /** Reads the player conditions ("player"), then the trigger's own. */
    @Override
    public final T createInstance(JsonObject json, DeserializationContext context) {
        return m_7214_(json, EntityPredicate.fromJson(json, "player", context), context);
    }

    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context);

    /** Runs every listener of the player whose player conditions pass and whose conditions pass the given test. */
    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        Set<Listener<T>> listeners = players.get(player);
        if (listeners == null) return;
        List<Listener<T>> met = new ArrayList<>();
        for (Listener<T> listener : listeners) {
            T instance = listener.trigger();
            if (instance.getPlayerPredicate().matches(player) && test.test(instance)) met.add(listener);
        }
        met.forEach(listener -> listener.run(player));
    }
}
