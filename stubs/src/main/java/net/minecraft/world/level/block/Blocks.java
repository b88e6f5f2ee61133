// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks the mod names (and the host's ground), registered under minecraft:<name>. */
public class Blocks {
    /**
     * Air here is a plain Block with only its shape emptied, so its render shape stays MODEL,
     * unlike Minecraft's AirBlock, which renders as INVISIBLE.
     */
    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_284310_().noCollission().air()) {
        @Override
        public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return Shapes.m_83040_();
        }
    }, false);
    public static final Block f_50069_ = register("stone",
            new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F).m_60918_(SoundType.STONE).m_60999_()), true);
    public static final Block f_50058_ = register("glass",
            new Block(BlockBehaviour.Properties.m_284310_().m_60913_(0.3F, 0.3F).m_60918_(SoundType.f_56744_).m_60955_()), true);
    public static final Block f_50259_ = register("end_stone",
            new Block(BlockBehaviour.Properties.m_284310_().m_60913_(3.0F, 9.0F).m_60918_(SoundType.STONE).m_60999_()), true);

    /** Registers the block and, for all but air, its block item under the same name. */
    private static Block register(String name, Block block, boolean withItem) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        ForgeRegistries.BLOCKS.register(id, block);
        if (withItem) {
            ForgeRegistries.ITEMS.register(id, new BlockItem(block, new Item.Properties()));
        }
        return block;
    }
}
