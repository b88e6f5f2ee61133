/*
 * Drives the Void Hijacker boss from summoning to death on a fresh Arena player per test. summon()
 * places an altar at ALTAR, spends an embryo container on it and ticks through the ritual until
 * one Hijacker stands; the tests then fight it, reload it, lock its health or kill it. clear()
 * writes the f_50016_ block state over ALTAR and resets the Arena after each test, so the next
 * summon() can place a new altar whatever the last test left there. Marks taken before an action
 * limit which counted events, damage and advancement lines each check looks at.
 */
package snow.unknown_continent.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import snow.unknown_continent.common.block.VoidAltarBlock;
import snow.unknown_continent.common.entity.VoidAltarSummonEntity;
import snow.unknown_continent.common.entity.VoidBombEntity;
import snow.unknown_continent.common.entity.VoidHijackerEntity;
import snow.unknown_continent.registry.ModBlocks;
import snow.unknown_continent.registry.ModEffects;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModItems;
import standin.Host;

/** The Void Hijacker from the altar ritual, its phases and health lock, and the model points its bombs need. */
class HijackerJobTest {
    /**
     * Four blocks along x from the origin; a killed boss restores the altar here and summon()
     * breaks it, so clear() must overwrite this spot either way.
     */
    private static final BlockPos ALTAR = new BlockPos(4, 0, 0);
    private ServerPlayer player;

    @BeforeEach
    void start() {
        player = Arena.start();
    }

    @AfterEach
    void clear() {
        Host.place(ALTAR, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());
        Arena.clear();
    }

    /**
     * Returns the single Hijacker the ritual produces, checking each stage on the way: the use
     * succeeds, the container leaves the hand, the altar's SUMMONING property is set, and a ritual
     * entity exists.
     */
    private VoidHijackerEntity summon() {
        Host.place(ALTAR, ModBlocks.VOID_ALTAR.get().m_49966_());
        Host.give(new ItemStack(ModItems.EMBRYO_CONTAINER.get()));
        assertTrue(Host.useOn(ALTAR, Direction.UP).m_19077_());
        assertTrue(player.m_21205_().m_41619_(), "the container is used up");
        assertTrue(Host.level().m_8055_(ALTAR).m_61143_(VoidAltarBlock.SUMMONING));
        Arena.one(VoidAltarSummonEntity.class);
        // The split is exact: TOTAL_TICKS + BALL_SHRINK_TICKS - 1 ticks must leave no Hijacker,
        // and the one following tick must spawn it, remove the ritual entity and break the altar,
        // so changing either constant or when the spawn happens fails here.
        Arena.tick(VoidAltarSummonEntity.TOTAL_TICKS + VoidAltarSummonEntity.BALL_SHRINK_TICKS - 1);
        assertTrue(Arena.all(VoidHijackerEntity.class).isEmpty(), "nothing before the ritual ends");
        Arena.tick(1);
        assertTrue(Arena.all(VoidAltarSummonEntity.class).isEmpty());
        assertTrue(Host.level().m_8055_(ALTAR).m_60795_(), "the altar breaks");
        return Arena.one(VoidHijackerEntity.class);
    }

    /**
     * The first mark is taken before summoning so the player-hurt check covers the whole fight;
     * two ticks after the spawn the player must hold a boss event whose id matches this boss's.
     */
    @Test
    void theRitualSummonsTheHijackerThatFightsAndOnDeathRestoresTheAltarWithLootAndExperience() {
        int mark = Arena.mark();
        VoidHijackerEntity boss = summon();
        assertFalse(boss.isFaded());
        Arena.tick(2);
        assertTrue(player.getBossEvents().stream().anyMatch(bar -> bar.m_18860_().equals(boss.m_20148_())), "boss bar");
        Arena.tickUntil(600, "the boss hurts the player", () -> Arena.playerHurtBy(mark, "void_hijacker"));
        assertSame(player, boss.m_5448_());

        // A second mark isolates the death: glow_burst must appear after it, and DEATH_TOTAL_TICKS
        // lets the death sequence finish before the altar, the loot and the 500 experience are
        // checked.
        int death = Arena.mark();
        Arena.killByPlayer(boss, VoidHijackerEntity.DEATH_TOTAL_TICKS);
        assertTrue(Arena.added(death, "glow_burst") > 0, "death blast");
        // The restored altar must equal the block's default state, so SUMMONING is cleared, not
        // left set.
        assertEquals(ModBlocks.VOID_ALTAR.get().m_49966_(), Host.level().m_8055_(ALTAR), "altar restored, idle");
        assertTrue(Arena.drops().contains(Arena.id("void_hijacker_loot_bag")), "loot " + Arena.drops());
        assertEquals(500, Arena.experience());
        assertTrue(player.getBossEvents().isEmpty(), "bar gone");
    }

    /**
     * A plain Hijacker is killed first to show the challenge advancement is not granted for it;
     * Arena.clear() in between removes it and its loot, so the later drop checks see only the
     * faded boss's bag.
     */
    @Test
    void fadedOmenOnTheUserSummonsTheFadedVariantWithItsOwnLootAndItsKillAdvancement() {
        VoidHijackerEntity plain = Host.spawn(ModEntities.VOID_HIJACKER.get(), 6.5, 0, 0.5);
        int plainDeath = Arena.mark();
        Arena.killByPlayer(plain, VoidHijackerEntity.DEATH_TOTAL_TICKS);
        assertEquals(0, Arena.count(plainDeath, "advancement granted unknown_continent:challenge_void_hijacker"), "not for a plain one");
        Arena.clear();
        player.m_7292_(new MobEffectInstance(ModEffects.FADED_OMEN.get(), 40, 0));
        VoidHijackerEntity boss = summon();
        assertTrue(boss.isFaded());
        // Health is set to 90% of max so the save-and-load round trip has a non-full value to
        // keep; a new entity of the type loads the boss's tag and must match within 0.01.
        boss.m_21153_(boss.m_21233_() * 0.9F);
        VoidHijackerEntity reloaded = ModEntities.VOID_HIJACKER.get().m_20615_(Host.level());
        reloaded.load(boss.saveWithoutId(new CompoundTag()));
        assertEquals(boss.m_21223_(), reloaded.m_21223_(), 0.01F, "a reloaded faded boss keeps its health");
        int death = Arena.mark();
        Arena.killByPlayer(boss, VoidHijackerEntity.DEATH_TOTAL_TICKS);
        assertEquals(1, Arena.count(death, "advancement granted unknown_continent:challenge_void_hijacker"), "the kill grants the challenge");
        assertTrue(Arena.drops().contains(Arena.id("faded_void_hijacker_loot_bag")), "loot " + Arena.drops());
        assertFalse(Arena.drops().contains(Arena.id("void_hijacker_loot_bag")));
    }

    /**
     * One hit worth full max health must stop at max * PHASE_TWO_HEALTH_RATIO instead of killing;
     * one tick later phase two and the lock are on and the attack's base is ATTACK_7. f_19802_ is
     * set to 0 before each later hit; a 10-point hit is refused while locked, and once the lock
     * lifts a full hit stops at the phase-three floor.
     */
    @Test
    void phaseTwoLocksHealthAtItsFloorUntilTheComboIntroEnds() {
        VoidHijackerEntity boss = Host.spawn(ModEntities.VOID_HIJACKER.get(), 6.5, 0, 0.5);
        float max = boss.m_21233_();
        var source = Host.level().m_269111_().generic();
        // The hurt call is repeated under tickUntil until it returns true, within a budget of 100
        // ticks.
        Arena.tickUntil(100, "a hit lands", () -> boss.m_6469_(source, max));
        assertEquals(max * VoidHijackerEntity.PHASE_TWO_HEALTH_RATIO, boss.m_21223_(), 0.01, "a hit stops at the phase-two floor");
        Arena.tick(1);
        assertTrue(boss.isPhaseTwo() && boss.isHealthLocked());
        assertEquals(VoidHijackerEntity.ATTACK_7, VoidHijackerEntity.baseAttackOf(boss.getAttackType()), "combo intro");
        boss.f_19802_ = 0;
        assertFalse(boss.m_6469_(source, 10.0F), "locked");
        Arena.tickUntil(400, "the lock is released", () -> !boss.isHealthLocked());
        assertTrue(boss.hasPhaseTwoTexture());
        Arena.tickUntil(200, "a hit lands again", () -> {
            boss.f_19802_ = 0;
            return boss.m_6469_(source, max);
        });
        assertEquals(max * VoidHijackerEntity.PHASE_THREE_HEALTH_RATIO, boss.m_21223_(), 0.01, "next floor");
    }

    /** Both hits come in the same tick, so the boss is in the same state for each; only the distance differs. */
    @Test
    void hitsFromBeyondSixteenBlocksDoNothing() {
        // The boss starts 20 blocks along z; each attempt puts the player 20 blocks short of it,
        // where an attack must leave health full, then 8 blocks short, where an attack must lower
        // it.
        VoidHijackerEntity boss = Host.spawn(ModEntities.VOID_HIJACKER.get(), 0.5, 0, 20.5);
        float full = boss.m_21223_();
        Arena.tickUntil(200, "a hit from 8 blocks lands", () -> {
            Host.moveTo(boss.m_20185_(), 0, boss.m_20189_() - 20.0);
            Host.attack(boss);
            assertEquals(full, boss.m_21223_(), "from 20 blocks");
            Host.moveTo(boss.m_20185_(), 0, boss.m_20189_() - 8.0);
            Host.attack(boss);
            return boss.m_21223_() < full;
        });
    }

    /**
     * The first ATTACK_12 runs 60 bare server ticks and must spawn no bomb, since, as its message
     * says, without client frames there are no bone points. After that attack ends, a second
     * ATTACK_12 under Arena ticks must yield a bomb and at least one ModelPointPacket sent after
     * the mark, with the bomb within 8 blocks of the boss and more than 0.5 above it.
     */
    @Test
    void bombsSpawnAtTheBonePointTheClientsRendererReports() {
        VoidHijackerEntity boss = Host.spawn(ModEntities.VOID_HIJACKER.get(), 0.5, 0, 10.5);
        Arena.tickUntil(100, "the boss targets the player", () -> boss.m_5448_() == player && !boss.isInAttack());
        boss.startAttack(VoidHijackerEntity.ATTACK_12);
        for (int i = 0; i < 60; i++) Host.serverTick();
        assertTrue(Arena.all(VoidBombEntity.class).isEmpty(), "no client frames, no bone points, no bombs " + boss.getAttackType());

        Arena.tickUntil(100, "the attack ends", () -> !boss.isInAttack());
        int mark = Arena.mark();
        boss.startAttack(VoidHijackerEntity.ATTACK_12);
        Arena.tickUntil(100, "a bomb", () -> !Arena.all(VoidBombEntity.class).isEmpty());
        assertTrue(Arena.count(mark, "packet C2S unknown_continent:main ModelPointPacket") > 0, "points sent");
        Vec3 bomb = Arena.all(VoidBombEntity.class).get(0).m_20182_();
        assertTrue(bomb.m_82554_(boss.m_20182_()) < 8.0 && bomb.f_82480_ > boss.m_20186_() + 0.5, "from the model, " + bomb);
    }
}
