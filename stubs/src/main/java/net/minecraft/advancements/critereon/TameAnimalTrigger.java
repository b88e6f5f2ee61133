// Stand-in for Minecraft 1.20.1: net.minecraft.advancements.critereon.TameAnimalTrigger.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.TamableAnimal;

/** Fires when a player tames an animal; the conditions are on the animal ("entity"). */
public class TameAnimalTrigger extends SimpleCriterionTrigger<TameAnimalTrigger.TriggerInstance> {
    static final ResourceLocation ID = new ResourceLocation("tame_animal");

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    protected TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) {
        return new TriggerInstance(player, EntityPredicate.fromJson(json, "entity", context));
    }

    public void trigger(ServerPlayer player, TamableAnimal animal) {
        m_66234_(player, instance -> instance.entity.matches(animal));
    }

    /**
     * Unlike Minecraft's, this instance never writes its animal conditions back to JSON, as it
     * does not override serializeToJson.
     */
    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private final ContextAwarePredicate entity;

        public TriggerInstance(ContextAwarePredicate player, ContextAwarePredicate entity) {
            super(ID, player);
            this.entity = entity;
        }
    }
}
