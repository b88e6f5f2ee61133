/*
 * Exercises the mod's remaining items through Host as a player would: use, hold and release, use
 * on a block, and tooltips. One ItemRig player with 1000 health serves the whole class; after each
 * test ItemRig.clear removes other entities, empties the hands, chest and curio slots, lifts mod
 * item cooldowns, heals, returns the player to the origin facing +x and ticks 30 times.
 * ItemRig.stop puts health back to 20 for other classes. Sounds and advancements are checked by
 * counting log lines that contain a given string after a mark, the log size taken before the
 * action.
 */
package snow.unknown_continent.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import snow.unknown_continent.common.entity.NihilEyeEntity;
import snow.unknown_continent.common.item.FadedBottleItem;
import snow.unknown_continent.common.item.NihilEyeItem;
import snow.unknown_continent.common.tooltip.BreathingTooltip;
import snow.unknown_continent.registry.ModEffects;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModItems;
import snow.unknown_continent.registry.ModSounds;
import standin.Host;

/** The mod's other items as the player uses them. */
class ItemJobsTest {
    static ServerPlayer player;

    @BeforeAll
    static void start() {
        player = ItemRig.start();
    }

    @AfterEach
    void clear() {
        ItemRig.clear();
    }

    @AfterAll
    static void stop() {
        ItemRig.stop();
    }

    @Test
    void nihilEyeFliesTowardThePlacedStructure() {
        // Far out at x -20000.5, where, per the first check, no fleeting structure lies within 100
        // chunks; the failed use must still start the cooldown, and ticking COOLDOWN_TICKS clears
        // it before the second use.
        Host.moveTo(-20000.5, 0.0, 0.5);
        Host.give(new ItemStack(ModItems.NIHIL_EYE.get()));
        Host.use();
        assertTrue(ItemRig.all(NihilEyeEntity.class).isEmpty(), "no structure within 100 chunks: no eye");
        assertTrue(player.m_36335_().isOnCooldown(ModItems.NIHIL_EYE.get()), "but the cooldown holds");
        Host.tick(NihilEyeItem.COOLDOWN_TICKS);

        // The structure sits 300.5 blocks along x and 59.5 along z from the player, about 306.3
        // blocks away, so after 40 ticks the eye must be more than 8 blocks closer than the player
        // in the horizontal plane and above the player; the stack must stay in hand, and the eye
        // must be removed after MAX_LIFETIME.
        BlockPos structure = new BlockPos(-19700, 0, 60);
        Host.level().placeStructure(new ResourceLocation("unknown_continent", "fleeting_structure"), structure);
        Host.use();
        NihilEyeEntity eye = ItemRig.all(NihilEyeEntity.class).get(0);
        Host.tick(40);
        double before = Math.hypot(structure.m_123341_() - player.m_20185_(), structure.m_123343_() - player.m_20189_());
        double now = Math.hypot(structure.m_123341_() - eye.m_20185_(), structure.m_123343_() - eye.m_20189_());
        assertTrue(now < before - 8.0, "it flew toward the structure: " + before + " -> " + now);
        assertTrue(eye.m_20186_() > player.m_20188_(), "rising");
        assertTrue(player.m_21205_().m_150930_(ModItems.NIHIL_EYE.get()), "the eye is not used up");
        Host.tick(NihilEyeEntity.MAX_LIFETIME);
        assertTrue(eye.m_213877_(), "gone after its lifetime");
    }

    @Test
    void fadedBottleDrunkGivesFadedOmenForTenMinutes() {
        // Two bottles make one drink visible: releasing after 10 ticks must leave both, while
        // holding DRINK_DURATION_TICKS + 1 must use one, log the drink sound and the
        // faded_revelation advancement once each, and apply Faded Omen, which is gone after
        // EFFECT_DURATION_TICKS.
        Host.give(new ItemStack(ModItems.FADED_BOTTLE.get(), 2));
        int mark = ItemRig.mark();
        Host.use();
        Host.hold(10);
        Host.release();
        assertEquals(2, player.m_21205_().getCount(), "stopped drinking too early: nothing drunk");

        Host.use();
        Host.hold(FadedBottleItem.DRINK_DURATION_TICKS + 1);
        assertTrue(player.m_21023_(ModEffects.FADED_OMEN.get()));
        assertEquals(1, player.m_21205_().getCount(), "one bottle drunk");
        assertEquals(1, ItemRig.count(mark, "sound unknown_continent:faded_bottle_use"));
        assertEquals(1, ItemRig.count(mark, "advancement granted unknown_continent:faded_revelation"));
        Host.tick(FadedBottleItem.EFFECT_DURATION_TICKS);
        assertFalse(player.m_21023_(ModEffects.FADED_OMEN.get()), "worn off");
    }

    @Test
    void eachLootBagDropsItsRolledLootAndIsUsedUp() {
        // Each bag maps to items that must appear among the drops of a single opening; other drops
        // may come too. ImmutableMap keeps insertion order, so the bags are tried in a fixed
        // sequence.
        Map<RegistryObject<Item>, List<RegistryObject<Item>>> sure = ImmutableMap.of(
                ModItems.FAILED_SPAWN_LOOT_BAG, List.of(ModItems.FAILED_SPAWN_STORY_ITEM, ModItems.VISCID_VOID),
                ModItems.VOID_STONE_GOLEM_LOOT_BAG, List.of(ModItems.VOID_STONE_GOLEM_STORY_ITEM, ModItems.VOID_SOUL),
                ModItems.INVASION_LOOT_BAG, List.of(ModItems.INVASION_STORY_ITEM, ModItems.FADED_ESSENCE, ModItems.FADED_BAIT),
                ModItems.VOID_HIJACKER_LOOT_BAG, List.of(ModItems.VOID_HIJACKER_STORY_ITEM, ModItems.FADED_BAIT),
                ModItems.FADED_VOID_HIJACKER_LOOT_BAG, List.of(ModItems.VOID_HIJACKER_STORY_ITEM, ModItems.HELL_TAIL));
        sure.forEach((bag, items) -> {
            // Two bags per stack so one use can be seen: the held count must fall to 1 and
            // loot_bag_open must be logged once. ItemRig.clear at the end removes the dropped
            // items before the next bag.
            Host.give(new ItemStack(bag.get(), 2));
            int mark = ItemRig.mark();
            Host.use();
            List<ItemEntity> drops = ItemRig.all(ItemEntity.class);
            for (RegistryObject<Item> item : items) {
                assertTrue(drops.stream().anyMatch(d -> d.getItem().m_150930_(item.get())), bag.getId() + " holds " + item.getId());
            }
            assertEquals(1, player.m_21205_().getCount(), bag.getId() + " one bag used");
            assertEquals(1, ItemRig.count(mark, "sound unknown_continent:loot_bag_open"));
            ItemRig.clear();
        });
    }

    @Test
    void storyItemsAndBagsShowTheirTextInBreathingColours() {
        for (RegistryObject<Item> item : List.of(ModItems.FAILED_SPAWN_STORY_ITEM, ModItems.VOID_STONE_GOLEM_STORY_ITEM,
                ModItems.VOID_HIJACKER_STORY_ITEM, ModItems.INVASION_STORY_ITEM, ModItems.FAILED_SPAWN_LOOT_BAG,
                ModItems.VOID_STONE_GOLEM_LOOT_BAG, ModItems.INVASION_LOOT_BAG, ModItems.VOID_HIJACKER_LOOT_BAG,
                ModItems.FADED_VOID_HIJACKER_LOOT_BAG)) {
            // The first tooltip line is the item name and is skipped; each later line must parse
            // as a BreathingTooltip, be non-blank and not consist only of lowercase letters,
            // underscores and dots, the form of an untranslated key.
            List<Component> lines = new ItemStack(item.get()).getTooltipLines(player, TooltipFlag.NORMAL);
            assertTrue(lines.size() >= 2, item.getId() + " has a description");
            for (Component line : lines.subList(1, lines.size())) {
                BreathingTooltip breathing = BreathingTooltip.parse(line);
                assertNotNull(breathing, item.getId() + " line breathes: " + line.getString());
                assertFalse(line.getString().isBlank() || line.getString().matches("[a-z_.]+"), item.getId() + " shows text, not a key: " + line.getString());
                // Only the Invasion story item and loot bag may use the grey pair 0xAAAAAA and
                // 0x5A5A5A; every other item must use some other pair.
                boolean grey = item == ModItems.INVASION_STORY_ITEM || item == ModItems.INVASION_LOOT_BAG;
                assertEquals(grey, breathing.colorA() == 0xAAAAAA && breathing.colorB() == 0x5A5A5A, item.getId() + " colours");
            }
        }
    }

    @Test
    void musicDiscsAreSingleRecordsOfTheirDiscSoundWithItsLength() {
        // Lengths are written in seconds and checked against getLengthInTicks at 20 ticks each, so
        // 140 becomes 2800 ticks and 88 becomes 1760.
        Map<RegistryObject<Item>, RegistryObject<SoundEvent>> discs = Map.of(
                ModItems.MUSIC_DISC_ECHOING_VOID, ModSounds.ECHOING_VOID_DISC,
                ModItems.MUSIC_DISC_POWERFUL_BUSTER, ModSounds.POWERFUL_BUSTER_DISC);
        Map<RegistryObject<Item>, Integer> seconds = Map.of(ModItems.MUSIC_DISC_ECHOING_VOID, 140, ModItems.MUSIC_DISC_POWERFUL_BUSTER, 88);
        discs.forEach((disc, sound) -> {
            RecordItem record = (RecordItem) disc.get();
            assertEquals(sound.get(), record.getSound());
            assertEquals(1, new ItemStack(record).getMaxStackSize());
            assertEquals(seconds.get(disc) * 20, record.getLengthInTicks());
        });
    }

    @Test
    void spawnEggsSpawnTheMobTheirIdNamesOnTheClickedBlock() {
        // The mob is found by dropping _spawn_egg from the egg's registry path and matching a mod
        // entity type with that path; an egg with no match throws at orElseThrow.
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (!(item instanceof ForgeSpawnEggItem egg)) continue;
            String mob = ForgeRegistries.ITEMS.getKey(egg).m_135815_().replace("_spawn_egg", "");
            EntityType<?> named = ModEntities.ENTITY_TYPES.getEntries().stream()
                    .filter(type -> type.getId().m_135815_().equals(mob)).findFirst().orElseThrow().get();
            Host.give(new ItemStack(egg));
            Host.use();
            // Used in the air, only the player may remain in the level; used on the top face of
            // (3, -1, 0), exactly one mob must appear in the block above it, (3, 0, 0), and the
            // egg must be used up.
            assertTrue(ItemRig.all(Entity.class).size() == 1, "used in the air: nothing spawns");
            Host.useOn(new BlockPos(3, -1, 0), Direction.UP);
            List<Entity> spawned = ItemRig.all(Entity.class).stream().filter(e -> e != player).toList();
            assertEquals(1, spawned.size());
            assertEquals(named, spawned.get(0).m_6095_(), mob + " egg");
            assertEquals(new BlockPos(3, 0, 0), spawned.get(0).m_20183_());
            assertTrue(player.m_21205_().m_41619_(), "the egg is used up");
            ItemRig.clear();
        }
    }
}
