/*
 * Checks each Void mob's behaviour against a live player. Arena.start hands each test a player and
 * Arena.clear runs after it. Tests take Arena.mark before acting and then query only what happened
 * since that mark: hurts, damage counts and added entities. Arena.tickUntil gets a tick budget, a
 * label and a condition, and killByPlayer is followed by reads of the experience and drops it
 * produced.
 */
package snow.unknown_continent.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import snow.unknown_continent.common.entity.VoidBombEntity;
import snow.unknown_continent.common.entity.VoidBruteEntity;
import snow.unknown_continent.common.entity.VoidSpawnEntity;
import snow.unknown_continent.common.entity.VoidWizardEntity;
import snow.unknown_continent.common.entity.VoidfolkEntity;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModItems;
import standin.Host;

/** The Void mobs find the player, hurt it with their own moves and die with their drops. */
class MobJobsTest {
    private ServerPlayer player;

    @BeforeEach
    void start() {
        player = Arena.start();
    }

    @AfterEach
    void clear() {
        Arena.clear();
    }

    @Test
    void voidfolkStrikesAndTeleportsInFrontOfAFarAttacker() {
        // The mark is taken before the spawn so only this voidfolk's hurts count.
        int mark = Arena.mark();
        VoidfolkEntity folk = Host.spawn(ModEntities.VOIDFOLK.get(), 0.5, 0, 8.5);
        Arena.tickUntil(300, "a strike", () -> Arena.playerHurtBy(mark, "voidfolk"));
        assertSame(player, folk.m_5448_());
        // Waiting for attack type 0 ensures the strike has finished before the far-attack phase
        // starts.
        Arena.tickUntil(30, "the strike ends", () -> folk.getAttackType() == 0);

        // Placing the player 14 blocks from the voidfolk and attacking from there is the
        // far-attack case that makes it vanish.
        Host.moveTo(folk.m_20185_(), 0, folk.m_20189_() - 14);
        Host.lookAt(folk.m_20185_(), 1.0, folk.m_20189_());
        Host.attack(folk);
        Arena.tick(2);
        assertTrue(folk.isVanished(), "vanishes");
        // The vanish must also show on the client copy, with its layers hidden.
        VoidfolkEntity seen = (VoidfolkEntity) Minecraft.m_91087_().f_91073_.m_6815_(folk.m_19879_());
        assertTrue(seen.isVanished() && seen.areLayersHidden(), "vanished on the client");
        Arena.tickUntil(VoidfolkEntity.TELEPORT_ARRIVE_TICK, "it reappears", () -> !folk.isVanished());
        // It must reappear within 0.6 blocks of TELEPORT_FRONT_DISTANCE from the player.
        assertEquals(VoidfolkEntity.TELEPORT_FRONT_DISTANCE, folk.m_20270_(player), 0.6, "in front of the player");

        Arena.killByPlayer(folk, 21);
        assertEquals(VoidfolkEntity.EXPERIENCE_REWARD, Arena.experience());
        // Every drop must be a void shard.
        assertTrue(Arena.drops().stream().allMatch(Arena.id("void_shard")::equals), "loot " + Arena.drops());
    }

    @Test
    void voidBruteThrowsItsSpearAtAPlayerKeepingAwayOrSweepsItsGreatswordAndDropsShards() {
        int mark = Arena.mark();
        VoidBruteEntity spearman = Host.spawn(ModEntities.VOID_BRUTE.get(), 0.5, 0, 10.5);
        spearman.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.VOID_SPEAR.get()));
        // Each tick the player is placed again eight blocks from the brute, along the direction
        // from the brute to the player, so only a thrown spear can reach it. The condition counts
        // damage entries from a spear thrown by a void brute since the mark.
        Arena.tickUntil(600, "a spear hits the player keeping its distance", () -> {
            Vec3 away = player.m_20182_().m_82546_(spearman.m_20182_()).m_82541_().m_82490_(8.0);
            Host.moveTo(spearman.m_20185_() + away.f_82479_, 0, spearman.m_20189_() + away.f_82481_);
            return Arena.count(mark, "from thrown by unknown_continent:void_brute#") > 0;
        });
        assertTrue(Arena.added(mark, "void_spear") > 0);
        spearman.m_146870_();
        Host.moveTo(0.5, 0, 0.5);

        // A fresh mark keeps the spear phase's hurts out of the sweep checks.
        int sweep = Arena.mark();
        VoidBruteEntity swordsman = Host.spawn(ModEntities.VOID_BRUTE.get(), 0.5, 0, 4.5);
        swordsman.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.VOID_GREATSWORD.get()));
        // Waits for the sweep attack type first, then gives the sweep up to 60 ticks to hurt the
        // player.
        Arena.tickUntil(300, "the sweep", () -> swordsman.getAttackType() == VoidBruteEntity.ATTACK_4);
        Arena.tickUntil(60, "the sweep hurts", () -> Arena.playerHurtBy(sweep, "void_brute"));

        Arena.killByPlayer(swordsman, 21);
        assertTrue(Arena.drops().contains(Arena.id("void_shard")), "loot " + Arena.drops());
        assertTrue(Arena.experience() > 0);
    }

    @Test
    void voidMobsWithoutTeamsSpareEachOther() {
        // The voidfolk stands right beside the player, inside the sweep's reach, while the brute
        // is 2.5 blocks away.
        VoidfolkEntity folk = Host.spawn(ModEntities.VOIDFOLK.get(), 1.5, 0, 0.5);
        VoidBruteEntity brute = Host.spawn(ModEntities.VOID_BRUTE.get(), 0.5, 0, 3.0);
        brute.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.VOID_GREATSWORD.get()));
        int mark = Arena.mark();
        Arena.tickUntil(300, "the sweep hurts the player", () -> Arena.playerHurtBy(mark, "void_brute"));
        // Full health after the sweep hit the player shows the sweep left the voidfolk unharmed.
        assertEquals(folk.m_21233_(), folk.m_21223_(), "the voidfolk beside the player is spared");
        assertFalse(brute.m_6779_(folk), "nor targeted");
    }

    @Test
    void voidWizardKeepsItsDistanceAndCastsBombsThatHurtOneCastIntervalApart() {
        // Spawned nine blocks west, the wizard must have moved away past RETREAT_DISTANCE within
        // 100 ticks.
        VoidWizardEntity near = Host.spawn(ModEntities.VOID_WIZARD.get(), -9.5, 0, 0.5);
        Arena.tick(100);
        assertTrue(near.m_20270_(player) > VoidWizardEntity.RETREAT_DISTANCE, "keeps its distance: " + near.m_20270_(player));
        near.m_146870_();
        VoidWizardEntity east = Host.spawn(ModEntities.VOID_WIZARD.get(), 10.5, 0, 0.5);
        double farthest = 0, across = 0;
        // Samples every ten ticks over 100 ticks. The farthest distance must drop below 11 and the
        // sideways drift from z 0.5 must exceed 2 blocks.
        for (int i = 0; i < 10; i++) {
            Arena.tick(10);
            farthest = Math.max(farthest, east.m_20270_(player));
            across = Math.max(across, Math.abs(east.m_20189_() - 0.5));
        }
        assertTrue(farthest < 11.0 && across > 2.0, "closes in from the east and strafes: " + farthest + ", " + across);
        east.m_146870_();

        int mark = Arena.mark();
        VoidWizardEntity wizard = Host.spawn(ModEntities.VOID_WIZARD.get(), 0.5, 0, 8.5);
        List<Integer> bombTicks = new ArrayList<>();
        Arena.tickUntil(400, "two bombs", () -> {
            // Records the wizard's f_19797_ each time the number of added void bombs grows past
            // the number recorded so far, which gives one entry per cast.
            if (Arena.added(mark, "void_bomb") > bombTicks.size()) bombTicks.add(wizard.f_19797_);
            return bombTicks.size() >= 2;
        });
        // The gap between the first two casts must be at least the cast interval.
        assertTrue(bombTicks.get(1) - bombTicks.get(0) >= VoidWizardEntity.CAST_INTERVAL_TICKS, "cooldown " + bombTicks);
        Arena.tickUntil(100, "a bomb hurts", () -> Arena.playerHurtBy(mark, "void_wizard"));
        // The hurt must come from an indirect magic source owned by a void wizard, which is the
        // bomb's damage.
        assertTrue(Arena.count(mark, "from indirectMagic by unknown_continent:void_wizard#") > 0);
        Arena.killByPlayer(wizard, 21);
        assertTrue(Arena.experience() > 0);
    }

    @Test
    void voidSpawnFliesToBiteHealsOnHitAndAMinionDiesWithItsSummoner() {
        int mark = Arena.mark();
        // The void spawn starts four blocks up at 10 health, so any rise after the bite is
        // healing.
        VoidSpawnEntity spawn = Host.spawn(ModEntities.VOID_SPAWN.get(), 0.5, 4, 8.5);
        spawn.m_21153_(10.0F);
        Arena.tickUntil(300, "a bite", () -> Arena.playerHurtBy(mark, "void_spawn"));
        assertTrue(spawn.m_20068_(), "flies");
        assertTrue(spawn.m_21223_() > 10.0F, "healed by the bite: " + spawn.m_21223_() + " " + Arena.since(mark));
        spawn.m_146870_();

        VoidWizardEntity summoner = Host.spawn(ModEntities.VOID_WIZARD.get(), 0.5, 0, 12.5);
        VoidSpawnEntity.spawnMinion(Host.level(), 0.5, 1, 12.5, summoner);
        // Arena.one finds the single VoidSpawnEntity, which works because the first void spawn was
        // removed above.
        VoidSpawnEntity minion = Arena.one(VoidSpawnEntity.class);
        Arena.tick(5);
        assertTrue(minion.m_6084_(), "minion alive " + minion.m_21223_());
        // One tick after the summoner dies, the minion must be dead too.
        summoner.m_6074_();
        Arena.tick(1);
        assertFalse(minion.m_6084_(), "dies with its summoner");
    }
}
