/*
 * Defines an advancement criterion whose JSON instances carry nothing but the player predicate.
 * Server code calls trigger with a player, and the instance test accepts everything, so only the
 * inherited player predicate decides which watching advancements are met.
 */
package snow.unknown_continent.common.advancement;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import snow.unknown_continent.UnknownContinent;

/**
 * Advancement criterion trigger for faded pets. It has no conditions beyond the player predicate.
 */
public class FadedPetTrigger extends SimpleCriterionTrigger<FadedPetTrigger.TriggerInstance> {
    /**
     * Shared by the trigger and every instance, so parsed criteria and the registered trigger
     * report the same key.
     */
    public static final ResourceLocation ID = UnknownContinent.id("faded_pet");

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    protected TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) {
        // Any extra JSON fields are ignored; the instance is built from the player predicate
        // alone.
        return new TriggerInstance(player);
    }

    /** Grants every registered advancement watching this trigger for {@code player}. */
    public void trigger(ServerPlayer player) {
        // The always-true lambda leaves the inherited player-predicate check as the only filter.
        m_66234_(player, instance -> true);
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        public TriggerInstance(ContextAwarePredicate player) {
            super(ID, player);
        }
    }
}
