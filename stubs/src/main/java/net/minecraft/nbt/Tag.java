// Stand-in for Minecraft 1.20.1: net.minecraft.nbt.Tag.
package net.minecraft.nbt;

/** A value of the game's named binary tag tree. */
public interface Tag {
    /** A deep copy, so the copy can be changed without touching this one. */
    Tag m_6426_();
}
