/*
 * Builds one creative mode tab and registers it under the name "main" in the "unknown_continent"
 * namespace through a deferred register. Every piece of the builder chain is a supplier or lambda.
 * The blocks and items from ModBlocks and ModItems are therefore fetched only when the tab is
 * built and its contents are asked for, not when this class loads.
 */
package snow.unknown_continent.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    /**
     * Entries are created only after this register is attached to an event bus and fires. Until
     * then MAIN holds no value, and MAIN.get() cannot be used.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "unknown_continent");

    /**
     * Public so other code can use the same string that is passed to Component.m_237115_ below.
     * Changing it here changes both at once.
     */
    public static final String MAIN_TAB_KEY = "itemGroup.unknown_continent.main";

    /**
     * The supplier given to register runs only when the register fires, and m_257652_ ends the
     * chain with the tab itself. The icon supplier and the contents lambda are stored, not run.
     * Their .get() calls therefore need the block and item registers to have fired before they are
     * invoked.
     */
    public static final RegistryObject<CreativeModeTab> MAIN = CREATIVE_MODE_TABS.register("main", () -> CreativeModeTab.builder()
        .m_257941_(Component.m_237115_(MAIN_TAB_KEY))
        .m_257737_(() -> new ItemStack(ModItems.MUSIC_DISC_ECHOING_VOID.get()))
        .m_257501_((parameters, output) -> {
            // Each call hands one entry to output, in source order, so a line's position decides
            // where it falls in what output receives. The 23 block entries come first, before any
            // item.
            output.m_246326_(ModBlocks.VOIDSTONE.get());
            output.m_246326_(ModBlocks.VOIDSTONE_STAIRS.get());
            output.m_246326_(ModBlocks.VOIDSTONE_SLAB.get());
            output.m_246326_(ModBlocks.VOIDSTONE_WALL.get());
            output.m_246326_(ModBlocks.VOIDSTONE_BRICKS.get());
            output.m_246326_(ModBlocks.VOIDSTONE_BRICK_STAIRS.get());
            output.m_246326_(ModBlocks.VOIDSTONE_BRICK_SLAB.get());
            output.m_246326_(ModBlocks.VOIDSTONE_BRICK_WALL.get());
            output.m_246326_(ModBlocks.GLOWING_VOIDSTONE_BRICKS.get());
            output.m_246326_(ModBlocks.GLOWING_VOIDSTONE_BRICK_STAIRS.get());
            output.m_246326_(ModBlocks.GLOWING_VOIDSTONE_BRICK_SLAB.get());
            output.m_246326_(ModBlocks.GLOWING_VOIDSTONE_BRICK_WALL.get());
            output.m_246326_(ModBlocks.BIG_VOIDSTONE_BRICKS.get());
            output.m_246326_(ModBlocks.BIG_VOIDSTONE_BRICK_STAIRS.get());
            output.m_246326_(ModBlocks.BIG_VOIDSTONE_BRICK_SLAB.get());
            output.m_246326_(ModBlocks.BIG_VOIDSTONE_BRICK_WALL.get());
            output.m_246326_(ModBlocks.VOIDSTONE_PILLAR.get());
            output.m_246326_(ModBlocks.CRACKED_VOIDSTONE_BRICKS.get());
            output.m_246326_(ModBlocks.CHISELED_VOIDSTONE_BRICKS.get());
            output.m_246326_(ModBlocks.VOIDSTONE_LANTERN.get());
            output.m_246326_(ModBlocks.VOID_ALTAR.get());
            output.m_246326_(ModBlocks.VOID_STONE_GOLEM_HEAD.get());
            output.m_246326_(ModBlocks.VOID_HIJACKER_TROPHY.get());

            // Items start here. Each RegistryObject.get() throws if its object is not present, so
            // every name used in this lambda must really be registered in ModItems.
            output.m_246326_(ModItems.VOID_SWORD.get());
            output.m_246326_(ModItems.VOID_SPEAR.get());
            output.m_246326_(ModItems.VOID_GREATSWORD.get());
            output.m_246326_(ModItems.VOID_SCYTHE.get());
            output.m_246326_(ModItems.VOID_RITUAL_DAGGER.get());
            output.m_246326_(ModItems.VOID_BLAST_CROSSBOW.get());
            output.m_246326_(ModItems.BLACK_SPOTLIGHT.get());
            output.m_246326_(ModItems.NIHIL_EYE.get());
            output.m_246326_(ModItems.VOID_MANTLE.get());
            output.m_246326_(ModItems.VOID_DAGGER_POUCH.get());

            // Eight more items follow, then the groups of five, two, two, four and nine below.
            // Moving a line between groups only changes its place in the order.
            output.m_246326_(ModItems.FAILED_TAIL.get());
            output.m_246326_(ModItems.HELL_TAIL.get());
            output.m_246326_(ModItems.EMBRYO_CONTAINER.get());
            output.m_246326_(ModItems.FADED_BAIT.get());
            output.m_246326_(ModItems.VOID_SHARD.get());
            output.m_246326_(ModItems.VOID_TEAR.get());
            output.m_246326_(ModItems.VOID_SOUL.get());
            output.m_246326_(ModItems.FADED_ESSENCE.get());

            output.m_246326_(ModItems.INVASION_LOOT_BAG.get());
            output.m_246326_(ModItems.VOID_HIJACKER_LOOT_BAG.get());
            output.m_246326_(ModItems.FADED_VOID_HIJACKER_LOOT_BAG.get());
            output.m_246326_(ModItems.VOID_STONE_GOLEM_LOOT_BAG.get());
            output.m_246326_(ModItems.FAILED_SPAWN_LOOT_BAG.get());

            output.m_246326_(ModItems.VISCID_VOID.get());
            output.m_246326_(ModItems.FADED_BOTTLE.get());

            // MUSIC_DISC_ECHOING_VOID is also the tab icon above, so removing or renaming it means
            // changing both places.
            output.m_246326_(ModItems.MUSIC_DISC_ECHOING_VOID.get());
            output.m_246326_(ModItems.MUSIC_DISC_POWERFUL_BUSTER.get());

            output.m_246326_(ModItems.FAILED_SPAWN_STORY_ITEM.get());
            output.m_246326_(ModItems.VOID_STONE_GOLEM_STORY_ITEM.get());
            output.m_246326_(ModItems.VOID_HIJACKER_STORY_ITEM.get());
            output.m_246326_(ModItems.INVASION_STORY_ITEM.get());

            // The nine spawn eggs close the list, and FRIENDLY_VOID_STONE_GOLEM_SPAWN_EGG is the
            // last entry output receives.
            output.m_246326_(ModItems.VOID_HIJACKER_SPAWN_EGG.get());
            output.m_246326_(ModItems.VOIDFOLK_SPAWN_EGG.get());
            output.m_246326_(ModItems.VOID_BRUTE_SPAWN_EGG.get());
            output.m_246326_(ModItems.VOID_WIZARD_SPAWN_EGG.get());
            output.m_246326_(ModItems.VOID_SPAWN_SPAWN_EGG.get());
            output.m_246326_(ModItems.FAILED_SPAWN_SPAWN_EGG.get());
            output.m_246326_(ModItems.VOID_STONE_GOLEM_SPAWN_EGG.get());
            output.m_246326_(ModItems.INVASION_SPAWN_EGG.get());
            output.m_246326_(ModItems.FRIENDLY_VOID_STONE_GOLEM_SPAWN_EGG.get());
        })
        .m_257652_());

    /**
     * No instance can be made from outside the class. Only its static fields are used.
     */
    private ModCreativeTabs() {
    }
}
