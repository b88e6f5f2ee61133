/*
 * Drives each mod weapon the way a player would, through Host input calls such as use, hold,
 * release and swing, and checks the entities, packets, sounds and damage recorded in the ItemRig
 * log. A single ServerPlayer is set up once for the whole class and shared by every test, and
 * ItemRig.clear() resets state after each one. Most tests first make a mistake that must do
 * nothing, such as a short hold, an early swing or a missing pouch. They then repeat the action
 * correctly. A mark taken just before the action limits counts and hits to what that action
 * caused.
 */
package snow.unknown_continent.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import snow.unknown_continent.client.renderer.GunRecoil;
import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.common.entity.VoidFountainEntity;
import snow.unknown_continent.common.entity.VoidSpearEntity;
import snow.unknown_continent.common.item.VoidRitualDaggerItem;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModItems;
import standin.Host;

/** The weapons as the player uses them, each with one harmless mistake. */
class WeaponJobsTest {
    /**
     * Set once in start() and shared by every test, so held items and durability wear carry over
     * unless a test gives a fresh stack.
     */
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
    void voidSpearHeldThenThrownExplodesWhereItHitsWithItsConfiguredDamage() {
        Host.give(new ItemStack(ModItems.VOID_SPEAR.get()));
        Host.use();
        // Three ticks is too short for a throw, so the spear must stay in the hand.
        Host.hold(3);
        Host.release();
        assertTrue(ItemRig.all(VoidSpearEntity.class).isEmpty(), "released after 3 ticks: nothing thrown");
        assertTrue(player.m_21205_().m_150930_(ModItems.VOID_SPEAR.get()));

        // The mark is taken after the failed attempt, so its log entries are not counted below.
        int mark = ItemRig.mark();
        Host.lookAt(4.5, 0.0, 0.5);
        Host.use();
        Host.hold(20);
        Host.release();
        assertTrue(player.m_21205_().m_41619_(), "the thrown spear leaves the hand");
        // The target is spawned after the throw, so only the burst where the spear lands can reach
        // it.
        Mob target = Host.spawn(ModEntities.VOIDFOLK.get(), 6.0, 0, 0.5);
        // Collects the damage values dealt to the target after the mark, ticking at most ten times
        // until one arrives.
        List<Float> hits = ItemRig.tickUntilHit(mark, target, 10);
        assertEquals(List.of((float) ModConfig.spearExplosionDamage()), hits, "the burst where it hit the ground");
        assertEquals(1, ItemRig.count(mark, "sound unknown_continent:void_bomb_explode"));
        assertEquals(1, ItemRig.count(mark, "entity added unknown_continent:glow_burst"));
    }

    @Test
    void thrownVoidSpearGoesBackToTheThrowerWhoWalksOntoIt() {
        Host.give(new ItemStack(ModItems.VOID_SPEAR.get()));
        Host.lookAt(4.5, 0.0, 0.5);
        Host.use();
        Host.hold(20);
        Host.release();
        Host.tick(20);
        VoidSpearEntity spear = ItemRig.all(VoidSpearEntity.class).get(0);
        assertTrue(player.m_21205_().m_41619_());
        Host.moveTo(spear.m_20185_(), 0.0, spear.m_20189_());
        Host.tick(1);
        assertTrue(spear.m_213877_(), "picked up");
        assertTrue(player.m_21205_().m_150930_(ModItems.VOID_SPEAR.get()), "back in the inventory");
        // One durability point is worn, matching the single throw made in this test.
        assertEquals(1, player.m_21205_().m_41773_(), "the thrown spear, worn by its throw");
    }

    @Test
    void scytheSwingSendsScytheSwingPacketAndTheServerFiresABomb() {
        Host.give(new ItemStack(ModItems.VOID_SCYTHE.get()));
        // Twenty-five ticks pass before the first swing, so that swing is the one that counts.
        Host.tick(25);
        Mob target = Host.spawn(ModEntities.VOIDFOLK.get(), 6.5, 0, 0.5);
        int mark = ItemRig.mark();
        Host.lookAt(6.5, 1.0, 0.5);
        Host.swing();
        Host.tick(5);
        // Five ticks after the first swing is still inside the recharge, so this swing must send
        // no second packet.
        Host.swing();
        List<Float> hits = ItemRig.tickUntilHit(mark, target, 30);
        assertEquals(1, ItemRig.count(mark, "C2S unknown_continent:main ScytheSwingPacket"), "the second swing came before the recharge");
        assertEquals(1, ItemRig.count(mark, "entity added unknown_continent:void_bomb"));
        assertEquals(List.of((float) ModConfig.scytheBombDamage()), hits);
    }

    @Test
    void ritualDaggerHeldSixtyTicksMakesAFountainThatHurtsThenCoolsDown() {
        Host.give(new ItemStack(ModItems.VOID_RITUAL_DAGGER.get()));
        Host.lookAt(3.5, 0.0, 0.5);
        Host.use();
        Host.hold(30);
        Host.release();
        assertTrue(ItemRig.all(VoidFountainEntity.class).isEmpty(), "released after 30 ticks: no fountain");
        // A short hold must not start the cooldown either, or the full charge below would be
        // refused.
        assertFalse(player.m_36335_().isOnCooldown(ModItems.VOID_RITUAL_DAGGER.get()));

        Host.use();
        Host.hold(VoidRitualDaggerItem.CHARGE_TICKS);
        // The victim is spawned before release, so it is already standing at x 3.5 when the
        // fountain appears there.
        Mob victim = Host.spawn(ModEntities.VOIDFOLK.get(), 3.5, 0, 0.5);
        int mark = ItemRig.mark();
        Host.release();
        List<VoidFountainEntity> fountains = ItemRig.all(VoidFountainEntity.class);
        assertEquals(1, fountains.size());
        // The fountain sits at the x the player looked at (3.5), within 1e-6.
        assertEquals(3.5, fountains.get(0).m_20185_(), 1e-6);
        // The fountain's damage arrives as several hits; their sum is compared with the single
        // configured value.
        float total = (float) ItemRig.tickUntilHit(mark, victim, 20).stream().mapToDouble(Float::doubleValue).sum();
        assertEquals((float) ModConfig.ritualDaggerFountainDamage(), total, 1e-4, "magic and physical halves");
        assertTrue(player.m_36335_().isOnCooldown(ModItems.VOID_RITUAL_DAGGER.get()));
        assertEquals(InteractionResult.PASS, Host.use(), "cooling down");
        assertEquals(1, player.m_21205_().m_41773_(), "one durability point spent");
    }

    @Test
    void blastCrossbowChargesThenFiresOneThreeOrOneBigBomb() {
        Host.give(new ItemStack(ModItems.VOID_BLAST_CROSSBOW.get()));
        Host.use();
        Host.hold(10);
        Host.release();
        int mark = ItemRig.mark();
        Host.use();
        // The earlier hold of ten ticks was too short, so this click must spawn no bomb.
        assertEquals(0, ItemRig.count(mark, "void_bomb"), "let go before the charge: the next click charges again");
        Host.release();

        // Expected first-hit damage per mode: mode 0 plain, mode 1 enchanted, mode 2 enchanted and
        // sneaking, with the big bomb damage only in mode 2.
        float[] expected = {(float) ModConfig.blastCrossbowBombDamage(), (float) ModConfig.blastCrossbowBombDamage(),
                (float) ModConfig.blastCrossbowBigBombDamage()};
        int[] bombs = {1, 3, 1};
        for (int mode = 0; mode < 3; mode++) {
            ItemStack crossbow = new ItemStack(ModItems.VOID_BLAST_CROSSBOW.get());
            // Modes 1 and 2 get the enchantment at level 1; mode 2 differs from mode 1 only by the
            // shift key set below.
            if (mode > 0) crossbow.enchant(Enchantments.f_44959_, 1);
            Host.give(crossbow);
            player.setShiftKeyDown(mode == 2);
            Host.use();
            Host.hold(30);
            Host.release();
            Mob target = Host.spawn(ModEntities.VOIDFOLK.get(), 6.5, 0, 0.5);
            Host.lookAt(6.5, 1.0, 0.5);
            // A new mark each round, so the bomb count covers only this mode's shot.
            mark = ItemRig.mark();
            Host.use();
            assertEquals(bombs[mode], ItemRig.count(mark, "entity added unknown_continent:void_bomb"), "mode " + mode);
            List<Float> hits = ItemRig.tickUntilHit(mark, target, 40);
            // Only the first hit is compared, because mode 1 fires three bombs that may all land.
            assertEquals(expected[mode], hits.get(0), "mode " + mode);
            // Clearing inside the loop removes this round's target and bombs before the next mode
            // runs.
            ItemRig.clear();
        }
    }

    @Test
    void blackSpotlightFiresItsThreeShotBurstWithDamageShakeAndRecoil() {
        Mob target = Host.spawn(ModEntities.VOIDFOLK.get(), 8.5, 0, 0.5);
        Host.give(new ItemStack(ModItems.BLACK_SPOTLIGHT.get()));
        Host.lookAt(8.5, 1.0, 0.5);
        int mark = ItemRig.mark();
        Host.use();
        // Recoil is read from the client player's main-hand item in first-person right-hand view,
        // right after the first click.
        assertTrue(GunRecoil.strength(Minecraft.m_91087_().f_91074_.m_21205_(), ItemDisplayContext.FIRST_PERSON_RIGHT_HAND) > 0.0F, "recoil");
        Host.tick(3);
        // A click three ticks into the burst must report false, and the burst still ends at three
        // shots.
        assertFalse(Host.use().m_19077_(), "a click mid-burst queues nothing");
        Host.tick(30);
        assertEquals(3, ItemRig.count(mark, "entity added unknown_continent:spotlight_laser"));
        assertEquals(3, ItemRig.count(mark, "S2C unknown_continent:main CameraShakePacket"));
        float laser = (float) ModConfig.blackSpotlightLaserDamage();
        assertEquals(List.of(laser, laser, laser), ItemRig.hits(mark, target));
        // Three shots wear three durability points on the same stack.
        assertEquals(3, player.m_21205_().m_41773_(), "one durability point a shot");
    }

    @Test
    void daggerPouchThrowsADaggerOnADaggerSwingAndStrengthensBombs() {
        Host.give(new ItemStack(ModItems.VOID_RITUAL_DAGGER.get()));
        Host.tick(25);
        int mark = ItemRig.mark();
        Host.swing();
        Host.tick(3);
        // Without a pouch in the belt slot, a dagger swing spawns nothing.
        assertEquals(0, ItemRig.count(mark, "void_dagger#"), "no pouch worn: no dagger");

        assertTrue(Host.equipCurio("belt", new ItemStack(ModItems.VOID_DAGGER_POUCH.get())));
        Host.tick(25);
        Mob target = Host.spawn(ModEntities.VOIDFOLK.get(), 6.5, 0, 0.5);
        Host.lookAt(6.5, 1.0, 0.5);
        mark = ItemRig.mark();
        Host.swing();
        List<Float> hits = ItemRig.tickUntilHit(mark, target, 20);
        assertEquals(1, ItemRig.count(mark, "C2S unknown_continent:main DaggerSwingPacket"));
        assertEquals(1, ItemRig.count(mark, "entity added unknown_continent:void_dagger"));
        float attack = (float) player.m_21133_(Attributes.f_22281_);
        // Dagger damage is the attack attribute scaled by the configured percent; for example,
        // attack 8 at 50 percent gives 4.0.
        assertEquals(attack * (float) ModConfig.daggerPouchDamagePercent() / 100.0F, hits.get(0), 1e-4);

        target.m_146870_();
        Host.give(new ItemStack(ModItems.VOID_SCYTHE.get()));
        Host.tick(25);
        target = Host.spawn(ModEntities.VOIDFOLK.get(), 6.5, 0, 0.5);
        mark = ItemRig.mark();
        Host.swing();
        hits = ItemRig.tickUntilHit(mark, target, 30);
        // With the pouch worn, scythe bombs gain the bonus percent; for example, 10 damage with a
        // 20 percent bonus gives 12.0.
        assertEquals((float) (ModConfig.scytheBombDamage() * (1.0 + ModConfig.daggerPouchBombBonusPercent() / 100.0)), hits.get(0), 1e-4);
    }
}
