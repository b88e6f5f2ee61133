/*
 * Checks where three of the mod's mobs may appear through natural spawning, both by asking the
 * placement rule and the mob's own rule directly and by ticking the world and counting spawns.
 * Each test starts from a fresh arena with the block at END_STONE swapped in by start(), and
 * clear() swaps it back afterwards. mayAppear runs a single check. everAppears repeats it forty
 * times so that a rule that only sometimes refuses is caught. Shared world settings that a test
 * changes, such as the biome and the ground block, are reset in its own finally block.
 */
package snow.unknown_continent.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import snow.unknown_continent.registry.ModEntities;
import standin.Host;

/** Where Voidfolk, Void Spawn and the Invasion may spawn naturally, checked as the natural spawner checks them. */
class SpawnRulesJobTest {
    /**
     * The single block the end-stone checks stand on; onEndStone positions in the tests are
     * derived from it with m_7494_.
     */
    private static final BlockPos END_STONE = new BlockPos(40, -1, 40);

    @BeforeEach
    void start() {
        // The arena must be started before any block is placed, because place acts on the level
        // that Host holds.
        Arena.start();
        Host.place(END_STONE, Blocks.f_50259_.m_49966_());
    }

    @AfterEach
    void clear() {
        // The block is swapped back before Arena.clear(), so the next test's start() finds the
        // same ground.
        Host.place(END_STONE, Blocks.f_50069_.m_49966_());
        Arena.clear();
    }

    /** The placement rule of the type and the mob's own spawn rule, for a natural spawn standing at pos. */
    private static <T extends Mob> boolean mayAppear(EntityType<T> type, BlockPos pos, MobSpawnType reason) {
        T mob = type.m_20615_(Host.level());
        // The mob is set at the block centre (x + 0.5, z + 0.5) so that its own rule checks the
        // same spot the placement rule was given.
        mob.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0F, 0.0F);
        // Both checks must pass, and && skips the mob rule whenever placement already refuses.
        return SpawnPlacements.m_217074_(type, Host.level(), reason, pos, Host.level().m_213780_())
                && mob.m_5545_(Host.level(), reason);
    }

    private static <T extends Mob> boolean everAppears(EntityType<T> type, BlockPos pos) {
        // Forty tries with anyMatch: if a try passed with probability one half, all forty failing
        // would happen about once in 2^40 runs, so a false result means the spot is refused
        // outright.
        return IntStream.range(0, 40).anyMatch(i -> mayAppear(type, pos, MobSpawnType.NATURAL));
    }

    @Test
    void inTheEndVoidfolkSpawnNaturallyOnEndStoneButNotOnStone() {
        Host.place(END_STONE, Blocks.f_50069_.m_49966_());
        Host.setBiome(new ResourceLocation("the_end"));
        try {
            // Only spawns added after this mark are counted, so mobs from earlier ticks do not
            // affect the assertions.
            int mark = Arena.mark();
            Arena.tick(100);
            assertEquals(0, Arena.added(mark, "voidfolk"), "not on stone");
            // The first 100 ticks on stone must add no Voidfolk; the ground then changes and up to
            // 100 more ticks are allowed for one to appear.
            Host.setGround(Blocks.f_50259_.m_49966_());
            Arena.tickUntil(100, "Voidfolk spawn on end stone", () -> Arena.added(mark, "voidfolk") > 0);
        } finally {
            // The ground and the biome are restored even when an assertion fails, so later tests
            // still see plains.
            Host.setGround(Blocks.f_50069_.m_49966_());
            Host.setBiome(new ResourceLocation("plains"));
        }
    }

    @Test
    void onlyTheThreeNaturalMobsHaveGroundPlacements() {
        for (EntityType<?> type : new EntityType<?>[] {ModEntities.VOIDFOLK.get(), ModEntities.VOID_SPAWN.get(), ModEntities.INVASION.get()}) {
            assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.getPlacementType(type));
            assertEquals(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, SpawnPlacements.getHeightmapType(type));
        }
        // A null placement type means no ground placement is registered for the brute, which is
        // what keeps it out of this group.
        assertNull(SpawnPlacements.getPlacementType(ModEntities.VOID_BRUTE.get()));
    }

    @Test
    void voidfolkNeedEndStoneAndThinOutInCrowds() {
        BlockPos onEndStone = END_STONE.m_7494_();
        assertTrue(mayAppear(ModEntities.VOIDFOLK.get(), onEndStone, MobSpawnType.NATURAL));
        assertFalse(everAppears(ModEntities.VOIDFOLK.get(), new BlockPos(20, 0, 20)), "not on stone");
        // A spawn-egg reason passes on the same stone spot that refuses natural spawns.
        assertTrue(mayAppear(ModEntities.VOIDFOLK.get(), new BlockPos(20, 0, 20), MobSpawnType.SPAWN_EGG), "eggs anywhere");
        // The three mobs stand at x 42.5, 43.5 and 44.5, z 42.5, within about five blocks of
        // onEndStone.
        for (int i = 0; i < 3; i++) Host.spawn(ModEntities.VOIDFOLK.get(), 42.5 + i, 0, 42.5);
        assertFalse(everAppears(ModEntities.VOIDFOLK.get(), onEndStone), "three around already");
    }

    @Test
    void voidSpawnStaysOutOfTheSquareOfNineHundredBlocksAroundTheOrigin() {
        // The corner (-900, 900) lies on the square's edge and is refused, so the boundary 900
        // counts as inside.
        assertFalse(everAppears(ModEntities.VOID_SPAWN.get(), new BlockPos(-900, 0, 900)));
        // One block beyond the edge, at x 901, is allowed on the first try.
        assertTrue(mayAppear(ModEntities.VOID_SPAWN.get(), new BlockPos(901, 0, 0), MobSpawnType.NATURAL));
        assertTrue(mayAppear(ModEntities.VOID_SPAWN.get(), new BlockPos(0, 0, 0), MobSpawnType.SPAWN_EGG));
    }

    @Test
    void anInvasionNeedsEndStoneSometimesAndNoOtherInvasion() {
        BlockPos onEndStone = END_STONE.m_7494_();
        assertTrue(everAppears(ModEntities.INVASION.get(), onEndStone));
        // The complement of everAppears: with allMatch, forty passes in a row would mean the rule
        // never refuses.
        assertFalse(IntStream.range(0, 40).allMatch(i -> mayAppear(ModEntities.INVASION.get(), onEndStone, MobSpawnType.NATURAL)),
                "refused half of the time");
        assertFalse(everAppears(ModEntities.INVASION.get(), new BlockPos(20, 0, 20)), "not on stone");
        // The existing invasion is about 460 blocks away on each axis, so the refusal does not
        // depend on nearby mobs.
        Host.spawn(ModEntities.INVASION.get(), 500.5, 0, 500.5);
        assertFalse(everAppears(ModEntities.INVASION.get(), onEndStone), "one at a time");
    }
}
