// Stand-in for Forge 47: net.minecraftforge.client.model.generators.BlockModelProvider.
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

/** Block models of a mod, each a vanilla template parent with its textures. */
public class BlockModelProvider extends ModelProvider<BlockModelBuilder> {
    /**
     * Forge's constructor also takes a PackOutput; this one has none and writes nothing itself, as
     * BlockStateProvider.run saves its models.
     */
    public BlockModelProvider(String modid, ExistingFileHelper existingFileHelper) {
        super(modid, "block", BlockModelBuilder::new, existingFileHelper);
    }

    public BlockModelBuilder cubeAll(String name, ResourceLocation texture) {
        return withExistingParent(name, "minecraft:block/cube_all").texture("all", texture);
    }

    public BlockModelBuilder slab(String name, ResourceLocation side, ResourceLocation bottom, ResourceLocation top) {
        return sideBottomTop(name, "minecraft:block/slab", side, bottom, top);
    }

    public BlockModelBuilder slabTop(String name, ResourceLocation side, ResourceLocation bottom, ResourceLocation top) {
        return sideBottomTop(name, "minecraft:block/slab_top", side, bottom, top);
    }

    BlockModelBuilder sideBottomTop(String name, String parent, ResourceLocation side, ResourceLocation bottom, ResourceLocation top) {
        return withExistingParent(name, parent).texture("side", side).texture("bottom", bottom).texture("top", top);
    }

    BlockModelBuilder wallPart(String name, String parent, ResourceLocation wall) {
        return withExistingParent(name, parent).texture("wall", wall);
    }

    BlockModelBuilder column(String name, String parent, ResourceLocation side, ResourceLocation end) {
        return withExistingParent(name, parent).texture("side", side).texture("end", end);
    }
}
