/*
 * Generates the recipe data for the voidstone building blocks and the void items, passing each
 * finished recipe to the writer consumer that the provider supplies. One overridden method builds
 * the one-off recipes with builder chains and sends the repeated shapes through private stairs,
 * slab, wall and stonecutting helpers. The helpers take registry objects and build each recipe id
 * from the result's registry id, while the one-off recipes pass an explicit path to id(). Every
 * recipe resolves its registry objects with get(), so generation has to run after the blocks and
 * items are registered.
 */
package snow.unknown_continent.datagen;

import java.util.function.Consumer;

import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.data.recipes.SingleItemRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.registry.ModBlocks;
import snow.unknown_continent.registry.ModItems;

/** Crafting, smelting and stonecutting recipes for voidstone building blocks and void items. */
public class ModRecipeProvider extends RecipeProvider {
    /**
     * The pack output goes straight to the vanilla provider, which decides where the generated
     * files are written.
     */
    public ModRecipeProvider(PackOutput output) { super(output); }

    /**
     * Each recipe is created and written by its own builder chain, so reordering these statements
     * changes nothing except the order in which they reach the writer.
     */
    @Override
    protected void m_245200_(Consumer<FinishedRecipe> writer) {
        // Stairs, slabs, walls
        stairs(writer, ModBlocks.VOIDSTONE_STAIRS, ModBlocks.VOIDSTONE);
        // The slab and wall helpers use the same material as the stairs above, so each base block
        // gets the full stairs, slab and wall set from one source block.
        slab(writer, ModBlocks.VOIDSTONE_SLAB, ModBlocks.VOIDSTONE);
        wall(writer, ModBlocks.VOIDSTONE_WALL, ModBlocks.VOIDSTONE);

        // Four voidstone in a 2x2 square give 4 bricks, so the block count stays one to one; the
        // string passed with the criterion is only its name in the unlock advancement.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.VOIDSTONE_BRICKS.get(), 4)
                .m_126127_('#', ModBlocks.VOIDSTONE.get()).m_126130_("##").m_126130_("##")
                .m_126132_("has_voidstone", m_125977_(ModBlocks.VOIDSTONE.get()))
                .m_126140_(writer, id("voidstone_bricks"));
        // These helpers need VOIDSTONE_BRICKS as their material, which the recipe above makes from
        // plain voidstone.
        stairs(writer, ModBlocks.VOIDSTONE_BRICK_STAIRS, ModBlocks.VOIDSTONE_BRICKS);
        slab(writer, ModBlocks.VOIDSTONE_BRICK_SLAB, ModBlocks.VOIDSTONE_BRICKS);
        wall(writer, ModBlocks.VOIDSTONE_BRICK_WALL, ModBlocks.VOIDSTONE_BRICKS);

        stairs(writer, ModBlocks.GLOWING_VOIDSTONE_BRICK_STAIRS, ModBlocks.GLOWING_VOIDSTONE_BRICKS);
        slab(writer, ModBlocks.GLOWING_VOIDSTONE_BRICK_SLAB, ModBlocks.GLOWING_VOIDSTONE_BRICKS);
        wall(writer, ModBlocks.GLOWING_VOIDSTONE_BRICK_WALL, ModBlocks.GLOWING_VOIDSTONE_BRICKS);

        // Big bricks repeat the 2x2, four-for-four shape one tier up, taking voidstone bricks as
        // input instead of raw voidstone.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.BIG_VOIDSTONE_BRICKS.get(), 4)
                .m_126127_('#', ModBlocks.VOIDSTONE_BRICKS.get()).m_126130_("##").m_126130_("##")
                .m_126132_("has_voidstone_bricks", m_125977_(ModBlocks.VOIDSTONE_BRICKS.get()))
                .m_126140_(writer, id("big_voidstone_bricks"));
        stairs(writer, ModBlocks.BIG_VOIDSTONE_BRICK_STAIRS, ModBlocks.BIG_VOIDSTONE_BRICKS);
        slab(writer, ModBlocks.BIG_VOIDSTONE_BRICK_SLAB, ModBlocks.BIG_VOIDSTONE_BRICKS);
        wall(writer, ModBlocks.BIG_VOIDSTONE_BRICK_WALL, ModBlocks.BIG_VOIDSTONE_BRICKS);

        // Three voidstone in a single column give 3 pillars; a one-character row means the pattern
        // is one slot wide.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.VOIDSTONE_PILLAR.get(), 3)
                .m_126127_('#', ModBlocks.VOIDSTONE.get()).m_126130_("#").m_126130_("#").m_126130_("#")
                .m_126132_("has_voidstone", m_125977_(ModBlocks.VOIDSTONE.get()))
                .m_126140_(writer, id("voidstone_pillar"));

        // Smelting one voidstone brick gives one cracked brick, awarding 0.1 experience after 200
        // ticks, which is 10 seconds at 20 ticks per second.
        SimpleCookingRecipeBuilder.m_246179_(Ingredient.m_43929_(ModBlocks.VOIDSTONE_BRICKS.get()),
                        RecipeCategory.BUILDING_BLOCKS, ModBlocks.CRACKED_VOIDSTONE_BRICKS.get(), 0.1F, 200)
                .m_126132_("has_voidstone_bricks", m_125977_(ModBlocks.VOIDSTONE_BRICKS.get()))
                .m_126140_(writer, id("cracked_voidstone_bricks_smelting"));
        // Two voidstone brick slabs stacked in one column make the chiseled bricks, so each
        // chiseled block uses the same material as one full brick, since a brick crafts into 2
        // slabs (6 from 3).
        ShapedRecipeBuilder.m_245327_(RecipeCategory.BUILDING_BLOCKS, ModBlocks.CHISELED_VOIDSTONE_BRICKS.get())
                .m_126127_('#', ModBlocks.VOIDSTONE_BRICK_SLAB.get()).m_126130_("#").m_126130_("#")
                .m_126132_("has_voidstone_brick_slab", m_125977_(ModBlocks.VOIDSTONE_BRICK_SLAB.get()))
                .m_126140_(writer, id("chiseled_voidstone_bricks"));

        // The T key is the single item in the centre slot of a 3x3 ring of eight voidstone.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.DECORATIONS, ModBlocks.VOIDSTONE_LANTERN.get())
                .m_126127_('#', ModBlocks.VOIDSTONE.get()).m_126127_('T', Items.f_42000_)
                .m_126130_("###").m_126130_("#T#").m_126130_("###")
                .m_126132_("has_voidstone", m_125977_(ModBlocks.VOIDSTONE.get()))
                .m_126140_(writer, id("voidstone_lantern"));

        // Stonecutting trades one input for one output unless a count is given. Stairs come out 1
        // to 1 here, against 4 stairs for 6 blocks at the crafting table.
        stonecutting(writer, ModBlocks.VOIDSTONE_STAIRS, ModBlocks.VOIDSTONE);
        // A count of 2 matches the crafting ratio, where 3 blocks give 6 slabs, so neither station
        // gives more slabs per block.
        stonecutting(writer, ModBlocks.VOIDSTONE_SLAB, ModBlocks.VOIDSTONE, 2);
        stonecutting(writer, ModBlocks.VOIDSTONE_WALL, ModBlocks.VOIDSTONE);
        stonecutting(writer, ModBlocks.VOIDSTONE_BRICKS, ModBlocks.VOIDSTONE);
        stonecutting(writer, ModBlocks.VOIDSTONE_PILLAR, ModBlocks.VOIDSTONE);
        stonecutting(writer, ModBlocks.CHISELED_VOIDSTONE_BRICKS, ModBlocks.VOIDSTONE);
        stonecutting(writer, ModBlocks.VOIDSTONE_BRICK_STAIRS, ModBlocks.VOIDSTONE_BRICKS);
        stonecutting(writer, ModBlocks.VOIDSTONE_BRICK_SLAB, ModBlocks.VOIDSTONE_BRICKS, 2);
        stonecutting(writer, ModBlocks.VOIDSTONE_BRICK_WALL, ModBlocks.VOIDSTONE_BRICKS);
        // Cutting one voidstone brick into one big brick skips the 2x2 crafting step, and the
        // block count is the same either way.
        stonecutting(writer, ModBlocks.BIG_VOIDSTONE_BRICKS, ModBlocks.VOIDSTONE_BRICKS);
        stonecutting(writer, ModBlocks.BIG_VOIDSTONE_BRICK_STAIRS, ModBlocks.BIG_VOIDSTONE_BRICKS);
        stonecutting(writer, ModBlocks.BIG_VOIDSTONE_BRICK_SLAB, ModBlocks.BIG_VOIDSTONE_BRICKS, 2);
        stonecutting(writer, ModBlocks.BIG_VOIDSTONE_BRICK_WALL, ModBlocks.BIG_VOIDSTONE_BRICKS);
        stonecutting(writer, ModBlocks.GLOWING_VOIDSTONE_BRICK_STAIRS, ModBlocks.GLOWING_VOIDSTONE_BRICKS);
        stonecutting(writer, ModBlocks.GLOWING_VOIDSTONE_BRICK_SLAB, ModBlocks.GLOWING_VOIDSTONE_BRICKS, 2);
        stonecutting(writer, ModBlocks.GLOWING_VOIDSTONE_BRICK_WALL, ModBlocks.GLOWING_VOIDSTONE_BRICKS);

        // Pattern keys are only valid inside the builder that defines them; the digits mean the
        // same items across the combat recipes, but the nihil eye recipe reuses '1' for the void
        // tear. Spaces in a row are slots that must stay empty.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.VOID_SCYTHE.get())
                .m_126127_('4', ModItems.VISCID_VOID.get()).m_126127_('3', ModItems.VOID_SOUL.get())
                .m_126127_('1', ModItems.VOID_SHARD.get())
                .m_126130_("443").m_126130_(" 1 ").m_126130_("1  ")
                .m_126132_("has_viscid_void", m_125977_(ModItems.VISCID_VOID.get()))
                .m_126140_(writer, id("void_scythe"));
        // The dagger unlocks on the void soul, while the scythe above unlocks on viscid void,
        // though both recipes use both items.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.VOID_RITUAL_DAGGER.get())
                .m_126127_('4', ModItems.VISCID_VOID.get()).m_126127_('2', ModItems.VOID_TEAR.get())
                .m_126127_('3', ModItems.VOID_SOUL.get()).m_126127_('1', ModItems.VOID_SHARD.get())
                .m_126130_("  4").m_126130_("23 ").m_126130_("12 ")
                .m_126132_("has_void_soul", m_125977_(ModItems.VOID_SOUL.get()))
                .m_126140_(writer, id("void_ritual_dagger"));
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.VOID_MANTLE.get())
                .m_126127_('1', ModItems.VOID_SHARD.get()).m_126127_('3', ModItems.VOID_SOUL.get())
                .m_126127_('2', ModItems.VOID_TEAR.get())
                .m_126130_("131").m_126130_("222").m_126130_("2 2")
                .m_126132_("has_void_tear", m_125977_(ModItems.VOID_TEAR.get()))
                .m_126140_(writer, id("void_mantle"));
        // The existing item under key C sits in the centre slot and also triggers the unlock, so
        // the recipe appears once the player holds that item.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.VOID_BLAST_CROSSBOW.get())
                .m_126127_('3', ModItems.VOID_SOUL.get()).m_126127_('2', ModItems.VOID_TEAR.get())
                .m_126127_('C', Items.f_42717_).m_126127_('1', ModItems.VOID_SHARD.get())
                .m_126130_("32 ").m_126130_("2C ").m_126130_("  1")
                .m_126132_("has_crossbow", m_125977_(Items.f_42717_))
                .m_126140_(writer, id("void_blast_crossbow"));
        // Eight slots are taken by the three keys: voidstone fills the top and bottom rows, the
        // block under key 6 fills both side slots of the middle row, and viscid void sits in the
        // centre.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.EMBRYO_CONTAINER.get())
                .m_126127_('5', ModBlocks.VOIDSTONE.get()).m_126127_('6', Blocks.f_50058_)
                .m_126127_('4', ModItems.VISCID_VOID.get())
                .m_126130_("555").m_126130_("646").m_126130_("555")
                .m_126132_("has_voidstone", m_125977_(ModBlocks.VOIDSTONE.get()))
                .m_126140_(writer, id("embryo_container"));
        // The spear, sword and greatsword share keys 1 and 7 and the same unlock criterion, and
        // differ only in how the shards are placed above the item in key 7.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.VOID_SPEAR.get())
                .m_126127_('1', ModItems.VOID_SHARD.get()).m_126127_('7', Items.f_42398_)
                .m_126130_(" 11").m_126130_(" 1 ").m_126130_("7  ")
                .m_126132_("has_void_shard", m_125977_(ModItems.VOID_SHARD.get()))
                .m_126140_(writer, id("void_spear"));
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.VOID_SWORD.get())
                .m_126127_('1', ModItems.VOID_SHARD.get()).m_126127_('7', Items.f_42398_)
                .m_126130_(" 1 ").m_126130_(" 1 ").m_126130_(" 7 ")
                .m_126132_("has_void_shard", m_125977_(ModItems.VOID_SHARD.get()))
                .m_126140_(writer, id("void_sword"));
        ShapedRecipeBuilder.m_245327_(RecipeCategory.COMBAT, ModItems.VOID_GREATSWORD.get())
                .m_126127_('1', ModItems.VOID_SHARD.get()).m_126127_('7', Items.f_42398_)
                .m_126130_(" 11").m_126130_("11 ").m_126130_("7  ")
                .m_126132_("has_void_shard", m_125977_(ModItems.VOID_SHARD.get()))
                .m_126140_(writer, id("void_greatsword"));
        // Eight faded essence surround the item under key B in the centre slot.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.FADED_BOTTLE.get())
                .m_126127_('E', ModItems.FADED_ESSENCE.get()).m_126127_('B', Items.f_42590_)
                .m_126130_("EEE").m_126130_("EBE").m_126130_("EEE")
                .m_126132_("has_faded_essence", m_125977_(ModItems.FADED_ESSENCE.get()))
                .m_126140_(writer, id("faded_bottle"));
        // Here key 1 means the void tear, not the void shard, and four tears form a plus shape
        // around the centre item.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItems.NIHIL_EYE.get())
                .m_126127_('1', ModItems.VOID_TEAR.get()).m_126127_('7', Items.f_42545_)
                .m_126130_(" 1 ").m_126130_("171").m_126130_(" 1 ")
                .m_126132_("has_void_tear", m_125977_(ModItems.VOID_TEAR.get()))
                .m_126140_(writer, id("nihil_eye"));
    }

    /**
     * Six material in a staircase shape, with the top-left slot alone and the bottom row full,
     * give 4 stairs. The recipe id is the stairs' own registry path, so a second call for the same
     * stairs would make a duplicate id.
     */
    private void stairs(Consumer<FinishedRecipe> writer, RegistryObject<? extends ItemLike> stairs, RegistryObject<? extends ItemLike> material) {
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, stairs.get(), 4)
                .m_126127_('#', material.get()).m_126130_("#  ").m_126130_("## ").m_126130_("###")
                .m_126132_("has_material", m_125977_(material.get())).m_126140_(writer, id(stairs.getId().m_135815_()));
    }

    /**
     * One full row of three material gives 6 slabs, which is 2 slabs per block.
     */
    private void slab(Consumer<FinishedRecipe> writer, RegistryObject<? extends ItemLike> slab, RegistryObject<? extends ItemLike> material) {
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, slab.get(), 6)
                .m_126127_('#', material.get()).m_126130_("###")
                .m_126132_("has_material", m_125977_(material.get())).m_126140_(writer, id(slab.getId().m_135815_()));
    }

    /**
     * Two full rows of material give 6 walls, one for each block used.
     */
    private void wall(Consumer<FinishedRecipe> writer, RegistryObject<? extends ItemLike> wall, RegistryObject<? extends ItemLike> material) {
        ShapedRecipeBuilder.m_246608_(RecipeCategory.BUILDING_BLOCKS, wall.get(), 6)
                .m_126127_('#', material.get()).m_126130_("###").m_126130_("###")
                .m_126132_("has_material", m_125977_(material.get())).m_126140_(writer, id(wall.getId().m_135815_()));
    }

    /**
     * With the count fixed at 1, every one-output cut goes through the four-argument overload
     * below.
     */
    private void stonecutting(Consumer<FinishedRecipe> writer, RegistryObject<? extends ItemLike> result, RegistryObject<? extends ItemLike> material) {
        stonecutting(writer, result, material, 1);
    }

    /**
     * The "_from_stonecutting" suffix keeps these ids apart from the crafting ids that the stairs,
     * slab and wall helpers and the bricks recipe register under the bare registry path. Without
     * it, "voidstone_stairs" would be written twice.
     */
    private void stonecutting(Consumer<FinishedRecipe> writer, RegistryObject<? extends ItemLike> result, RegistryObject<? extends ItemLike> material, int count) {
        SingleItemRecipeBuilder.m_246944_(Ingredient.m_43929_(material.get()), RecipeCategory.BUILDING_BLOCKS, result.get(), count)
                .m_126132_("has_material", m_125977_(material.get()))
                .m_126140_(writer, id(result.getId().m_135815_() + "_from_stonecutting"));
    }

    /**
     * Every recipe id in this provider goes through this single call, so all of them share
     * whatever namespace UnknownContinent.id applies.
     */
    private ResourceLocation id(String path) {
        return UnknownContinent.id(path);
    }
}
