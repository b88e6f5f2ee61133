// Stand-in for Minecraft 1.20.1: net.minecraft.client.resources.sounds.TickableSoundInstance.
package net.minecraft.client.resources.sounds;

/** A sound the sound manager ticks while it plays; it ends once it reports stopped. */
public interface TickableSoundInstance extends SoundInstance {
    boolean m_7801_();

    void m_7788_();
}
