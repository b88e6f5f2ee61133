/*
 * Exercises the friendly golem, faded pets and the invasion's faded mobs by driving the player
 * through Host and reading results back through Arena. Before each test Arena.start clears the
 * world, sets two of the player's base attributes to 1000 and 1.0 and heals it; after each test
 * Arena.clear removes the other entities and resets the player. Checks that wait for an event,
 * such as damage, packets or advancements, first take Arena.mark and then search only the log
 * lines written after it.
 */
package snow.unknown_continent.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import snow.unknown_continent.common.entity.FriendlyVoidStoneGolemEntity;
import snow.unknown_continent.common.entity.FriendlyVoidStoneGolemEntity.Mode;
import snow.unknown_continent.common.entity.InvasionEntity;
import snow.unknown_continent.common.entity.InvasionFadedMob;
import snow.unknown_continent.common.entity.VoidfolkEntity;
import snow.unknown_continent.common.grayscale.GrayscaleTag;
import snow.unknown_continent.registry.ModBlocks;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModItems;
import standin.Host;

/** The friendly golem, and faded mobs and pets. */
class AllyJobsTest {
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
    void aVoidSoulWakesTheGolemStructureIntoAPetThatObeysModesFightsForItsOwnerAndDropsItsHead() {
        // The structure is a voidstone cross around centre (3,1,0): one block below, the centre,
        // north and south arms, and the golem head on top.
        BlockPos centre = new BlockPos(3, 1, 0);
        BlockState voidstone = ModBlocks.VOIDSTONE.get().m_49966_();
        for (BlockPos p : List.of(centre.m_7495_(), centre, centre.m_121945_(Direction.NORTH), centre.m_121945_(Direction.SOUTH))) {
            Host.place(p, voidstone);
        }
        Host.place(centre.m_7494_(), ModBlocks.VOID_STONE_GOLEM_HEAD.get().m_49966_());
        Host.give(new ItemStack(ModItems.VOID_SOUL.get()));
        // Clicking the centre's west face with the soul wakes the structure; afterwards the hand
        // is empty and both the centre and head positions hold air.
        assertTrue(Host.useOn(centre, Direction.WEST).m_19077_());
        assertTrue(player.m_21205_().m_41619_(), "soul used up");
        assertTrue(Host.level().m_8055_(centre).m_60795_() && Host.level().m_8055_(centre.m_7494_()).m_60795_(), "structure used up");
        FriendlyVoidStoneGolemEntity golem = Arena.one(FriendlyVoidStoneGolemEntity.class);
        assertSame(player, golem.m_269323_());
        assertEquals(Mode.FOLLOW, golem.getMode());
        Arena.tick(20);

        // Each interaction steps the mode through STAY, WANDER, FOLLOW in turn, so from FOLLOW one
        // click gives STAY and two more bring it back to FOLLOW.
        Host.interact(golem);
        assertEquals(Mode.STAY, golem.getMode());
        VoidfolkEntity folk = Host.spawn(ModEntities.VOIDFOLK.get(), 3.5, 0, 7.5);
        Vec3 stayedAt = golem.m_20182_();
        Host.attack(folk);
        // Forty ticks while the player fights a voidfolk: a staying golem must pick no target and
        // drift less than 0.1 blocks.
        Arena.tick(40);
        assertNull(golem.m_5448_(), "a staying golem does not fight");
        assertTrue(golem.m_20182_().m_82554_(stayedAt) < 0.1, "nor move");

        Host.interact(golem);
        Host.interact(golem);
        assertEquals(Mode.FOLLOW, golem.getMode(), "STAY, WANDER, FOLLOW");
        int mark = Arena.mark();
        // Up to 100 ticks are allowed for getAttackType to read 0 before the player hits the folk
        // again.
        Arena.tickUntil(100, "the voidfolk strikes again", () -> folk.getAttackType() == 0);
        Host.attack(folk);
        // Damage lines read "damage <type>#<id> ... by <type>#<id>", so this looks for a hit on
        // the voidfolk dealt by the golem.
        Arena.tickUntil(300, "the golem hurts the owner's foe", () -> Arena.since(mark).stream().anyMatch(
                l -> l.startsWith("damage unknown_continent:voidfolk#") && l.contains(" by unknown_continent:friendly_void_stone_golem#")));

        // The folk is removed outright rather than killed, so the drop check after 61 ticks looks
        // at the golem's death.
        folk.m_146870_();
        golem.m_6074_();
        Arena.tick(61);
        assertTrue(Arena.drops().contains(Arena.id("void_stone_golem_head")), "loot " + Arena.drops());
    }

    @Test
    void fadedEssenceTurnsYourOwnPetIntoAGreyAllyOnceAndGrantsTheFadedAdvancement() {
        FriendlyVoidStoneGolemEntity pet = Host.spawn(ModEntities.FRIENDLY_VOID_STONE_GOLEM.get(), 2.5, 0, 0.5);
        VoidfolkEntity stranger = Host.spawn(ModEntities.VOIDFOLK.get(), -2.5, 0, 0.5);
        // Two essences: the first touch on the pet tames it without using one, the second greys it
        // and uses one, and the third finds it already grey and keeps the last.
        Host.give(new ItemStack(ModItems.FADED_ESSENCE.get(), 2));
        Host.interact(stranger);
        assertFalse(GrayscaleTag.isGrayscale(stranger), "not yours");
        Host.interact(pet);
        assertSame(player, pet.m_269323_(), "tamed by the first touch");
        assertEquals(2, player.m_21205_().getCount());

        int mark = Arena.mark();
        assertTrue(Host.interact(pet).m_19077_());
        // After one tick the greying must show on the server entity, as a GrayscalePacket line in
        // the log, and on the client entity with the same id.
        Arena.tick(1);
        assertTrue(GrayscaleTag.isGrayscale(pet));
        assertTrue(Arena.count(mark, "packet S2C unknown_continent:main GrayscalePacket") > 0);
        assertTrue(GrayscaleTag.isGrayscale(Minecraft.m_91087_().f_91073_.m_6815_(pet.m_19879_())), "grey on the client");
        assertEquals(1, Arena.count(mark, "advancement granted unknown_continent:faded"));
        assertEquals(1, player.m_21205_().getCount());
        Host.interact(pet);
        assertEquals(1, player.m_21205_().getCount(), "already grey, the essence is kept");
    }

    @Test
    void theInvasionsFadedMobsSpareTheirAlliesAndDropNothing() {
        // The edits are regex and replacement pairs applied to the common config, which is
        // restored afterwards: each mob list becomes only voidfolk and "count = 7" becomes "count
        // = 2", keeping the captured indentation, so two faded voidfolk are awaited.
        Arena.withConfig(() -> {
            InvasionEntity invasion = Host.spawn(ModEntities.INVASION.get(), 0.5, 0, 10.5);
            Arena.tick(1);
            Host.attack(invasion);
            Arena.tickUntil(100, "faded mobs", () -> Arena.all(VoidfolkEntity.class).size() == 2);
            List<VoidfolkEntity> faded = Arena.all(VoidfolkEntity.class);
            VoidfolkEntity a = faded.get(0);
            assertTrue(InvasionFadedMob.isFaded(a) && InvasionFadedMob.ownerOf(a) == invasion);
            // Targeting the invasion or the other faded mob must not stick, while targeting the
            // player does.
            a.m_6710_(invasion);
            a.m_6710_(faded.get(1));
            assertTrue(a.m_5448_() != invasion && a.m_5448_() != faded.get(1), "allies are not targeted");
            a.m_6710_(player);
            assertSame(player, a.m_5448_());
            assertFalse(invasion.m_6779_(a), "nor hit by their master");

            // Killed by the player with 21 death ticks, a faded mob leaves no item entities and
            // experience orbs worth 0 in total.
            Arena.killByPlayer(a, 21);
            assertTrue(Arena.drops().isEmpty() && Arena.experience() == 0, "no drops, no experience");
        }, "(?m)^(\\s*)mob = \\[.*\\]", "$1mob = [\"unknown_continent:voidfolk\"]", "(?m)^(\\s*)count = 7", "$1count = 2");
    }
}
