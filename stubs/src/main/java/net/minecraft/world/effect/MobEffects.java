// Stand-in for Minecraft 1.20.1: net.minecraft.world.effect.MobEffects.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

/** The vanilla effects the mod applies, each under its id in BY_ID. */
public final class MobEffects {
    public static final Map<ResourceLocation, MobEffect> BY_ID = new LinkedHashMap<>();

    public static final MobEffect BLINDNESS = register("blindness", new MobEffect(MobEffectCategory.HARMFUL, 0x1F1F23));

    private MobEffects() {
    }

    private static MobEffect register(String name, MobEffect effect) {
        BY_ID.put(new ResourceLocation(name), effect);
        return effect;
    }
}
