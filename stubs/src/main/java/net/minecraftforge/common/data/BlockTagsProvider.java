// Stand-in for Forge 47: net.minecraftforge.common.data.BlockTagsProvider.
package net.minecraftforge.common.data;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.IntrinsicHolderTagsProvider;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/** Block tags of one mod, written to data/<ns>/tags/blocks/. */
public abstract class BlockTagsProvider extends IntrinsicHolderTagsProvider<Block> {
    protected final String modId;

    /**
     * The existing-file helper is ignored here, whereas Forge uses it to check that referenced
     * tags exist.
     */
    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId,
                             @Nullable ExistingFileHelper existingFileHelper) {
        super(output, "blocks", lookupProvider, ForgeRegistries.BLOCKS::getKey);
        this.modId = modId;
    }

    @Override
    public String getName() {
        return "Block Tags: " + modId;
    }
}
