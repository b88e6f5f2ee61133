package snow.unknown_continent.common.curios;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import snow.unknown_continent.client.render.VoidMantleCurioRenderer;
import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.common.item.FailedTailItem;
import snow.unknown_continent.common.item.HellTailItem;
import snow.unknown_continent.common.item.VoidDaggerPouchItem;
import snow.unknown_continent.common.item.VoidMantleItem;
import snow.unknown_continent.registry.ModItems;
import snow.unknown_continent.registry.ModTags;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotTypeMessage;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Everything the mod does with Curios, an optional dependency. Callers may use every method here
 * whether Curios is present or not: each one checks {@link #isLoaded()} itself before touching a
 * Curios type, and the Curios-typed code sits in the nested {@link Curios} class, which the JVM
 * only loads when Curios is there.
 *
 * <p>Slots: the dagger pouch goes in a belt slot, the tails in a body slot (as the config
 * sections say) and the mantle in a back slot, like a cloak. Worn tails add their configured
 * percentage to damage their wearer deals to void mobs, and the Hell Tail heals its wearer when
 * they kill a mob that is not a void mob.</p>
 */
@Mod.EventBusSubscriber(modid = "unknown_continent")
public final class CurioCompat {
    /**
     * The mod id that ModList is asked about. It must match the id Curios loads under, or every
     * check here reads false.
     */
    public static final String CURIOS_ID = "curios";
    /**
     * These are the slot identifiers sent to Curios in enqueueSlotRegistration, and the curios are
     * worn in the slots they name.
     */
    public static final String BELT_SLOT = "belt";
    public static final String BODY_SLOT = "body";
    public static final String BACK_SLOT = "back";

    private CurioCompat() {}

    /**
     * Every other method gates on this before touching the nested Curios class.
     */
    public static boolean isLoaded() {
        return ModList.get().isLoaded(CURIOS_ID);
    }

    /** Asks Curios, over IMC, for the three slot types the mod's curios are worn in. */
    public static void enqueueSlotRegistration() {
        // Returning here without Curios keeps the nested class, and every Curios type with it,
        // from ever loading.
        if (!isLoaded()) return;
        Curios.registerSlot(BELT_SLOT);
        Curios.registerSlot(BODY_SLOT);
        Curios.registerSlot(BACK_SLOT);
    }

    /** With Curios, a mantle that can also be worn in a back slot; without it, a plain mantle. */
    public static Item createVoidMantle(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        // The choice is made once, when the item is built. The registered item is then either a
        // curio or a plain item for the whole session.
        if (isLoaded()) return Curios.voidMantle(material, type, properties);
        return new VoidMantleItem(material, type, properties);
    }

    public static Item createVoidDaggerPouch(Item.Properties properties) {
        if (isLoaded()) return Curios.voidDaggerPouch(properties);
        return new VoidDaggerPouchItem(properties);
    }

    public static Item createFailedTail(Item.Properties properties) {
        if (isLoaded()) return Curios.failedTail(properties);
        return new FailedTailItem(properties);
    }

    public static Item createHellTail(Item.Properties properties) {
        if (isLoaded()) return Curios.hellTail(properties);
        return new HellTailItem(properties);
    }

    /** Whether the entity wears the Void Mantle in a curio slot (the chest slot is checked elsewhere). */
    public static boolean isEquipped(LivingEntity entity) {
        // isLoaded() short-circuits first, so without Curios the nested class is never reached and
        // the answer is false.
        return isLoaded() && Curios.isEquipped(entity, ModItems.VOID_MANTLE.get());
    }

    /** Whether the player wears the Void Dagger Pouch; always false without Curios. */
    public static boolean hasDaggerPouch(Player player) {
        return isLoaded() && Curios.isEquipped(player, ModItems.VOID_DAGGER_POUCH.get());
    }

    /** Client only: draws the mantle on its wearer while it sits in a curio slot. */
    public static void registerRenderer(Item item) {
        // Without Curios nothing is registered here.
        if (isLoaded()) VoidMantleCurioRenderer.register(item);
    }

    /**
     * Worn tails raise damage dealt to a void mob by their configured percentages. The causing
     * entity counts as the attacker, so a projectile's owner gets the bonus too.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!isLoaded()) return;
        LivingEntity victim = event.getEntity();
        // The bonus is only applied on the server; client-side events return here.
        if (victim.m_9236_().m_5776_()) return;
        if (!victim.m_6095_().m_204039_(ModTags.VOID_MOB)) return;
        // The causing entity is the attacker, so a projectile's shooter is the one checked. A
        // missing or non-living source gets no bonus.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;
        // The two tails' percentages add when both are worn. For example, 10 and 25 give 35, and a
        // 10-damage hit becomes 13.5.
        double percent = 0.0;
        if (Curios.isEquipped(attacker, ModItems.FAILED_TAIL.get())) percent += ModConfig.failedTailVoidBonusPercent();
        if (Curios.isEquipped(attacker, ModItems.HELL_TAIL.get())) percent += ModConfig.hellTailVoidBonusPercent();
        // With the Hell Tail's default 25, a 10-damage hit becomes 12.5.
        if (percent > 0.0) event.setAmount((float) (event.getAmount() * (1.0 + percent / 100.0)));
    }

    /** The Hell Tail restores health to its wearer when they kill a mob that is not a void mob. */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!isLoaded()) return;
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_()) return;
        // Only a Mob counts, so killing a player heals nothing, and void mobs are excluded as
        // well.
        if (!(victim instanceof Mob) || victim.m_6095_().m_204039_(ModTags.VOID_MOB)) return;
        // A killer that is the victim itself gets nothing.
        if (!(event.getSource().m_7639_() instanceof LivingEntity killer) || killer == victim) return;
        if (!Curios.isEquipped(killer, ModItems.HELL_TAIL.get())) return;
        // The configured double is cast to float, the type the heal call takes.
        killer.m_5634_((float) ModConfig.hellTailHealOnKill());
    }

    /**
     * The Curios-typed half; only reached after {@link #isLoaded()} returned true. Its factories
     * return plain Items, so the outer class never names a type that implements a Curios one.
     */
    private static final class Curios {
        private Curios() {}

        static Item voidMantle(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
            return new VoidMantleCurio(material, type, properties);
        }

        static Item voidDaggerPouch(Item.Properties properties) {
            return new VoidDaggerPouchCurio(properties);
        }

        static Item failedTail(Item.Properties properties) {
            return new FailedTailCurio(properties);
        }

        static Item hellTail(Item.Properties properties) {
            return new HellTailCurio(properties);
        }

        static void registerSlot(String identifier) {
            // InterModComms only queues this message. Curios builds and reads it, through the
            // supplier, when it processes IMC.
            InterModComms.sendTo(CuriosApi.MODID, SlotTypeMessage.REGISTER_TYPE,
                    () -> new SlotTypeMessage.Builder(identifier).build());
        }

        static boolean isEquipped(LivingEntity entity, Item item) {
            // An entity with no curios inventory counts as not wearing the item.
            return CuriosApi.getCuriosInventory(entity)
                    .map(inventory -> inventory.isEquipped(item))
                    .orElse(false);
        }

        /**
         * Each curio subclass only adds ICurioItem to the plain item, so its behaviour and tooltip
         * stay those of the parent class.
         */
        static final class VoidMantleCurio extends VoidMantleItem implements ICurioItem {
            VoidMantleCurio(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
                super(material, type, properties);
            }
        }

        static final class VoidDaggerPouchCurio extends VoidDaggerPouchItem implements ICurioItem {
            VoidDaggerPouchCurio(Item.Properties properties) {
                super(properties);
            }
        }

        static final class FailedTailCurio extends FailedTailItem implements ICurioItem {
            FailedTailCurio(Item.Properties properties) {
                super(properties);
            }
        }

        static final class HellTailCurio extends HellTailItem implements ICurioItem {
            HellTailCurio(Item.Properties properties) {
                super(properties);
            }
        }
    }
}
