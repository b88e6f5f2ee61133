/*
 * Declares the mod's items on one Forge DeferredRegister, each held behind a RegistryObject whose
 * supplier builds the item only when the item registry fires. The spawn eggs take entity
 * RegistryObjects from ModEntities. The music discs read sound events from ModSounds, and the
 * mantle takes its armor material from ModArmorMaterials. The mantle, pouch and tails are built
 * through CurioCompat. The constants at the top feed only the weapon suppliers, and static fields
 * initialize in textual order, so ITEMS has to stay above the first register call.
 */
package snow.unknown_continent.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import snow.unknown_continent.common.curios.CurioCompat;
import snow.unknown_continent.common.item.BlackSpotlightItem;
import snow.unknown_continent.common.item.EmbryoContainerItem;
import snow.unknown_continent.common.item.FadedBaitItem;
import snow.unknown_continent.common.item.FadedBottleItem;
import snow.unknown_continent.common.item.FadedEssenceItem;
import snow.unknown_continent.common.item.FadedVoidHijackerLootBagItem;
import snow.unknown_continent.common.item.FailedSpawnLootBagItem;
import snow.unknown_continent.common.item.FailedSpawnStoryItem;
import snow.unknown_continent.common.item.InvasionLootBagItem;
import snow.unknown_continent.common.item.InvasionStoryItem;
import snow.unknown_continent.common.item.NihilEyeItem;
import snow.unknown_continent.common.item.VoidBlastCrossbowItem;
import snow.unknown_continent.common.item.VoidGreatswordItem;
import snow.unknown_continent.common.item.VoidHijackerLootBagItem;
import snow.unknown_continent.common.item.VoidHijackerStoryItem;
import snow.unknown_continent.common.item.VoidMantleItem;
import snow.unknown_continent.common.item.VoidRitualDaggerItem;
import snow.unknown_continent.common.item.VoidScytheItem;
import snow.unknown_continent.common.item.VoidSoulItem;
import snow.unknown_continent.common.item.VoidSpearItem;
import snow.unknown_continent.common.item.VoidStoneGolemLootBagItem;
import snow.unknown_continent.common.item.VoidStoneGolemStoryItem;

public final class ModItems {
    public static final int VOID_SWORD_DAMAGE_MODIFIER = 3;
    public static final float VOID_SWORD_SPEED_MODIFIER = -2.3F;
    /**
     * Durability values for the weapons below, each used once inside its weapon's supplier. The
     * scythe and the spotlight share the highest value, 2400, and the plain sword has the lowest,
     * 1200.
     */
    public static final int VOID_SWORD_DURABILITY = 1200;
    public static final int VOID_SPEAR_DURABILITY = 1600;
    public static final int VOID_GREATSWORD_DURABILITY = 1600;
    public static final int VOID_SCYTHE_DURABILITY = 2400;
    public static final int VOID_RITUAL_DAGGER_DURABILITY = 2200;
    public static final int VOID_BLAST_CROSSBOW_DURABILITY = 2200;
    public static final int BLACK_SPOTLIGHT_DURABILITY = 2400;

    /**
     * None of the suppliers below run until this register is attached to the mod event bus and the
     * item registry event fires. Calling get() on any of these RegistryObjects before then throws.
     * The mod id given here becomes the namespace of every item id, so "void_sword" is registered
     * as unknown_continent:void_sword.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "unknown_continent");

    /**
     * ForgeSpawnEggItem takes the entity RegistryObject itself as a supplier and resolves it
     * later, so the egg can be built without calling get() on the entity type here. The two hex
     * ints are the egg's background and highlight colours.
     */
    public static final RegistryObject<Item> VOID_HIJACKER_SPAWN_EGG =
            ITEMS.register("void_hijacker_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.VOID_HIJACKER, 0x1B0B24, 0xEB83FF, new Item.Properties()));
    public static final RegistryObject<Item> VOIDFOLK_SPAWN_EGG =
            ITEMS.register("voidfolk_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.VOIDFOLK, 0x1B0B24, 0xEB83FF, new Item.Properties()));
    public static final RegistryObject<Item> VOID_BRUTE_SPAWN_EGG =
            ITEMS.register("void_brute_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.VOID_BRUTE, 0x1B0B24, 0xFFACFD, new Item.Properties()));
    public static final RegistryObject<Item> VOID_WIZARD_SPAWN_EGG =
            ITEMS.register("void_wizard_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.VOID_WIZARD, 0x1B0B24, 0xC77BFF, new Item.Properties()));
    public static final RegistryObject<Item> VOID_SPAWN_SPAWN_EGG =
            ITEMS.register("void_spawn_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.VOID_SPAWN, 0x1B0B24, 0xC77BFF, new Item.Properties()));
    public static final RegistryObject<Item> FAILED_SPAWN_SPAWN_EGG =
            ITEMS.register("failed_spawn_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.FAILED_SPAWN, 0x140718, 0xFFACFD, new Item.Properties()));
    public static final RegistryObject<Item> VOID_STONE_GOLEM_SPAWN_EGG =
            ITEMS.register("void_stone_golem_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.VOID_STONE_GOLEM, 0x140718, 0xFFACFD, new Item.Properties()));
    public static final RegistryObject<Item> INVASION_SPAWN_EGG =
            ITEMS.register("invasion_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.INVASION, 0x140718, 0xFFACFD, new Item.Properties()));

    /**
     * SwordItem adds the damage modifier to the diamond tier's bonus of 3 and the player's base of
     * 1, giving 1 + 3 + 3 = 7 attack damage. It adds the speed modifier to the base attack speed
     * of 4, giving 4 - 2.3 = 1.7 attacks per second.
     */
    public static final RegistryObject<Item> VOID_SWORD =
            ITEMS.register("void_sword",
                    () -> new SwordItem(Tiers.DIAMOND, VOID_SWORD_DAMAGE_MODIFIER, VOID_SWORD_SPEED_MODIFIER,
                            new Item.Properties().m_41503_(VOID_SWORD_DURABILITY)));

    /**
     * These weapon constructors receive only the properties, so neither the damage nor the speed
     * constants above reach them. Only each weapon's durability constant does.
     */
    public static final RegistryObject<Item> VOID_SPEAR =
            ITEMS.register("void_spear",
                    () -> new VoidSpearItem(new Item.Properties().m_41487_(1).m_41503_(VOID_SPEAR_DURABILITY)));

    public static final RegistryObject<Item> VOID_GREATSWORD =
            ITEMS.register("void_greatsword",
                    () -> new VoidGreatswordItem(new Item.Properties().m_41487_(1).m_41503_(VOID_GREATSWORD_DURABILITY)));

    public static final RegistryObject<Item> VOID_SCYTHE =
            ITEMS.register("void_scythe",
                    () -> new VoidScytheItem(new Item.Properties().m_41487_(1).m_41503_(VOID_SCYTHE_DURABILITY)));

    public static final RegistryObject<Item> VOID_RITUAL_DAGGER =
            ITEMS.register("void_ritual_dagger",
                    () -> new VoidRitualDaggerItem(new Item.Properties().m_41487_(1).m_41503_(VOID_RITUAL_DAGGER_DURABILITY)));

    public static final RegistryObject<Item> VOID_BLAST_CROSSBOW =
            ITEMS.register("void_blast_crossbow",
                    () -> new VoidBlastCrossbowItem(new Item.Properties().m_41487_(1).m_41503_(VOID_BLAST_CROSSBOW_DURABILITY)));

    public static final RegistryObject<Item> BLACK_SPOTLIGHT =
            ITEMS.register("black_spotlight",
                    () -> new BlackSpotlightItem(new Item.Properties().m_41487_(1).m_41503_(BLACK_SPOTLIGHT_DURABILITY)));

    /**
     * The eye and the story items are given a rarity instead of a durability. Among the story
     * items, only the hijacker one is marked EPIC; the other three are UNCOMMON.
     */
    public static final RegistryObject<Item> NIHIL_EYE =
            ITEMS.register("nihil_eye",
                    () -> new NihilEyeItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> FAILED_SPAWN_STORY_ITEM =
            ITEMS.register("failed_spawn_story_item",
                    () -> new FailedSpawnStoryItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> VOID_STONE_GOLEM_STORY_ITEM =
            ITEMS.register("void_stone_golem_story_item",
                    () -> new VoidStoneGolemStoryItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> VOID_HIJACKER_STORY_ITEM =
            ITEMS.register("void_hijacker_story_item",
                    () -> new VoidHijackerStoryItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> INVASION_STORY_ITEM =
            ITEMS.register("invasion_story_item",
                    () -> new InvasionStoryItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));

    /**
     * RecordItem takes the comparator signal first (15 here, 14 for the other disc) and the track
     * length in ticks last, so 140 * 20 = 2800 ticks is 140 seconds at 20 ticks per second. The
     * sound is fetched with get() inside the supplier, so ECHOING_VOID_DISC must already be
     * registered when items are built, or get() throws.
     */
    public static final RegistryObject<Item> MUSIC_DISC_ECHOING_VOID =
            ITEMS.register("music_disc_echoing_void",
                    () -> new RecordItem(15, ModSounds.ECHOING_VOID_DISC.get(),
                            new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 140 * 20));

    /**
     * 88 * 20 = 1760 ticks, an 88-second track. Its comparator value of 14 sets it apart from the
     * other disc's 15.
     */
    public static final RegistryObject<Item> MUSIC_DISC_POWERFUL_BUSTER =
            ITEMS.register("music_disc_powerful_buster",
                    () -> new RecordItem(14, ModSounds.POWERFUL_BUSTER_DISC.get(),
                            new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 88 * 20));

    public static final RegistryObject<Item> EMBRYO_CONTAINER =
            ITEMS.register("embryo_container",
                    () -> new EmbryoContainerItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON)));

    public static final RegistryObject<Item> FADED_BOTTLE =
            ITEMS.register("faded_bottle",
                    () -> new FadedBottleItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> FADED_BAIT =
            ITEMS.register("faded_bait",
                    () -> new FadedBaitItem(new Item.Properties().m_41487_(16)));

    /**
     * This is a plain Item with no class of its own, as are the tear, the viscid void and the
     * dagger. These four differ only in their registry names and in the properties they are given.
     */
    public static final RegistryObject<Item> VOID_SHARD =
            ITEMS.register("void_shard",
                    () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> VOID_TEAR =
            ITEMS.register("void_tear",
                    () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> VOID_SOUL =
            ITEMS.register("void_soul",
                    () -> new VoidSoulItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> FADED_ESSENCE =
            ITEMS.register("faded_essence",
                    () -> new FadedEssenceItem(new Item.Properties().m_41497_(Rarity.COMMON)));

    /**
     * Each loot bag has its own class. The two hijacker bags are EPIC, and the invasion, golem and
     * failed-spawn bags are RARE.
     */
    public static final RegistryObject<Item> INVASION_LOOT_BAG =
            ITEMS.register("invasion_loot_bag",
                    () -> new InvasionLootBagItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.RARE)));

    /**
     * This egg follows the same pattern but is bound to FRIENDLY_VOID_STONE_GOLEM, so the friendly
     * golem has its own egg separate from the VOID_STONE_GOLEM one.
     */
    public static final RegistryObject<Item> FRIENDLY_VOID_STONE_GOLEM_SPAWN_EGG =
            ITEMS.register("friendly_void_stone_golem_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.FRIENDLY_VOID_STONE_GOLEM, 0x1B0B24, 0xEB83FF, new Item.Properties()));

    public static final RegistryObject<Item> VISCID_VOID =
            ITEMS.register("viscid_void",
                    () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> VOID_HIJACKER_LOOT_BAG =
            ITEMS.register("void_hijacker_loot_bag",
                    () -> new VoidHijackerLootBagItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> FADED_VOID_HIJACKER_LOOT_BAG =
            ITEMS.register("faded_void_hijacker_loot_bag",
                    () -> new FadedVoidHijackerLootBagItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> VOID_STONE_GOLEM_LOOT_BAG =
            ITEMS.register("void_stone_golem_loot_bag",
                    () -> new VoidStoneGolemLootBagItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> FAILED_SPAWN_LOOT_BAG =
            ITEMS.register("failed_spawn_loot_bag",
                    () -> new FailedSpawnLootBagItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.RARE)));

    /**
     * The branch runs when the supplier is invoked at registration. Whether CurioCompat.isLoaded()
     * is true at that moment decides which class of object VOID_MANTLE holds. Both branches
     * receive the same material, chestplate type and properties.
     */
    public static final RegistryObject<Item> VOID_MANTLE =
            ITEMS.register("void_mantle",
                    () -> {
                        var type = ArmorItem.Type.CHESTPLATE;
                        var props = new Item.Properties().m_41497_(Rarity.COMMON);
                        if (CurioCompat.isLoaded())
                            return CurioCompat.createVoidMantle(ModArmorMaterials.VOID_MANTLE, type, props);
                        else
                            return new VoidMantleItem(ModArmorMaterials.VOID_MANTLE, type, props);
                    });

    /**
     * The pouch and both tails have no isLoaded() branch here. CurioCompat builds each of them
     * from the properties it is given.
     */
    public static final RegistryObject<Item> VOID_DAGGER_POUCH =
            ITEMS.register("void_dagger_pouch",
                    () -> CurioCompat.createVoidDaggerPouch(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON)));

    /**
     * Unlike the ritual dagger above, this is a plain Item with no behaviour class.
     */
    public static final RegistryObject<Item> VOID_DAGGER =
            ITEMS.register("void_dagger",
                    () -> new Item(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> FAILED_TAIL =
            ITEMS.register("failed_tail",
                    () -> CurioCompat.createFailedTail(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON)));

    public static final RegistryObject<Item> HELL_TAIL =
            ITEMS.register("hell_tail",
                    () -> CurioCompat.createHellTail(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON)));

    /**
     * The private constructor keeps this class from being instantiated, since it only holds static
     * registrations.
     */
    private ModItems() {}
}
