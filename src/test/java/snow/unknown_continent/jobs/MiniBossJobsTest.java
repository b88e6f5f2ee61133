/*
 * Fights the three mini-bosses on a fresh Arena player per test and checks the damage and
 * regeneration rules they share through MiniBossEntity. The fight tests wait for each attack by
 * counting log lines or added entities since a mark, confirm the bar with barShown, then kill the
 * boss and check its loot bag and experience. The last test calls hurt directly and counts ticks
 * to measure the damage cap and the regeneration.
 */
package snow.unknown_continent.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import snow.unknown_continent.common.entity.FailedSpawnEntity;
import snow.unknown_continent.common.entity.InvasionEntity;
import snow.unknown_continent.common.entity.InvasionFadedMob;
import snow.unknown_continent.common.entity.MiniBossEntity;
import snow.unknown_continent.common.entity.VoidSpawnEntity;
import snow.unknown_continent.common.entity.VoidStoneGolemEntity;
import snow.unknown_continent.common.entity.VoidfolkEntity;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModItems;
import standin.Host;

/** The Failed Spawn, the Void Stone Golem and the Invasion: bars, special attacks, loot bags; the mini-boss damage and regen rules. */
class MiniBossJobsTest {
    private ServerPlayer player;

    @BeforeEach
    void start() {
        player = Arena.start();
    }

    @AfterEach
    void clear() {
        Arena.clear();
    }

    /**
     * Both must hold: the boss reports its bar shown and the player has a boss event with this
     * boss's id.
     */
    private boolean barShown(MiniBossEntity boss) {
        return boss.isBossBarShown() && player.getBossEvents().stream().anyMatch(bar -> bar.m_18860_().equals(boss.m_20148_()));
    }

    /** Its bombs rise at 35 degrees and fly straight: under the roof of its den they burst and hatch minions. It shoots
     *  when out of melee reach for 200 ticks, so the player keeps 8 blocks off across the middle. */
    @Test
    void failedSpawnShootsBombsThatHatchMinionsWhoDieWithIt() {
        // A roof layer spans x and z from -16 to 16 at y 6 for the bombs to hit; the finally block
        // sets that layer to the f_50016_ state so later tests start without it even when an
        // assertion fails.
        var roof = net.minecraft.world.level.block.Blocks.f_50069_.m_49966_();
        Arena.fill(-16, 6, -16, 16, 6, 16, roof);
        try {
            int mark = Arena.mark();
            FailedSpawnEntity boss = Host.spawn(ModEntities.FAILED_SPAWN.get(), 0.5, 0, 9.5);
            Arena.tickUntil(300, "a hit", () -> Arena.playerHurtBy(mark, "failed_spawn"));
            assertTrue(barShown(boss));
            Arena.tickUntil(800, "kept at a distance, it shoots bombs that hatch a Void Spawn", () -> {
                // Each tick the player goes 8 blocks from the origin opposite the boss: a boss at
                // (3, 4) gives r = 5 and a player at (-4.8, -6.4). Under r = 1 the direction would
                // come from near-zero values, so the fixed point (8, 0) is used.
                double x = boss.m_20185_(), z = boss.m_20189_(), r = Math.sqrt(x * x + z * z);
                if (r < 1.0) Host.moveTo(8.0, 0, 0);
                else Host.moveTo(-x / r * 8.0, 0, -z / r * 8.0);
                return Arena.added(mark, "void_spawn") > 0;
            });
            assertTrue(Arena.added(mark, "void_bomb") > 0 && Arena.added(mark, "light_pillar") > 0);

            // Killing the boss must remove every Void Spawn it hatched, then the loot bag and 50
            // experience are checked.
            Arena.killByPlayer(boss, 100);
            assertTrue(Arena.all(VoidSpawnEntity.class).isEmpty(), "its minions die with it");
            assertTrue(Arena.drops().contains(Arena.id("failed_spawn_loot_bag")), "loot " + Arena.drops());
            assertEquals(50, Arena.experience());
        } finally {
            Arena.fill(-16, 6, -16, 16, 6, 16, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());
        }
    }

    @Test
    void voidStoneGolemFiresItsLaserAndSmashesWaves() {
        int mark = Arena.mark();
        VoidStoneGolemEntity boss = Host.spawn(ModEntities.VOID_STONE_GOLEM.get(), 0.5, 0, 9.5);
        // Laser and melee hits are told apart by the damage type in the log line, indirectMagic
        // for the laser and mob for melee, each credited to the golem; the same split is used for
        // the Invasion.
        Arena.tickUntil(300, "the laser hurts", () -> Arena.count(mark, "from indirectMagic by unknown_continent:void_stone_golem#") > 0);
        assertTrue(barShown(boss));
        Arena.tickUntil(100, "the laser ends", () -> !boss.isInAttack());
        assertFalse(boss.isLaserReady(), "the laser cools down");
        Arena.tickUntil(400, "a smash wave", () -> Arena.added(mark, "smash_wave_spawner") > 0);
        Arena.tickUntil(100, "a melee hit", () -> Arena.count(mark, "from mob by unknown_continent:void_stone_golem#") > 0);

        Arena.killByPlayer(boss, 100);
        assertTrue(Arena.drops().contains(Arena.id("void_stone_golem_loot_bag")), "loot " + Arena.drops());
        assertEquals(100, Arena.experience());
    }

    @Test
    void fadedBaitSummonsTheInvasionThatShootsLasersAndBulletsAndSummonsFadedMobs() {
        // After the body, withConfig gets regex and replacement pairs: the mob list line becomes
        // voidfolk only and count = 7 becomes count = 2, each keeping its indent through $1, so
        // the test knows which mob to wait for and a second wave shows as more than 2 voidfolk.
        Arena.withConfig(() -> {
            int mark = Arena.mark();
            Host.give(new ItemStack(ModItems.FADED_BAIT.get()));
            Host.use();
            Host.hold(ModItems.FADED_BAIT.get().m_8105_(player.m_21205_()));
            assertTrue(player.m_21205_().m_41619_(), "bait used up");
            InvasionEntity boss = Arena.one(InvasionEntity.class);
            assertSame(player, boss.m_5448_());
            assertTrue(boss.m_20270_(player) >= 15.5, "arrives 16 to 18 blocks away");

            Arena.tickUntil(200, "faded mobs", () -> !Arena.all(VoidfolkEntity.class).isEmpty());
            assertTrue(Arena.all(VoidfolkEntity.class).stream().allMatch(InvasionFadedMob::isFaded));
            assertTrue(barShown(boss));
            Arena.tickUntil(300, "bullets", () -> Arena.added(mark, "invasion_bullet") > 0);
            Arena.tickUntil(300, "the laser", () -> Arena.count(mark, "from indirectMagic by unknown_continent:invasion#") > 0);
            Arena.tickUntil(400, "a melee hit", () -> Arena.count(mark, "from mob by unknown_continent:invasion#") > 0);
            // Once the summon cooldown reads 0, the player moves 20 blocks along x from the boss
            // before waiting for the second wave.
            Arena.tickUntil(1000, "the summon is ready again", () -> boss.summonCooldownRemaining() == 0);
            Host.moveTo(boss.m_20185_() + 20.0, 0, boss.m_20189_());
            Arena.tickUntil(200, "a second wave", () -> Arena.all(VoidfolkEntity.class).size() > 2);

            Arena.killByPlayer(boss, 60);
            assertTrue(Arena.all(VoidfolkEntity.class).isEmpty(), "no faded mob of either wave outlives the boss");
            assertTrue(Arena.drops().contains(Arena.id("invasion_loot_bag")), "loot " + Arena.drops());
            assertEquals(100, Arena.experience());
        }, "(?m)^(\\s*)mob = \\[.*\\]", "$1mob = [\"unknown_continent:voidfolk\"]", "(?m)^(\\s*)count = 7", "$1count = 2");
    }

    @Test
    void miniBossHitsAboveFivePercentCountHalfAndOutOfCombatItHealsWithItsBarHidden() {
        // Spawned without a fight, the boss regenerates with its bar hidden. A 100-point hit is
        // split at cap = max * DAMAGE_CAP_RATIO: up to cap counts in full, the rest at half; for
        // example, if max were 300 and the ratio 0.05, cap is 15 and the hit removes 15 + 85 * 0.5
        // = 57.5.
        InvasionEntity boss = Host.spawn(ModEntities.INVASION.get(), 0.5, 0, 6.5);
        Arena.tick(2);
        assertTrue(boss.isRegenerating() && !barShown(boss), "a quiet arrival shows no bar");
        float max = boss.m_21233_();
        float cap = max * MiniBossEntity.DAMAGE_CAP_RATIO;
        boss.m_6469_(Host.level().m_269111_().m_269425_(), 100.0F);
        float hurt = boss.m_21223_();
        assertEquals(max - (cap + (100.0F - cap) * 0.5F), hurt, 0.01);
        // One REGEN_PERIOD_TICKS + 1 ticks later health must be up by at least a tenth of max;
        // attacking then starts the fight, which must show the bar and stop regeneration over two
        // periods.
        Arena.tick(MiniBossEntity.REGEN_PERIOD_TICKS + 1);
        assertTrue(boss.m_21223_() >= hurt + max * 0.1F, "10% a second");

        Host.attack(boss);
        Arena.tick(2);
        assertSame(player, boss.m_5448_());
        assertTrue(barShown(boss), "the fight shows the bar");
        float fighting = boss.m_21223_();
        Arena.tick(MiniBossEntity.REGEN_PERIOD_TICKS * 2);
        assertTrue(boss.m_21223_() <= fighting, "no regen in a fight");
    }
}
