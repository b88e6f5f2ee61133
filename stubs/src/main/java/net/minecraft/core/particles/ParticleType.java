// Stand-in for Minecraft 1.20.1: net.minecraft.core.particles.ParticleType.
package net.minecraft.core.particles;

/** A kind of particle; overrideLimiter lets it spawn past the client's particle limit. */
public abstract class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;

    protected ParticleType(boolean overrideLimiter) {
        this.overrideLimiter = overrideLimiter;
    }
}
