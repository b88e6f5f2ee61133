/*
 * Writes blockstate, block model and item model files for the voidstone building blocks. Each
 * family is a full cube plus stairs, slab and wall that reuse the full block's texture, named by a
 * texture prefix. The helpers cast each registry object to the block class its generator needs, so
 * a block of another class fails generation with a ClassCastException.
 */
package snow.unknown_continent.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

import snow.unknown_continent.registry.ModBlocks;

public class ModBlockStateProvider extends BlockStateProvider {
    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelp) {
        super(output, "unknown_continent", exFileHelp);
    }

    @Override
    protected void registerStatesAndModels() {
        simpleBlockWithItem(ModBlocks.VOIDSTONE);
        stairsBlockWithItem(ModBlocks.VOIDSTONE_STAIRS, "voidstone");
        slabBlockWithItem(ModBlocks.VOIDSTONE_SLAB, "voidstone");
        wallBlockWithItem(ModBlocks.VOIDSTONE_WALL, "voidstone");

        simpleBlockWithItem(ModBlocks.VOIDSTONE_BRICKS);
        stairsBlockWithItem(ModBlocks.VOIDSTONE_BRICK_STAIRS, "voidstone_bricks");
        slabBlockWithItem(ModBlocks.VOIDSTONE_BRICK_SLAB, "voidstone_bricks");
        wallBlockWithItem(ModBlocks.VOIDSTONE_BRICK_WALL, "voidstone_bricks");

        simpleBlockWithItem(ModBlocks.GLOWING_VOIDSTONE_BRICKS);
        stairsBlockWithItem(ModBlocks.GLOWING_VOIDSTONE_BRICK_STAIRS, "glowing_voidstone_bricks");
        slabBlockWithItem(ModBlocks.GLOWING_VOIDSTONE_BRICK_SLAB, "glowing_voidstone_bricks");
        wallBlockWithItem(ModBlocks.GLOWING_VOIDSTONE_BRICK_WALL, "glowing_voidstone_bricks");

        simpleBlockWithItem(ModBlocks.VOIDSTONE_LANTERN);

        simpleBlockWithItem(ModBlocks.BIG_VOIDSTONE_BRICKS);
        stairsBlockWithItem(ModBlocks.BIG_VOIDSTONE_BRICK_STAIRS, "big_voidstone_bricks");
        slabBlockWithItem(ModBlocks.BIG_VOIDSTONE_BRICK_SLAB, "big_voidstone_bricks");
        wallBlockWithItem(ModBlocks.BIG_VOIDSTONE_BRICK_WALL, "big_voidstone_bricks");

        // The pillar is the only block with two textures: block/voidstone_pillar for its sides and
        // block/voidstone_pillar_top for its ends. Its item model is then written by hand.
        axisBlock((RotatedPillarBlock) ModBlocks.VOIDSTONE_PILLAR.get(), this.modLoc("block/voidstone_pillar"),
                this.modLoc("block/voidstone_pillar_top"));
        itemModels().getBuilder("voidstone_pillar")
                .parent(new ModelFile.UncheckedModelFile(modLoc("block/voidstone_pillar")));

        simpleBlockWithItem(ModBlocks.CRACKED_VOIDSTONE_BRICKS);
        simpleBlockWithItem(ModBlocks.CHISELED_VOIDSTONE_BRICKS);
    }

    /**
     * Names both the model and its texture after the registry path, so a block with id voidstone
     * needs a texture at block/voidstone.
     */
    private void simpleBlockWithItem(RegistryObject<Block> block) {
        String name = block.getId().m_135815_();
        ModelFile model = models().cubeAll(name, this.modLoc("block/" + name));
        simpleBlockWithItem(block.get(), model);
    }

    /**
     * texPrefix is the matching full block's texture, not the stairs' own name. The item model
     * parents block/<stairs id>, so it relies on stairsBlock writing its model under that name.
     */
    private void stairsBlockWithItem(RegistryObject<? extends Block> stairs, String texPrefix) {
        ResourceLocation tex = this.modLoc("block/" + texPrefix);
        StairBlock block = (StairBlock) stairs.get();
        stairsBlock(block, tex);
        itemModels().getBuilder(stairs.getId().m_135815_())
                .parent(new ModelFile.UncheckedModelFile(modLoc("block/" + stairs.getId().m_135815_())));
    }

    private void slabBlockWithItem(RegistryObject<? extends Block> slab, String texPrefix) {
        ResourceLocation tex = this.modLoc("block/" + texPrefix);
        // The double slab model is named after texPrefix. When the full block's id equals the
        // prefix, as with voidstone, this call and the full block's cubeAll describe the same
        // model with the same texture.
        ModelFile doubleSlab = models().cubeAll(texPrefix, tex);
        ModelFile bottom = models().slab(slab.getId().m_135815_(), tex, tex, tex);
        // The top half is stored under the slab id plus _top, which leaves block/<slab id> to the
        // bottom half that the item model below parents.
        ModelFile top = models().slabTop(slab.getId().m_135815_() + "_top", tex, tex, tex);
        slabBlock((SlabBlock) slab.get(), bottom, top, doubleSlab);
        itemModels().getBuilder(slab.getId().m_135815_())
                .parent(new ModelFile.UncheckedModelFile(modLoc("block/" + slab.getId().m_135815_())));
    }

    private void wallBlockWithItem(RegistryObject<? extends Block> wall, String texPrefix) {
        ResourceLocation tex = this.modLoc("block/" + texPrefix);
        wallBlock((WallBlock) wall.get(), tex);
        // Walls, unlike the other shapes here, get a dedicated inventory model built from the
        // texture instead of a parent pointing at a block model.
        itemModels().wallInventory(wall.getId().m_135815_(), tex);
    }
}
