// Stand-in for Minecraft 1.20.1: net.minecraft.advancements.CriterionTrigger.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/** Something a player does that advancement criteria wait for; listeners are the waiting criteria. */
public interface CriterionTrigger<T extends CriterionTriggerInstance> {
    ResourceLocation m_7295_();

    /**
     * Listeners are keyed by player here; Minecraft keys them by the player's advancement
     * progress.
     */
    void addPlayerListener(ServerPlayer player, Listener<T> listener);

    void removePlayerListener(ServerPlayer player, Listener<T> listener);

    /** A criterion's conditions read from the "conditions" object of an advancement file. */
    T createInstance(JsonObject conditions, DeserializationContext context);

    /** A criterion of an advancement waiting on this trigger; run() marks it met for the player. */
    record Listener<T extends CriterionTriggerInstance>(T trigger, ResourceLocation advancement, String criterion,
                                                        java.util.function.Consumer<ServerPlayer> onMet) {
        public void run(ServerPlayer player) {
            onMet.accept(player);
        }
    }
}
