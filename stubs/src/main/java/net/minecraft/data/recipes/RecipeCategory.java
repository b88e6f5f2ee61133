// Stand-in for Minecraft 1.20.1: net.minecraft.data.recipes.RecipeCategory.
package net.minecraft.data.recipes;

/** The recipe book tab a recipe shows in; also names the folder of its unlock advancement. */
public enum RecipeCategory {
    BUILDING_BLOCKS("building_blocks", "building"),
    DECORATIONS("decorations", "misc"),
    COMBAT("combat", "equipment"),
    MISC("misc", "misc");

    private final String folder;
    private final String craftingCategory;

    RecipeCategory(String folder, String craftingCategory) {
        this.folder = folder;
        this.craftingCategory = craftingCategory;
    }

    public String getFolderName() {
        return folder;
    }

    /** The crafting book category written into crafting recipes. */
    String craftingCategory() {
        return craftingCategory;
    }
}
