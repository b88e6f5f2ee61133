// Stand-in for Minecraft 1.20.1: net.minecraft.sounds.SoundSource.
package net.minecraft.sounds;

/** The volume channel a sound plays on. */
public enum SoundSource {
    RECORDS,
    BLOCKS,
    HOSTILE,
    NEUTRAL,
    PLAYERS
}
