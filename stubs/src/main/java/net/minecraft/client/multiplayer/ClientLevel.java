// Stand-in for Minecraft 1.20.1: net.minecraft.client.multiplayer.ClientLevel.
package net.minecraft.client.multiplayer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The client's copy of the world: particles go to the particle engine, sounds to the sound manager. */
public class ClientLevel extends Level {
    private final Minecraft minecraft;

    public ClientLevel(Minecraft minecraft, long seed) {
        super(Level.f_46428_, true, seed);
        this.minecraft = minecraft;
    }

    /** One client tick: game time, then every entity and block entity. */
    public void tick() {
        this.gameTime++;
        tickEntities();
        tickBlockEntities();
    }

    public Iterable<Entity> entitiesForRendering() {
        return m_8583_();
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // This goes straight to the particle engine; the game's level renderer first drops distant
        // particles and applies the particle setting.
        this.minecraft.particleEngine.createParticle(particle, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    /** Only the player the server left out hears it from here; everyone else gets it from the server. */
    @Override
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        if (except == this.minecraft.f_91074_) {
            playLocalSound(x, y, z, sound, source, volume, pitch);
        }
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        this.minecraft.m_91106_().m_120367_(new SimpleSoundInstance(sound, source, volume, pitch, this.f_46441_, x, y, z));
    }
}
