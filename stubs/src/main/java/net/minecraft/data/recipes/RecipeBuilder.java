// Stand-in for Minecraft 1.20.1: net.minecraft.data.recipes.RecipeBuilder.
package net.minecraft.data.recipes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Common part of the recipe builders: a result, the unlock criteria, and save(), which checks the
 * recipe and hands a FinishedRecipe to the writer.
 */
public abstract class RecipeBuilder {
    protected final RecipeCategory category;
    protected final ItemLike result;
    protected final int count;
    private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();

    protected RecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result;
        this.count = count;
    }

    /** Adds an unlock criterion: the recipe unlocks once any one criterion is met. */
    public RecipeBuilder m_126132_(String name, CriterionTriggerInstance trigger) {
        criteria.put(name, trigger);
        return this;
    }

    public void m_126140_(Consumer<FinishedRecipe> writer, ResourceLocation id) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        validate(id);
        JsonObject recipe = recipeJson();
        JsonObject advancement = advancementJson(id);
        ResourceLocation advancementId = new ResourceLocation(id.m_135827_(), "recipes/" + category.getFolderName() + "/" + id.m_135815_());
        writer.accept(new FinishedRecipe() {
            @Override
            public ResourceLocation getId() {
                return id;
            }

            @Override
            public JsonObject serializeRecipe() {
                return recipe;
            }

            @Override
            public ResourceLocation getAdvancementId() {
                return advancementId;
            }

            @Override
            public JsonObject serializeAdvancement() {
                return advancement;
            }
        });
    }

    /** Throws when the recipe cannot be made as built. */
    protected void validate(ResourceLocation id) {
    }

    protected abstract JsonObject recipeJson();

    private JsonObject advancementJson(ResourceLocation id) {
        JsonObject json = new JsonObject();
        json.addProperty("parent", "minecraft:recipes/root");
        JsonObject criteriaJson = new JsonObject();
        JsonObject hasRecipe = new JsonObject();
        hasRecipe.addProperty("trigger", "minecraft:recipe_unlocked");
        JsonObject cond = new JsonObject();
        cond.addProperty("recipe", id.toString());
        hasRecipe.add("conditions", cond);
        criteriaJson.add("has_the_recipe", hasRecipe);
        JsonArray anyOf = new JsonArray();
        anyOf.add("has_the_recipe");
        criteria.forEach((name, trigger) -> {
            JsonObject c = new JsonObject();
            c.addProperty("trigger", trigger.getCriterion().toString());
            c.add("conditions", trigger.serializeToJson());
            criteriaJson.add(name, c);
            anyOf.add(name);
        });
        json.add("criteria", criteriaJson);
        JsonArray requirements = new JsonArray();
        requirements.add(anyOf);
        json.add("requirements", requirements);
        JsonObject rewards = new JsonObject();
        JsonArray recipes = new JsonArray();
        recipes.add(id.toString());
        rewards.add("recipes", recipes);
        json.add("rewards", rewards);
        json.addProperty("sends_telemetry_event", false);
        return json;
    }

    /** The registry id of an item, as recipes name it. */
    static String idOf(ItemLike item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item.m_5456_());
        if (id == null) throw new IllegalStateException("Unregistered item in recipe: " + item);
        return id.toString();
    }

    static JsonObject ingredientJson(net.minecraft.world.item.crafting.Ingredient ingredient) {
        var stacks = ingredient.getItems();
        // This stub writes only one-item ingredients, whereas Minecraft's Ingredient serializes
        // any ingredient, including tags and lists of items.
        if (stacks.length != 1) throw new IllegalArgumentException("Only single-item ingredients are written");
        JsonObject json = new JsonObject();
        json.addProperty("item", idOf(stacks[0].m_41720_()));
        return json;
    }
}
