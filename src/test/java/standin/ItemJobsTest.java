package standin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.client.Minecraft;
import net.minecraftforge.common.ForgeMod;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import snow.unknown_continent.common.block.VoidAltarBlock;
import snow.unknown_continent.common.block.entity.AbstractTrophyBlockEntity;
import snow.unknown_continent.common.entity.FriendlyVoidStoneGolemEntity;
import snow.unknown_continent.registry.ModBlocks;
import snow.unknown_continent.registry.ModEffects;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModItems;
import snow.unknown_continent.registry.ModSounds;

/** J15 to J33: weapons, items and blocks as the player uses them, through the launcher's input calls. */
class ItemJobsTest {
    static ServerLevel level;
    static ServerPlayer player;

    @BeforeAll
    static void start() {
        Host.start(LauncherTest.CONFIG);
        level = Host.level();
        player = Host.player();
    }

    /** Each test starts with no other entity around, the player idle at the origin, no cooldowns. */
    @BeforeEach
    void reset() {
        for (Entity entity : level.m_8583_()) {
            if (!(entity instanceof Player)) entity.m_146870_();
        }
        player.m_5810_();
        player.setShiftKeyDown(false);
        player.m_21153_(player.m_21233_());
        for (Item item : List.of(ModItems.VOID_RITUAL_DAGGER.get(), ModItems.NIHIL_EYE.get())) {
            player.m_36335_().removeCooldown(item);
        }
        Host.moveTo(0.5, 0.0, 0.5);
        Host.give(ItemStack.f_41583_);
        Host.tick(1);
    }

    private static List<String> during(Runnable action) {
        int before = Host.log().size();
        action.run();
        List<String> log = Host.log();
        return List.copyOf(log.subList(before, log.size()));
    }

    private static long count(List<String> lines, String part) {
        return lines.stream().filter(l -> l.contains(part)).count();
    }

    private static boolean any(List<String> lines, Predicate<String> test) {
        return lines.stream().anyMatch(test);
    }

    private static ItemStack held() {
        return player.m_21120_(InteractionHand.MAIN_HAND);
    }

    @Test
    void j15VoidSpearThrownAfterHoldingExplodesWhereItHits() {
        Host.give(new ItemStack(ModItems.VOID_SPEAR.get()));
        Host.lookAt(8.5, 1.0, 0.5);
        List<String> early = during(() -> {
            Host.use();
            Host.hold(2);
            Host.release();
        });
        assertEquals(0, count(early, "void_spear"), "released before 5 ticks: nothing thrown");

        Host.spawn(ModEntities.VOIDFOLK.get(), 8.5, 0.0, 0.5);
        Host.lookAt(8.5, 1.0, 0.5);
        List<String> lines = during(() -> {
            Host.use();
            Host.hold(20);
            Host.release();
            Host.tick(30);
        });
        assertEquals(1, count(lines, "entity added unknown_continent:void_spear"));
        assertTrue(count(lines, "sound unknown_continent:void_bomb_explode") >= 1, "explodes where it hits");
        assertTrue(any(lines, l -> l.startsWith("damage unknown_continent:voidfolk") && l.contains("by minecraft:player")));
        assertTrue(held().m_41619_(), "the thrown spear takes the stack");
    }

    @Test
    void j16ScytheSwingSendsItsPacketAndFiresABomb() {
        Host.give(new ItemStack(ModItems.VOID_SCYTHE.get()));
        Host.tick(25);
        List<String> lines = during(() -> {
            Host.swing();
            Host.tick(2);
        });
        assertEquals(1, count(lines, "C2S unknown_continent:main ScytheSwingPacket"));
        assertEquals(1, count(lines, "entity added unknown_continent:void_bomb"));
        List<String> tooSoon = during(() -> {
            Host.swing();
            Host.tick(2);
        });
        assertEquals(0, count(tooSoon, "entity added unknown_continent:void_bomb"), "a swing before recharge fires nothing");
    }

    @Test
    void j17RitualDaggerHeldThenReleasedMakesAFountainThatHurtsAndCoolsDown() {
        Host.give(new ItemStack(ModItems.VOID_RITUAL_DAGGER.get()));
        Host.lookAt(3.5, 0.0, 0.5);
        List<String> early = during(() -> {
            Host.use();
            Host.hold(10);
            Host.release();
        });
        assertEquals(0, count(early, "void_fountain"), "released too early: no fountain");
        assertFalse(player.m_36335_().isOnCooldown(ModItems.VOID_RITUAL_DAGGER.get()));

        List<String> lines = during(() -> {
            Host.use();
            Host.hold(61);
            Host.spawn(ModEntities.VOIDFOLK.get(), 3.5, 0.0, 0.5);
            Host.lookAt(3.5, 0.0, 0.5);
            Host.release();
            Host.tick(40);
        });
        assertEquals(1, count(lines, "entity added unknown_continent:void_fountain"));
        assertTrue(any(lines, l -> l.startsWith("damage unknown_continent:voidfolk") && l.contains("by minecraft:player")));
        assertTrue(player.m_36335_().isOnCooldown(ModItems.VOID_RITUAL_DAGGER.get()));
        assertEquals(1, held().m_41773_(), "one durability per fountain");
        assertEquals(InteractionResult.PASS, Host.use(), "cooling down: the use does nothing");
    }

    @Test
    void j18BlastCrossbowChargesAndFiresOneThreeOrOneBigBomb() {
        Host.give(new ItemStack(ModItems.VOID_BLAST_CROSSBOW.get()));
        Host.lookAt(10.0, 1.6, 0.5);
        Host.use();
        Host.hold(10);
        Host.release();
        assertFalse(CrossbowItem.m_40932_(held()), "let go before the charge: still empty");
        Host.use();
        Host.hold(30);
        Host.release();
        assertTrue(CrossbowItem.m_40932_(held()));
        List<String> one = during(() -> Host.use());
        assertEquals(1, count(one, "entity added unknown_continent:void_bomb"));
        assertFalse(CrossbowItem.m_40932_(held()));

        ItemStack multishot = new ItemStack(ModItems.VOID_BLAST_CROSSBOW.get());
        multishot.enchant(Enchantments.f_44959_, 1);
        CrossbowItem.m_40884_(multishot, true);
        Host.give(multishot);
        assertEquals(3, count(during(() -> Host.use()), "entity added unknown_continent:void_bomb"));

        CrossbowItem.m_40884_(multishot, true);
        player.setShiftKeyDown(true);
        assertEquals(1, count(during(() -> Host.use()), "entity added unknown_continent:void_bomb"), "crouching: one big bomb");
    }

    @Test
    void j19BlackSpotlightFiresAThreeShotBurstWithDamageAndShake() {
        Host.spawn(ModEntities.VOIDFOLK.get(), 6.5, 0.0, 0.5);
        Host.give(new ItemStack(ModItems.BLACK_SPOTLIGHT.get()));
        Host.lookAt(6.5, 1.2, 0.5);
        List<String> lines = during(() -> {
            assertEquals(InteractionResult.CONSUME, Host.use());
            assertEquals(InteractionResult.FAIL, Host.use(), "a trigger mid-cycle is ignored");
            Host.tick(12);
        });
        assertEquals(3, count(lines, "entity added unknown_continent:spotlight_laser"));
        assertEquals(3, count(lines, "sound unknown_continent:laser_shoot"));
        assertEquals(3, count(lines, "S2C unknown_continent:main CameraShakePacket"));
        assertTrue(any(lines, l -> l.startsWith("damage unknown_continent:voidfolk")));
        assertEquals(3, held().m_41773_(), "one durability per shot");
    }

    @Test
    void j23NihilEyeFliesTowardAPlacedStructure() {
        ResourceLocation structure = new ResourceLocation("unknown_continent", "fleeting_structure");
        Host.give(new ItemStack(ModItems.NIHIL_EYE.get()));
        level.placeStructure(structure, new BlockPos(5000, 0, 0));
        List<String> none = during(() -> Host.use());
        assertEquals(0, count(none, "nihil_eye"), "nothing within 100 chunks: no eye");
        assertTrue(player.m_36335_().isOnCooldown(ModItems.NIHIL_EYE.get()), "the cooldown holds anyway");

        player.m_36335_().removeCooldown(ModItems.NIHIL_EYE.get());
        level.placeStructure(structure, new BlockPos(200, 0, 0));
        assertEquals(new BlockPos(200, 0, 0), level.m_215011_(
                snow.unknown_continent.registry.ModTags.EYE_OF_ENDER_LOCATED, player.m_20183_(), 100, false));
        List<String> lines = during(() -> Host.use());
        assertEquals(1, count(lines, "entity added unknown_continent:nihil_eye"));
        Entity eye = level.m_45976_(Entity.class, new AABB(-5, -5, -5, 5, 5, 5)).stream()
                .filter(e -> e.m_6095_() == ModEntities.NIHIL_EYE.get()).findFirst().orElseThrow();
        Host.tick(10);
        assertTrue(eye.m_20185_() > 1.0, "it moves east, toward the structure");
        assertEquals(1, held().getCount(), "the eye is not used up");
    }

    @Test
    void j24FadedBottleGivesFadedOmen() {
        Host.give(new ItemStack(ModItems.FADED_BOTTLE.get(), 2));
        Host.use();
        Host.hold(10);
        Host.release();
        assertFalse(player.m_21023_(ModEffects.FADED_OMEN.get()), "stopped drinking early");
        Host.use();
        Host.hold(33);
        assertTrue(player.m_21023_(ModEffects.FADED_OMEN.get()));
        assertEquals(1, held().getCount());
    }

    @Test
    void j25LootBagsDropTheirRolledLootAndAreUsedUp() {
        for (Item bag : List.of(ModItems.VOID_HIJACKER_LOOT_BAG.get(), ModItems.FADED_VOID_HIJACKER_LOOT_BAG.get(),
                ModItems.VOID_STONE_GOLEM_LOOT_BAG.get(), ModItems.FAILED_SPAWN_LOOT_BAG.get(), ModItems.INVASION_LOOT_BAG.get())) {
            Host.give(new ItemStack(bag, 2));
            List<String> lines = during(() -> Host.use());
            List<ItemEntity> drops = level.m_45976_(ItemEntity.class, player.m_20191_().m_82400_(2.0));
            assertFalse(drops.isEmpty(), "drops from " + bag);
            assertTrue(drops.stream().noneMatch(d -> d.getItem().m_41619_()));
            assertEquals(1, count(lines, "sound unknown_continent:loot_bag_open"));
            assertEquals(1, held().getCount(), "one bag used");
            drops.forEach(Entity::m_146870_);
        }
        Host.give(new ItemStack(ModItems.VOID_HIJACKER_LOOT_BAG.get()));
        Host.use();
        assertTrue(level.m_45976_(ItemEntity.class, player.m_20191_().m_82400_(2.0)).stream()
                .anyMatch(d -> d.getItem().m_150930_(ModItems.VOID_HIJACKER_STORY_ITEM.get())));
        assertTrue(held().m_41619_());
    }

    @Test
    void j26StoryItemsAndBagsShowTheirTooltipLines() {
        List<String> lines = new ItemStack(ModItems.VOID_HIJACKER_STORY_ITEM.get())
                .getTooltipLines(player, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
        assertTrue(lines.size() >= 2, "name plus story lines: " + lines);
        List<String> bag = new ItemStack(ModItems.INVASION_LOOT_BAG.get())
                .getTooltipLines(player, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
        assertEquals(2, bag.size(), "name plus the bag's line: " + bag);
    }

    @Test
    void j27SwordsCarryTheirAttributes() {
        AttributeModifier damage = new ItemStack(ModItems.VOID_SWORD.get()).getAttributeModifiers(EquipmentSlot.MAINHAND)
                .get(Attributes.f_22281_).iterator().next();
        assertEquals(6.0, damage.getAmount(), 1e-6, "3 plus the diamond tier's 3");
        assertEquals(1200, new ItemStack(ModItems.VOID_SWORD.get()).m_41776_());
        var greatsword = new ItemStack(ModItems.VOID_GREATSWORD.get()).getAttributeModifiers(EquipmentSlot.MAINHAND);
        assertEquals(9.0, greatsword.get(Attributes.f_22281_).iterator().next().getAmount(), 1e-6);
        assertEquals(2.0, greatsword.get(ForgeMod.ENTITY_REACH.get()).iterator().next().getAmount(), 1e-6);
        assertTrue(new ItemStack(ModItems.VOID_SWORD.get()).getAttributeModifiers(EquipmentSlot.OFFHAND).isEmpty());
    }

    @Test
    void j28MusicDiscsAreRecordsWithTheirSounds() {
        RecordItem disc = (RecordItem) ModItems.MUSIC_DISC_ECHOING_VOID.get();
        assertSame(ModSounds.ECHOING_VOID_DISC.get(), disc.getSound());
        assertEquals(140 * 20, disc.getLengthInTicks());
        assertSame(ModSounds.POWERFUL_BUSTER_DISC.get(), ((RecordItem) ModItems.MUSIC_DISC_POWERFUL_BUSTER.get()).getSound());
    }

    @Test
    void j29SpawnEggsSpawnTheirType() {
        Host.give(new ItemStack(ModItems.VOIDFOLK_SPAWN_EGG.get()));
        List<String> lines = during(() -> Host.useOn(new BlockPos(6, -1, 6), Direction.UP));
        assertEquals(1, count(lines, "entity added unknown_continent:voidfolk"));
        assertTrue(held().m_41619_());
    }

    @Test
    void j30VoidstoneBlocksPlaceWithTheirLight() {
        Host.give(new ItemStack(ModBlocks.VOIDSTONE_LANTERN.get(), 2));
        assertTrue(Host.useOn(new BlockPos(20, -1, 3), Direction.UP).m_19077_());
        assertSame(ModBlocks.VOIDSTONE_LANTERN.get(), level.m_8055_(new BlockPos(20, 0, 3)).m_60734_());
        assertEquals(1, held().getCount());
        assertEquals(15, level.m_45517_(LightLayer.BLOCK, new BlockPos(20, 0, 3)));
        assertEquals(14, level.m_45517_(LightLayer.BLOCK, new BlockPos(20, 1, 3)));

        Host.give(new ItemStack(ModBlocks.GLOWING_VOIDSTONE_BRICKS.get()));
        Host.useOn(new BlockPos(30, -1, 3), Direction.UP);
        assertEquals(7, level.m_45517_(LightLayer.BLOCK, new BlockPos(30, 0, 3)));
        Host.give(new ItemStack(ModBlocks.VOIDSTONE_STAIRS.get()));
        Host.useOn(new BlockPos(40, -1, 3), Direction.UP);
        assertSame(ModBlocks.VOIDSTONE_STAIRS.get(), level.m_8055_(new BlockPos(40, 0, 3)).m_60734_());
        assertEquals(0, level.m_45517_(LightLayer.BLOCK, new BlockPos(40, 0, 3)));
    }

    @Test
    void j32TrophySpinsOnTheClient() {
        BlockPos pos = new BlockPos(-3, 0, -3);
        Host.place(pos, ModBlocks.VOID_HIJACKER_TROPHY.get().m_49966_());
        Host.tick(1);
        BlockEntity client = Minecraft.m_91087_().f_91073_.getBlockEntity(pos);
        assertTrue(client instanceof AbstractTrophyBlockEntity);
        float before = ((AbstractTrophyBlockEntity) client).getSpinDegrees(0.0F);
        Host.tick(5);
        assertEquals(before + 5 * AbstractTrophyBlockEntity.DEGREES_PER_TICK,
                ((AbstractTrophyBlockEntity) client).getSpinDegrees(0.0F), 1e-3);
        assertEquals(0.0F, ((AbstractTrophyBlockEntity) level.getBlockEntity(pos)).getSpinDegrees(0.0F), "the server keeps no spin");
    }

    @Test
    void j33VoidSoulTurnsTheGolemStructureIntoATamedGolem() {
        BlockPos base = new BlockPos(10, 0, 10);
        Host.place(base.m_7495_(), ModBlocks.VOIDSTONE.get().m_49966_());
        Host.place(base, ModBlocks.VOIDSTONE.get().m_49966_());
        Host.place(base.m_7494_(), ModBlocks.VOID_STONE_GOLEM_HEAD.get().m_49966_());
        Host.place(base.m_121945_(Direction.EAST), ModBlocks.VOIDSTONE.get().m_49966_());
        Host.moveTo(10.5, 0.0, 7.5);
        Host.give(new ItemStack(ModItems.VOID_SOUL.get()));
        assertEquals(InteractionResult.PASS, Host.useOn(base, Direction.NORTH), "an arm is missing");

        Host.place(base.m_121945_(Direction.WEST), ModBlocks.VOIDSTONE.get().m_49966_());
        List<String> lines = during(() -> Host.useOn(base, Direction.NORTH));
        assertEquals(1, count(lines, "entity added unknown_continent:friendly_void_stone_golem"));
        FriendlyVoidStoneGolemEntity golem = level.m_45976_(FriendlyVoidStoneGolemEntity.class, new AABB(base).m_82400_(3.0)).get(0);
        assertTrue(golem.m_21824_(), "tamed");
        assertEquals(player.m_20148_(), golem.m_21805_());
        assertTrue(level.m_8055_(base).m_60795_() && level.m_8055_(base.m_7494_()).m_60795_(), "the structure is used up");
        assertTrue(held().m_41619_());
    }

    @Test
    void j04AltarTakesOneContainerAndIgnoresAnotherWhileSummoning() {
        BlockPos altar = new BlockPos(-8, 0, 0);
        Host.place(altar, ModBlocks.VOID_ALTAR.get().m_49966_());
        Host.moveTo(-7.5, 0.0, 3.5);
        Host.give(new ItemStack(ModItems.EMBRYO_CONTAINER.get()));
        List<String> lines = during(() -> Host.useOn(altar, Direction.UP));
        assertEquals(1, count(lines, "entity added unknown_continent:void_altar_summon"));
        assertTrue(level.m_8055_(altar).m_61143_(VoidAltarBlock.SUMMONING));
        assertTrue(held().m_41619_());
        Host.give(new ItemStack(ModItems.EMBRYO_CONTAINER.get()));
        assertEquals(InteractionResult.CONSUME, Host.useOn(altar, Direction.UP));
        assertEquals(1, held().getCount(), "the second container is kept");
        Host.place(altar, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());
        assertNull(level.getBlockEntity(altar));
        assertNotNull(level.m_8055_(altar));
    }
}
