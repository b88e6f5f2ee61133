// Stand-in for Minecraft 1.20.1: net.minecraft.advancements.critereon.PlayerKilledEntityTrigger.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

/** Fires when a player is credited with a kill; the conditions are on the entity killed ("entity"). */
public class PlayerKilledEntityTrigger extends SimpleCriterionTrigger<PlayerKilledEntityTrigger.TriggerInstance> {
    static final ResourceLocation ID = new ResourceLocation("player_killed_entity");

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    protected TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) {
        if (json.has("killing_blow")) throw new IllegalArgumentException("killing_blow is not read by this stand-in");
        return new TriggerInstance(player, EntityPredicate.fromJson(json, "entity", context));
    }

    /**
     * The damage source is ignored here, as no killing_blow condition is read; the game's trigger
     * also tests the source against the criterion's killing_blow.
     */
    public void trigger(ServerPlayer player, Entity killed, DamageSource source) {
        m_66234_(player, instance -> instance.entity.matches(killed));
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private final ContextAwarePredicate entity;

        public TriggerInstance(ContextAwarePredicate player, ContextAwarePredicate entity) {
            super(ID, player);
            this.entity = entity;
        }
    }
}
