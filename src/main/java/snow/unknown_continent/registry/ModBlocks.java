/*
 * Declares the mod's blocks on a Forge deferred register for the unknown_continent namespace.
 * Through register(), each block is paired with a same-named BlockItem on ModItems.ITEMS. Most
 * blocks build on the shared properties() chain: the glowing brick family adds a light function
 * returning GLOW_LIGHT, the lantern goes through lanternProperties(), and the altar and trophy
 * spell out their own chains. Every block constructor sits inside a supplier. As a result, nothing
 * is built when the class loads, only when the deferred register invokes those suppliers.
 */
package snow.unknown_continent.registry;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import snow.unknown_continent.common.block.VoidAltarBlock;
import snow.unknown_continent.common.block.VoidHijackerTrophyBlock;
import snow.unknown_continent.common.block.VoidStoneGolemHeadBlock;

public final class ModBlocks {

    /**
     * Each block name below becomes both the block's and its item's registry name under this
     * namespace.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "unknown_continent");

    /**
     * Every non-glowing block in the voidstone, brick, big brick, pillar, cracked and chiseled
     * families uses plain properties().
     */
    public static final RegistryObject<Block> VOIDSTONE = register("voidstone",
            () -> new Block(properties()));
    /** Non-occluding, non-suffocating head block of the Void Stone Golem. */
    public static final RegistryObject<Block> VOID_STONE_GOLEM_HEAD = register("void_stone_golem_head",
            () -> new VoidStoneGolemHeadBlock(properties()
                    .m_60955_()
                    .m_60971_((state, level, pos) -> false)
                    .m_60960_((state, level, pos) -> false)));
    /**
     * Every stair block here, glowing ones included, passes the same vanilla block state,
     * Blocks.f_50069_.m_49966_(), as its first constructor argument rather than its own family's
     * base block.
     */
    public static final RegistryObject<Block> VOIDSTONE_STAIRS = register("voidstone_stairs",
            () -> new StairBlock(Blocks.f_50069_.m_49966_(), properties()));
    public static final RegistryObject<Block> VOIDSTONE_SLAB = register("voidstone_slab",
            () -> new SlabBlock(properties()));
    public static final RegistryObject<Block> VOIDSTONE_WALL = register("voidstone_wall",
            () -> new WallBlock(properties()));
    public static final RegistryObject<Block> VOIDSTONE_BRICKS = register("voidstone_bricks",
            () -> new Block(properties()));
    public static final RegistryObject<Block> VOIDSTONE_BRICK_STAIRS = register("voidstone_brick_stairs",
            () -> new StairBlock(Blocks.f_50069_.m_49966_(), properties()));
    public static final RegistryObject<Block> VOIDSTONE_BRICK_SLAB = register("voidstone_brick_slab",
            () -> new SlabBlock(properties()));
    public static final RegistryObject<Block> VOIDSTONE_BRICK_WALL = register("voidstone_brick_wall",
            () -> new WallBlock(properties()));
    /** Light level of the glowing voidstone brick family. */
    public static final int GLOW_LIGHT = 7;
    /**
     * Each glowing variant chains its own light function onto a separate properties() call, so the
     * non-glowing families keep none.
     */
    public static final RegistryObject<Block> GLOWING_VOIDSTONE_BRICKS = register("glowing_voidstone_bricks",
            () -> new Block(properties().m_60953_(state -> GLOW_LIGHT)));
    public static final RegistryObject<Block> GLOWING_VOIDSTONE_BRICK_STAIRS = register("glowing_voidstone_brick_stairs",
            () -> new StairBlock(Blocks.f_50069_.m_49966_(), properties().m_60953_(state -> GLOW_LIGHT)));
    public static final RegistryObject<Block> GLOWING_VOIDSTONE_BRICK_SLAB = register("glowing_voidstone_brick_slab",
            () -> new SlabBlock(properties().m_60953_(state -> GLOW_LIGHT)));
    public static final RegistryObject<Block> GLOWING_VOIDSTONE_BRICK_WALL = register("glowing_voidstone_brick_wall",
            () -> new WallBlock(properties().m_60953_(state -> GLOW_LIGHT)));
    /**
     * LANTERN_LIGHT is declared below this field, which works because it is a compile-time
     * constant. The lambda reading it also runs only when the supplier is invoked.
     */
    public static final RegistryObject<Block> VOIDSTONE_LANTERN = register("voidstone_lantern",
            () -> new Block(lanternProperties()));
    /** Light level of the voidstone lantern. */
    public static final int LANTERN_LIGHT = 15;
    public static final RegistryObject<Block> BIG_VOIDSTONE_BRICKS = register("big_voidstone_bricks",
            () -> new Block(properties()));
    public static final RegistryObject<Block> BIG_VOIDSTONE_BRICK_STAIRS = register("big_voidstone_brick_stairs",
            () -> new StairBlock(Blocks.f_50069_.m_49966_(), properties()));
    public static final RegistryObject<Block> BIG_VOIDSTONE_BRICK_SLAB = register("big_voidstone_brick_slab",
            () -> new SlabBlock(properties()));
    public static final RegistryObject<Block> BIG_VOIDSTONE_BRICK_WALL = register("big_voidstone_brick_wall",
            () -> new WallBlock(properties()));
    public static final RegistryObject<Block> VOIDSTONE_PILLAR = register("voidstone_pillar",
            () -> new RotatedPillarBlock(properties()));
    public static final RegistryObject<Block> CRACKED_VOIDSTONE_BRICKS = register("cracked_voidstone_bricks",
            () -> new Block(properties()));
    public static final RegistryObject<Block> CHISELED_VOIDSTONE_BRICKS = register("chiseled_voidstone_bricks",
            () -> new Block(properties()));
    /** Unbreakable, light-emitting void altar; non-occluding and non-suffocating. */
    public static final RegistryObject<Block> VOID_ALTAR = register("void_altar",
            () -> new VoidAltarBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283889_).m_60913_(-1.0F, 3_600_000.0F).m_60918_(SoundType.f_154677_)
                    .m_60953_(state -> 15)
                    .m_60955_().m_60971_((s, l, p) -> false).m_60960_((s, l, p) -> false)));
    /** Trophy block of the Void Hijacker; non-occluding and non-suffocating. */
    public static final RegistryObject<Block> VOID_HIJACKER_TROPHY = register("void_hijacker_trophy",
            () -> new VoidHijackerTrophyBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283772_).m_60913_(3.0F, 9.0F)
                    .m_60918_(SoundType.f_56743_).m_60999_()
                    .m_60955_().m_60971_((s, l, p) -> false).m_60960_((s, l, p) -> false)));

    /**
     * Only static fields and helpers live here, so instances are never made.
     */
    private ModBlocks() {
    }

    /**
     * The base chain for the voidstone families. Callers that append more settings, like
     * lanternProperties(), do so on the result of their own call.
     */
    private static BlockBehaviour.Properties properties() {
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283889_)
                .m_60913_(4.5F, 1000.0F)
                .m_60918_(SoundType.f_154677_)
                .m_60999_();
    }

    // The plain voidstone properties with the lantern sound and a constant LANTERN_LIGHT emission.
    private static BlockBehaviour.Properties lanternProperties() {
        // The later m_60918_ call on the chain is meant to override the sound that properties()
        // already set.
        return properties().m_60918_(SoundType.f_56744_).m_60953_(state -> LANTERN_LIGHT);
    }

    /**
     * Every block declared above goes through here, the altar and trophy included, so each one
     * also gets an item.
     */
    private static <T extends Block> RegistryObject<T> register(String name, Supplier<T> supplier) {
        RegistryObject<T> block = BLOCKS.register(name, supplier);
        // The item supplier calls block.get(), so it must run only after the block itself is
        // registered. The lambda defers that lookup. Items get default Item.Properties.
        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
        // Returning the typed RegistryObject lets callers such as ModBlockEntities reach the block
        // later with get().
        return block;
    }
}
