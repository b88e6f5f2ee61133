// Stand-in for Minecraft 1.20.1: net.minecraft.advancements.CriterionTrigger.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/** Something a player does that advancement criteria wait for; listeners are the waiting criteria. */
public interface CriterionTrigger<T extends CriterionTriggerInstance> {
    ResourceLocation m_7295_();

    void addPlayerListener(ServerPlayer player, Listener<T> listener);

    /** A criterion of an advancement waiting on this trigger; run() marks it met for the player. */
    record Listener<T extends CriterionTriggerInstance>(T trigger, ResourceLocation advancement, String criterion,
                                                        java.util.function.Consumer<ServerPlayer> onMet) {
        public void run(ServerPlayer player) {
            onMet.accept(player);
        }
    }
}
