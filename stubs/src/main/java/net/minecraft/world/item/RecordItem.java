// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.RecordItem.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;

/** A music disc: the sound a jukebox plays and its length. */
public class RecordItem extends Item {
    private final SoundEvent sound;
    private final int lengthInTicks;

    public RecordItem(int analogOutput, SoundEvent sound, Properties properties, int lengthInTicks) {
        // analogOutput is discarded; vanilla keeps it.
        super(properties);
        this.sound = sound;
        this.lengthInTicks = lengthInTicks;
    }

    public SoundEvent getSound() {
        return sound;
    }

    public int getLengthInTicks() {
        return lengthInTicks;
    }
}
