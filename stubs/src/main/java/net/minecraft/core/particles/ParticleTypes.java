// Stand-in for Minecraft 1.20.1: net.minecraft.core.particles.ParticleTypes.
package net.minecraft.core.particles;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

/** The vanilla particle types the mod spawns, each under its id in BY_ID. */
public final class ParticleTypes {
    /**
     * The types are collected here only in this stub; Minecraft's ParticleTypes registers them in
     * the built-in particle type registry instead.
     */
    public static final Map<ResourceLocation, ParticleType<?>> BY_ID = new LinkedHashMap<>();

    public static final ParticleType<BlockParticleOption> f_123794_ = register("block", new ParameterType<>(false));
    public static final ParticleType<DustParticleOptions> DUST = register("dust", new ParameterType<>(false));
    public static final SimpleParticleType f_123813_ = register("explosion", new SimpleParticleType(true));
    public static final ParticleType<ItemParticleOption> f_123752_ = register("item", new ParameterType<>(false));
    public static final SimpleParticleType f_123760_ = register("portal", new SimpleParticleType(false));
    public static final SimpleParticleType f_123789_ = register("reverse_portal", new SimpleParticleType(false));
    public static final SimpleParticleType f_123762_ = register("smoke", new SimpleParticleType(false));

    private ParticleTypes() {
    }

    private static <T extends ParticleType<?>> T register(String name, T type) {
        BY_ID.put(new ResourceLocation(name), type);
        return type;
    }

    /** A particle type whose options carry parameters. */
    private static final class ParameterType<T extends ParticleOptions> extends ParticleType<T> {
        ParameterType(boolean overrideLimiter) {
            super(overrideLimiter);
        }
    }
}
