/*
 * Builds a loot table for every block in the mod's block register, with one builder for slabs and
 * another for every other block. getKnownBlocks lists the same register entries, so the blocks
 * given tables and the blocks reported always match.
 */
package snow.unknown_continent.datagen;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraftforge.registries.RegistryObject;

import snow.unknown_continent.registry.ModBlocks;

public class ModBlockLootProvider extends BlockLootSubProvider {

    public ModBlockLootProvider() {
        super(Set.of(), FeatureFlags.f_244280_.m_247355_());
    }

    @Override
    protected void m_245660_() {
        for (var entry : ModBlocks.BLOCKS.getEntries()) {
            Block block = entry.get();
            // The instanceof test picks the slab builder for any SlabBlock, whatever its registry
            // name.
            m_247577_(block, block instanceof SlabBlock ? m_247233_(block) : m_247033_(block));
        }
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        return ModBlocks.BLOCKS.getEntries()
                .stream()
                .map(RegistryObject::get)
                .collect(Collectors.toList());
    }
}
