// Stand-in for Minecraft 1.20.1: net.minecraft.core.particles.ParticleOptions.
package net.minecraft.core.particles;

/** What a particle to spawn is: its type plus any parameters. */
public interface ParticleOptions {
    ParticleType<?> getType();
}
