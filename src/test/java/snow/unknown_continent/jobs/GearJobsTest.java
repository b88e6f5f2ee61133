/*
 * Checks how worn and held gear changes the damage the player takes from and deals to mobs, using
 * ItemRig for setup and log reads: tickUntilHit for hits taken, hits for hits dealt, both counted
 * from a mark. The world starts once for the class, ItemRig.clear runs after each test and
 * ItemRig.stop after all of them. Expected numbers are rebuilt from attributes, config values and
 * item constants rather than written out.
 */
package snow.unknown_continent.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.ForgeMod;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.common.item.VoidGreatswordItem;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModItems;
import standin.Host;

/** What the player wears and wields changes the damage dealt and taken. */
class GearJobsTest {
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

    /** The next hit the player takes. */
    private static float nextHit() {
        // Takes the first hit ItemRig.tickUntilHit reports for the player after the current mark,
        // with 100 passed as its bound.
        return ItemRig.tickUntilHit(ItemRig.mark(), player, 100).get(0);
    }

    @Test
    void voidMantleAsArmourOrCurioHalvesWhatVoidMobsDeal() {
        // The mantle is refused in the belt curio slot.
        assertFalse(Host.equipCurio("belt", new ItemStack(ModItems.VOID_MANTLE.get())), "not a belt");
        Host.spawn(ModEntities.VOIDFOLK.get(), 2.0, 0, 0.5);
        // full is the baseline voidfolk hit with nothing worn; both mantle setups must give half
        // of it, within 1e-4.
        float full = nextHit();

        Host.give(new ItemStack(ModItems.VOID_MANTLE.get()));
        Host.use();
        assertTrue(player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.VOID_MANTLE.get()), "worn as a chestplate");
        assertEquals(full / 2.0F, nextHit(), 1e-4);

        // The chest slot is emptied first, so only the back curio can account for the halving.
        player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        assertTrue(Host.equipCurio("back", new ItemStack(ModItems.VOID_MANTLE.get())));
        assertEquals(full / 2.0F, nextHit(), 1e-4);
    }

    @Test
    void voidMantleArmourWithItsToughnessTakesItsShareOfTheHalvedHit() {
        Host.give(new ItemStack(ModItems.VOID_MANTLE.get()));
        Host.use();
        Host.spawn(ModEntities.VOIDFOLK.get(), 2.0, 0, 0.5);
        float health = player.m_21223_();
        float hit = nextHit();
        float armor = (float) player.m_21133_(Attributes.f_22284_);
        float toughness = (float) player.m_21133_(Attributes.f_22285_);
        assertEquals(2.0F, toughness);
        // kept = min(20, max(0.2 × armor, armor − hit / (2 + toughness / 4))) and the loss is hit
        // × (1 − kept / 25); with toughness 2, armor 6 and a hit of 5 that is 6 − 5 / 2.5 = 4 kept
        // and 5 × 0.84 = 4.2 lost.
        float kept = Math.min(20.0F, Math.max(armor * 0.2F, armor - hit / (2.0F + toughness / 4.0F)));
        assertEquals(hit * (1.0F - kept / 25.0F), health - player.m_21223_(), 1e-4);
    }

    @Test
    void tailsAddTheirBonusAgainstVoidMobsAndTheHellTailHealsOnANonVoidKill() {
        Host.give(new ItemStack(ModItems.VOID_SWORD.get()));
        assertTrue(Host.equipCurio("body", new ItemStack(ModItems.FAILED_TAIL.get())));
        Host.tick(25);
        float attack = (float) player.m_21133_(Attributes.f_22281_);
        Mob voidfolk = Host.spawn(ModEntities.VOIDFOLK.get(), 2.0, 0, 0.5);
        int mark = ItemRig.mark();
        Host.attack(voidfolk);
        // The bonus is a percentage of the attack attribute: with a config value of 20 the first
        // hit would be 1.2 × attack.
        assertEquals(attack * (1.0F + (float) ModConfig.failedTailVoidBonusPercent() / 100.0F), ItemRig.hits(mark, voidfolk).get(0), 1e-4);

        assertTrue(Host.equipCurio("body", new ItemStack(ModItems.HELL_TAIL.get())));
        Host.tick(25);
        // The voidfolk at 1 health dies from the hit and the player is set to 500 so any heal
        // would show; killing a void mob must leave 500.
        voidfolk.m_21153_(1.0F);
        mark = ItemRig.mark();
        player.m_21153_(500.0F);
        Host.attack(voidfolk);
        assertEquals(attack * (1.0F + (float) ModConfig.hellTailVoidBonusPercent() / 100.0F), ItemRig.hits(mark, voidfolk).get(0), 1e-4);
        assertEquals(1, ItemRig.count(mark, "death unknown_continent:voidfolk"));
        assertEquals(500.0F, player.m_21223_(), 1e-4, "killing a void mob heals nothing");

        // Killing a golem at 1 health counts as the non-void kill, which adds hellTailHealOnKill
        // to the 500.
        Mob golem = Host.spawn(ModEntities.FRIENDLY_VOID_STONE_GOLEM.get(), 2.0, 0, 0.5);
        golem.m_21153_(1.0F);
        Host.tick(25);
        Host.attack(golem);
        assertEquals(500.0F + (float) ModConfig.hellTailHealOnKill(), player.m_21223_(), 1e-4);
    }

    @Test
    void swordsCarryTheirAttributesIntoTheHitOnlyFromTheMainHand() {
        // A greatsword in the off hand leaves the attack attribute at its base of 1.0.
        player.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(ModItems.VOID_GREATSWORD.get()));
        Host.tick(1);
        assertEquals(1.0D, player.m_21133_(Attributes.f_22281_), 1e-6, "an off-hand sword adds nothing");
        player.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);

        Host.give(new ItemStack(ModItems.VOID_SWORD.get()));
        Host.tick(25);
        // In the main hand the void sword adds the diamond tier bonus and its own modifier to base
        // attack 1.0, and its speed modifier to base 4.0.
        assertEquals(1.0D + Tiers.DIAMOND.getAttackDamageBonus() + ModItems.VOID_SWORD_DAMAGE_MODIFIER, player.m_21133_(Attributes.f_22281_), 1e-6);
        assertEquals(4.0D + ModItems.VOID_SWORD_SPEED_MODIFIER, player.m_21133_(Attributes.f_22283_), 1e-6);
        Mob target = Host.spawn(ModEntities.VOIDFOLK.get(), 2.0, 0, 0.5);
        int mark = ItemRig.mark();
        Host.attack(target);
        // The logged hit equals the attack attribute, within 1e-4.
        assertEquals((float) player.m_21133_(Attributes.f_22281_), ItemRig.hits(mark, target).get(0), 1e-4);

        Host.give(new ItemStack(ModItems.VOID_GREATSWORD.get()));
        Host.tick(25);
        // Swapping to the greatsword replaces the sword's modifiers: attack is 1.0 plus
        // DAMAGE_MODIFIER with no tier bonus, and entity and block reach rise from 3.0 and 4.5 by
        // their bonuses.
        assertEquals(1.0D + VoidGreatswordItem.DAMAGE_MODIFIER, player.m_21133_(Attributes.f_22281_), 1e-6);
        assertEquals(4.0D + VoidGreatswordItem.SPEED_MODIFIER, player.m_21133_(Attributes.f_22283_), 1e-6);
        assertEquals(3.0D + VoidGreatswordItem.ENTITY_REACH_BONUS, player.m_21133_(ForgeMod.ENTITY_REACH.get()), 1e-6);
        assertEquals(4.5D + VoidGreatswordItem.BLOCK_REACH_BONUS, player.m_21133_(ForgeMod.BLOCK_REACH.get()), 1e-6);
        target.f_19802_ = 0;
        mark = ItemRig.mark();
        Host.attack(target);
        assertEquals(1.0F + VoidGreatswordItem.DAMAGE_MODIFIER, ItemRig.hits(mark, target).get(0), 1e-4);
    }
}
