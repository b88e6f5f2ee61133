// Stand-in for Forge 47: net.minecraftforge.client.model.generators.ItemModelProvider.
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

/** Item models of a mod. */
public class ItemModelProvider extends ModelProvider<ItemModelBuilder> {
    public ItemModelProvider(String modid, ExistingFileHelper existingFileHelper) {
        super(modid, "item", ItemModelBuilder::new, existingFileHelper);
    }

    /** A wall's inventory model: the vanilla wall_inventory template with the wall texture. */
    public ItemModelBuilder wallInventory(String name, ResourceLocation wall) {
        return withExistingParent(name, "minecraft:block/wall_inventory").texture("wall", wall);
    }
}
