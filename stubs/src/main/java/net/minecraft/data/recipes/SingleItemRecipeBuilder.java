// Stand-in for Minecraft 1.20.1: net.minecraft.data.recipes.SingleItemRecipeBuilder.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/** A stonecutter recipe: one ingredient into a count of the result. */
public class SingleItemRecipeBuilder extends RecipeBuilder {
    private final Ingredient ingredient;

    private SingleItemRecipeBuilder(RecipeCategory category, Ingredient ingredient, ItemLike result, int count) {
        super(category, result, count);
        this.ingredient = ingredient;
    }

    public static SingleItemRecipeBuilder m_246944_(Ingredient ingredient, RecipeCategory category, ItemLike result, int count) {
        return new SingleItemRecipeBuilder(category, ingredient, result, count);
    }

    @Override
    public SingleItemRecipeBuilder m_126132_(String name, net.minecraft.advancements.CriterionTriggerInstance trigger) {
        super.m_126132_(name, trigger);
        return this;
    }

    @Override
    protected JsonObject recipeJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:stonecutting");
        json.addProperty("count", count);
        json.add("ingredient", ingredientJson(ingredient));
        json.addProperty("result", idOf(result));
        return json;
    }
}
