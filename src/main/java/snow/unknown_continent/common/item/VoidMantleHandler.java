package snow.unknown_continent.common.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import snow.unknown_continent.registry.ModTags;

/**
 * Applies the void mantle's damage halving on {@link LivingHurtEvent}: damage
 * dealt to a wearer by an entity in the {@code VOID_MOB} tag is halved.
 */
@Mod.EventBusSubscriber(modid = "unknown_continent")
public final class VoidMantleHandler {

    private VoidMantleHandler() {}

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        // Runs only on the server, where damage is applied.
        if (victim.m_9236_().m_5776_()) return;
        if (!VoidMantleItem.isWornBy(victim)) return;
        // The causing entity, so a projectile's owner counts as the attacker; damage with no
        // source entity is never reduced.
        Entity attacker = event.getSource().m_7639_();
        if (attacker == null || !attacker.m_6095_().m_204039_(ModTags.VOID_MOB)) return;
        // With DAMAGE_REDUCTION 0.5, a 10-damage hit becomes 5.
        event.setAmount(event.getAmount() * (1.0f - VoidMantleItem.DAMAGE_REDUCTION));
    }
}
