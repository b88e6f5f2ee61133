// Stand-in for Minecraft 1.20.1: net.minecraft.advancements.CriterionTriggerInstance.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

/** One advancement criterion's conditions for a trigger. */
public interface CriterionTriggerInstance {
    ResourceLocation getCriterion();

    /** The criterion's "conditions" JSON, as written in an advancement file. */
    JsonObject serializeToJson();
}
