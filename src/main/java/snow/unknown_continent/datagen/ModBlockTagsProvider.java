/*
 * Adds the mod's blocks to vanilla block tags during data generation. One tag receives all
 * twenty-two listed blocks, including the golem head and trophy. Three more tags each receive the
 * four matching wall, stairs or slab blocks. The blocks helper turns registry objects into the
 * Block array the tag builder accepts.
 */
package snow.unknown_continent.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.registries.RegistryObject;

import snow.unknown_continent.registry.ModBlocks;

public class ModBlockTagsProvider extends BlockTagsProvider {

    public ModBlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider, "unknown_continent", null);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        // This list is written out by hand, unlike the loot provider, which walks the whole
        // register, so a new block is not picked up here automatically.
        m_206424_(BlockTags.f_144282_)
            .m_255179_(blocks(
                    ModBlocks.VOIDSTONE, ModBlocks.VOIDSTONE_STAIRS, ModBlocks.VOIDSTONE_SLAB, ModBlocks.VOIDSTONE_WALL,
                    ModBlocks.VOIDSTONE_BRICKS, ModBlocks.VOIDSTONE_BRICK_STAIRS, ModBlocks.VOIDSTONE_BRICK_SLAB,
                    ModBlocks.VOIDSTONE_BRICK_WALL, ModBlocks.GLOWING_VOIDSTONE_BRICKS,
                    ModBlocks.GLOWING_VOIDSTONE_BRICK_STAIRS, ModBlocks.GLOWING_VOIDSTONE_BRICK_SLAB,
                    ModBlocks.GLOWING_VOIDSTONE_BRICK_WALL, ModBlocks.BIG_VOIDSTONE_BRICKS,
                    ModBlocks.BIG_VOIDSTONE_BRICK_STAIRS, ModBlocks.BIG_VOIDSTONE_BRICK_SLAB,
                    ModBlocks.BIG_VOIDSTONE_BRICK_WALL, ModBlocks.VOIDSTONE_PILLAR,
                    ModBlocks.CRACKED_VOIDSTONE_BRICKS, ModBlocks.CHISELED_VOIDSTONE_BRICKS,
                    ModBlocks.VOIDSTONE_LANTERN,
                    ModBlocks.VOID_STONE_GOLEM_HEAD, ModBlocks.VOID_HIJACKER_TROPHY
            ));
        // Only the four *_WALL blocks go here; stairs and slabs follow the same split by shape in
        // the next two tags.
        m_206424_(BlockTags.f_13032_)
                .m_255179_(blocks(
                        ModBlocks.VOIDSTONE_WALL, ModBlocks.VOIDSTONE_BRICK_WALL,
                        ModBlocks.GLOWING_VOIDSTONE_BRICK_WALL, ModBlocks.BIG_VOIDSTONE_BRICK_WALL
                ));
        m_206424_(BlockTags.f_13030_)
                .m_255179_(blocks(
                        ModBlocks.VOIDSTONE_STAIRS, ModBlocks.VOIDSTONE_BRICK_STAIRS,
                        ModBlocks.GLOWING_VOIDSTONE_BRICK_STAIRS, ModBlocks.BIG_VOIDSTONE_BRICK_STAIRS
                ));
        m_206424_(BlockTags.f_13031_)
                .m_255179_(blocks(
                        ModBlocks.VOIDSTONE_SLAB, ModBlocks.VOIDSTONE_BRICK_SLAB,
                        ModBlocks.GLOWING_VOIDSTONE_BRICK_SLAB, ModBlocks.BIG_VOIDSTONE_BRICK_SLAB
                ));
    }

    /**
     * Calls get on each registry object in argument order. SafeVarargs is allowed here because the
     * method is static and only reads the generic varargs array.
     */
    @SafeVarargs
    private static Block[] blocks(RegistryObject<? extends Block>... blocks) {
        Block[] result = new Block[blocks.length];
        for (int i = 0; i < blocks.length; i++) {
            result[i] = blocks[i].get();
        }
        return result;
    }
}
