// Stand-in for Minecraft 1.20.1: net.minecraft.data.recipes.RecipeProvider.
package net.minecraft.data.recipes;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

/** Writes each recipe buildRecipes gives, and its unlock advancement, under data/<ns>/. */
public abstract class RecipeProvider implements DataProvider {
    private final PackOutput.PathProvider recipePathProvider;
    private final PackOutput.PathProvider advancementPathProvider;

    public RecipeProvider(PackOutput output) {
        this.recipePathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipes");
        this.advancementPathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "advancements");
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        Set<ResourceLocation> seen = new HashSet<>();
        m_245200_(recipe -> {
            if (!seen.add(recipe.getId())) throw new IllegalStateException("Duplicate recipe " + recipe.getId());
            DataProvider.saveStable(output, recipe.serializeRecipe(), recipePathProvider.json(recipe.getId()));
            // This stub writes the advancement with no null check, whereas Minecraft's provider
            // skips the advancement file of a recipe whose advancement JSON is null.
            DataProvider.saveStable(output, recipe.serializeAdvancement(), advancementPathProvider.json(recipe.getAdvancementId()));
        });
        return CompletableFuture.completedFuture(null);
    }

    protected abstract void m_245200_(Consumer<FinishedRecipe> writer);

    /** Unlock criterion: the player has the item in their inventory. */
    protected static InventoryChangeTrigger.TriggerInstance m_125977_(ItemLike item) {
        return InventoryChangeTrigger.TriggerInstance.m_43199_(item);
    }

    @Override
    public String getName() {
        return "Recipes";
    }
}
