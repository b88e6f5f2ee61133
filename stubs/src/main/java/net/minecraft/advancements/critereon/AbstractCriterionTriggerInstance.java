// Stand-in for Minecraft 1.20.1: net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

/** Criterion conditions that start with a player predicate. */
public abstract class AbstractCriterionTriggerInstance implements CriterionTriggerInstance {
    private final ResourceLocation criterion;
    private final ContextAwarePredicate player;

    public AbstractCriterionTriggerInstance(ResourceLocation criterion, ContextAwarePredicate player) {
        this.criterion = criterion;
        this.player = player;
    }

    @Override
    public ResourceLocation getCriterion() {
        return criterion;
    }

    public ContextAwarePredicate getPlayerPredicate() {
        return player;
    }

    /** The player conditions; ANY is written as nothing. Subclasses add their own fields. */
    @Override
    public JsonObject serializeToJson() {
        JsonObject json = new JsonObject();
        // Other player conditions throw here; Minecraft writes them under "player".
        if (player != ContextAwarePredicate.ANY) throw new IllegalStateException("Player conditions cannot be written by this stand-in");
        return json;
    }
}
