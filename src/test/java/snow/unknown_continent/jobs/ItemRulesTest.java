/*
 * Checks item wear at its limits: a gun two damage points short of its maximum, a dagger one point
 * short, and a spear thrown in creative. One ItemRig player serves the class, cleared after each
 * test, and results are read from log lines counted since a mark and, for the dry-fire click, from
 * the client sound manager's list of started sounds.
 */
package snow.unknown_continent.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import snow.unknown_continent.common.entity.VoidFountainEntity;
import snow.unknown_continent.common.entity.VoidSpearEntity;
import snow.unknown_continent.common.item.VoidRitualDaggerItem;
import snow.unknown_continent.registry.ModItems;
import standin.Host;

/** The rules the item jobs rest on: durability, breaking, and what creative players keep. */
class ItemRulesTest {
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
    void aGunKeepsItsLastDurabilityPointAndThenDryFires() {
        // Damage set to max - 2 leaves two points; 35 ticks after use, exactly one laser must have
        // fired and damage must be max - 1, so the burst stops before the final point. The next
        // use must start only the dispenser-fail sound, fire no laser within 10 ticks, and leave
        // the gun in hand.
        ItemStack gun = new ItemStack(ModItems.BLACK_SPOTLIGHT.get());
        gun.setDamageValue(gun.m_41776_() - 2);
        Host.give(gun);
        int mark = ItemRig.mark();
        Host.use();
        Host.tick(35);
        assertEquals(1, ItemRig.count(mark, "entity added unknown_continent:spotlight_laser"), "the burst stops before the last point");
        assertEquals(gun.m_41776_() - 1, player.m_21205_().m_41773_());
        mark = ItemRig.mark();
        List<SoundManager.Started> sounds = Minecraft.m_91087_().m_91106_().started();
        int before = sounds.size();
        Host.use();
        assertEquals(List.of("minecraft:block.dispenser.fail"), sounds.subList(before, sounds.size()).stream().map(s -> s.location().toString()).toList(), "a click");
        Host.tick(10);
        assertEquals(0, ItemRig.count(mark, "spotlight_laser"), "dry fire");
        assertSame(ModItems.BLACK_SPOTLIGHT.get(), player.m_21205_().m_41720_(), "never broken by a shot");
    }

    @Test
    void aWeaponSpendingItsLastPointBreaksAndLeavesTheHand() {
        // One point from breaking: a full CHARGE_TICKS charge aimed 3 blocks ahead must still
        // raise one fountain, and the hand must then be empty.
        ItemStack dagger = new ItemStack(ModItems.VOID_RITUAL_DAGGER.get());
        dagger.setDamageValue(dagger.m_41776_() - 1);
        Host.give(dagger);
        Host.lookAt(3.5, 0.0, 0.5);
        Host.use();
        Host.hold(VoidRitualDaggerItem.CHARGE_TICKS);
        Host.release();
        assertEquals(1, ItemRig.all(VoidFountainEntity.class).size(), "its last use still works");
        assertTrue(player.m_21205_().m_41619_(), "broken");
    }

    @Test
    void aCreativePlayerKeepsTheSpearItThrowsAndOnlyCreativeMayPickTheThrownOneUp() {
        // Sets true the flag ItemRig.clear resets to false; a 20-tick hold must throw one spear
        // with CREATIVE_ONLY pickup while the held spear stays in hand at damage 0.
        player.m_150110_().f_35937_ = true;
        Host.give(new ItemStack(ModItems.VOID_SPEAR.get()));
        Host.use();
        Host.hold(20);
        Host.release();
        List<VoidSpearEntity> spears = ItemRig.all(VoidSpearEntity.class);
        assertEquals(1, spears.size());
        assertEquals(AbstractArrow.Pickup.CREATIVE_ONLY, spears.get(0).f_36705_);
        assertTrue(player.m_21205_().m_150930_(ModItems.VOID_SPEAR.get()), "still in hand");
        assertEquals(0, player.m_21205_().m_41773_(), "and not worn");
    }
}
