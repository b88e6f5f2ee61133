/*
 * Registers seven particle types under the unknown_continent namespace on one DeferredRegister.
 * Each is a SimpleParticleType, which carries no extra data, so spawning one needs only the type.
 */
package snow.unknown_continent.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModParticles {
    /**
     * The suppliers run once this register is attached to the mod event bus and the particle
     * registry fires. It must stay above the fields that call register, because statics initialize
     * from top to bottom.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "unknown_continent");

    /**
     * false is the override-limiter flag, so these particles remain subject to the client's
     * particle limit and setting. All seven pass the same value.
     */
    public static final RegistryObject<SimpleParticleType> VOID_STAR =
            PARTICLE_TYPES.register("void_star",
                    () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> FADED =
            PARTICLE_TYPES.register("faded",
                    () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> FOUNTAIN_SMOKE =
            PARTICLE_TYPES.register("fountain_smoke",
                    () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> VOID_PUDDLE =
            PARTICLE_TYPES.register("void_puddle",
                    () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> VOID_EXPLODE =
            PARTICLE_TYPES.register("void_explode",
                    () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> FADED_EXPLODE =
            PARTICLE_TYPES.register("faded_explode",
                    () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> SUMMON_PARTICLE =
            PARTICLE_TYPES.register("summon_particle",
                    () -> new SimpleParticleType(false));

    private ModParticles() {}
}
