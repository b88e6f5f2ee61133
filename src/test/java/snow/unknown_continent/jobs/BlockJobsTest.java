/*
 * Places and uses the mod's blocks the way the player would, through Host, and then checks the
 * world, the client and the player's held stack. ItemRig starts the world once for the class and
 * is stopped after all tests; after each test a small box of blocks at x 3 is set to air before
 * ItemRig.clear runs. Placement goes onto GROUND's top face, so a placed block ends up at
 * ON_GROUND.
 */
package snow.unknown_continent.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.vertex.BufferBuilder;

import snow.unknown_continent.client.renderer.VoidHijackerRenderer;
import snow.unknown_continent.common.block.VoidAltarBlock;
import snow.unknown_continent.common.block.entity.AbstractTrophyBlockEntity;
import snow.unknown_continent.common.entity.FriendlyVoidStoneGolemEntity;
import snow.unknown_continent.common.entity.VoidAltarSummonEntity;
import snow.unknown_continent.registry.ModBlocks;
import snow.unknown_continent.registry.ModItems;
import standin.Host;

/** The mod's blocks placed and used as the player does. */
class BlockJobsTest {
    /**
     * GROUND is (3,-1,0), so ON_GROUND is (3,0,0), the lowest spot the cleanup box covers.
     */
    static final BlockPos GROUND = new BlockPos(3, -1, 0);
    static final BlockPos ON_GROUND = GROUND.m_7494_();
    static ServerPlayer player;

    @BeforeAll
    static void start() {
        player = ItemRig.start();
    }

    @AfterEach
    void clear() {
        // The box spans y 0 to 2 and z -1 to 1 at x 3, which covers ON_GROUND, the cross centre at
        // (3,1,0), the head above it and both arms.
        for (int y = 0; y < 3; y++) {
            for (int z = -1; z <= 1; z++) Host.place(new BlockPos(3, y, z), Blocks.f_50016_.m_49966_());
        }
        ItemRig.clear();
    }

    @AfterAll
    static void stop() {
        ItemRig.stop();
    }

    @Test
    void voidstoneBlocksPlaceFromTheirItemsWithTheirLight() {
        // Each block whose registry path contains voidstone gets two items: the first places it,
        // the second must FAIL on the taken spot, leaving one.
        for (RegistryObject<Block> block : ModBlocks.BLOCKS.getEntries()) {
            if (!block.getId().m_135815_().contains("voidstone")) continue;
            Host.give(new ItemStack(block.get(), 2));
            assertTrue(Host.useOn(GROUND, Direction.UP).m_19077_(), block.getId() + " placed");
            assertSame(block.get(), Host.level().m_8055_(ON_GROUND).m_60734_());
            assertEquals(InteractionResult.FAIL, Host.useOn(GROUND, Direction.UP), "the spot is taken");
            assertEquals(1, player.m_21205_().getCount(), block.getId() + " one item used");
            String id = block.getId().m_135815_();
            // Expected light comes from the id: a glowing_ prefix means GLOW_LIGHT,
            // voidstone_lantern means LANTERN_LIGHT, and any other id means 0.
            int light = id.startsWith("glowing_") ? ModBlocks.GLOW_LIGHT : id.equals("voidstone_lantern") ? ModBlocks.LANTERN_LIGHT : 0;
            assertEquals(light, Host.level().m_45517_(LightLayer.BLOCK, ON_GROUND), block.getId() + " light");
            // One block up the light is one lower, floored at zero, so an unlit block expects 0
            // there rather than -1.
            assertEquals(Math.max(0, light - 1), Host.level().m_45517_(LightLayer.BLOCK, ON_GROUND.m_7494_()));
            // The spot is cleared so the next block in the loop can be placed on it.
            Host.place(ON_GROUND, Blocks.f_50016_.m_49966_());
        }
    }

    /** The vertices the last frame drew with the Void Hijacker's texture (only the trophy uses it here). */
    private static List<BufferBuilder.Vertex> trophyVertices() {
        return Minecraft.m_91087_().m_91385_().draws().stream()
                .filter(d -> VoidHijackerRenderer.TEXTURE.equals(d.texture()))
                .flatMap(d -> d.vertices().stream()).toList();
    }

    @Test
    void trophyPlacedFromItsItemSpinsOnTheClientAndIsDrawn() {
        Host.give(new ItemStack(ModBlocks.VOID_HIJACKER_TROPHY.get()));
        Host.lookAt(3.5, 0.5, 0.5);
        assertTrue(Host.useOn(GROUND, Direction.UP).m_19077_());
        Host.tick(1);
        // The spin is read from the client level's block entity after one tick; the server's copy
        // is checked separately at the end.
        AbstractTrophyBlockEntity trophy = (AbstractTrophyBlockEntity) Minecraft.m_91087_().f_91073_.getBlockEntity(ON_GROUND);
        float before = trophy.getSpinDegrees(0.0F);
        List<BufferBuilder.Vertex> drawn = trophyVertices();
        assertTrue(!drawn.isEmpty(), "the trophy renderer drew the head");
        Host.tick(10);
        // Spin grows linearly: after 10 ticks it must equal the first reading plus 10 ×
        // DEGREES_PER_TICK, within 1e-3.
        assertEquals(before + 10 * AbstractTrophyBlockEntity.DEGREES_PER_TICK, trophy.getSpinDegrees(0.0F), 1e-3);
        assertNotEquals(drawn, trophyVertices(), "drawn turned");
        // The server's copy of the same block entity stays at 0 degrees.
        assertEquals(0.0F, ((AbstractTrophyBlockEntity) Host.level().getBlockEntity(ON_GROUND)).getSpinDegrees(0.0F), "the server keeps no spin");
    }

    @Test
    void voidSoulTurnsTheVoidstoneCrossUnderAGolemHeadIntoAFriendlyGolem() {
        BlockState voidstone = ModBlocks.VOIDSTONE.get().m_49966_();
        // centre is (3,1,0); the cross starts as ON_GROUND, centre and the north arm, and the head
        // goes on centre's top face at (3,2,0).
        BlockPos centre = ON_GROUND.m_7494_();
        Host.place(ON_GROUND, voidstone);
        Host.place(centre, voidstone);
        Host.place(centre.m_121945_(Direction.NORTH), voidstone);
        Host.give(new ItemStack(ModBlocks.VOID_STONE_GOLEM_HEAD.get()));
        assertTrue(Host.useOn(centre, Direction.UP).m_19077_(), "the head set on top");
        Host.give(new ItemStack(ModItems.VOID_SOUL.get()));
        // With the south arm missing the soul click gives PASS and the hand keeps its one soul.
        assertEquals(InteractionResult.PASS, Host.useOn(centre, Direction.WEST), "an arm is missing");
        assertEquals(1, player.m_21205_().getCount());

        Host.place(centre.m_121945_(Direction.SOUTH), voidstone);
        // Once the south arm is placed the click gives CONSUME, leaving one golem tamed with the
        // player's UUID as owner, air at centre and head, and an empty hand.
        assertEquals(InteractionResult.CONSUME, Host.useOn(centre, Direction.WEST));
        List<FriendlyVoidStoneGolemEntity> golems = ItemRig.all(FriendlyVoidStoneGolemEntity.class);
        assertEquals(1, golems.size());
        assertTrue(golems.get(0).m_21824_(), "tamed");
        assertEquals(player.m_20148_(), golems.get(0).m_21805_(), "by the player");
        assertTrue(Host.level().m_8055_(centre).m_60795_() && Host.level().m_8055_(centre.m_7494_()).m_60795_(), "the cross is used up");
        assertTrue(player.m_21205_().m_41619_(), "the soul is used up");
    }

    @Test
    void altarTakesOneEmbryoContainerAndKeepsASecondWhileSummoning() {
        Host.place(ON_GROUND, ModBlocks.VOID_ALTAR.get().m_49966_());
        Host.give(new ItemStack(ModItems.EMBRYO_CONTAINER.get()));
        // One container used on the altar starts one VoidAltarSummonEntity, sets SUMMONING on the
        // block state and empties the hand.
        assertEquals(InteractionResult.CONSUME, Host.useOn(ON_GROUND, Direction.UP));
        assertEquals(1, ItemRig.all(VoidAltarSummonEntity.class).size(), "the ritual starts");
        assertTrue(Host.level().m_8055_(ON_GROUND).m_61143_(VoidAltarBlock.SUMMONING));
        assertTrue(player.m_21205_().m_41619_(), "the container is used up");

        // While summoning, a second container click still gives CONSUME but keeps the item and
        // starts no second ritual.
        Host.give(new ItemStack(ModItems.EMBRYO_CONTAINER.get()));
        assertEquals(InteractionResult.CONSUME, Host.useOn(ON_GROUND, Direction.UP), "the click is taken");
        assertEquals(1, player.m_21205_().getCount(), "but the second container is kept");
        assertEquals(1, ItemRig.all(VoidAltarSummonEntity.class).size(), "and no second ritual starts");
    }
}
