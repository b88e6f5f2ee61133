/*
 * Registers one mob effect, "faded_omen", in the "unknown_continent" namespace through a deferred
 * register.
 */
package snow.unknown_continent.registry;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import snow.unknown_continent.common.effect.FadedOmenEffect;

public final class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "unknown_continent");

    /**
     * FadedOmenEffect::new is the supplier, so the effect object is created only when MOB_EFFECTS
     * fires.
     */
    public static final RegistryObject<MobEffect> FADED_OMEN = MOB_EFFECTS.register(
            "faded_omen",
            FadedOmenEffect::new
    );

    private ModEffects() {
    }
}
