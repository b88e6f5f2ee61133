// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.SoundType.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/** The sounds a block makes when broken and placed. */
public class SoundType {
    public static final SoundType f_154677_ = of("deepslate");
    public static final SoundType f_56743_ = of("metal");
    public static final SoundType f_56744_ = of("glass");
    public static final SoundType STONE = of("stone");

    private final SoundEvent breakSound;
    private final SoundEvent placeSound;

    /**
     * This type holds only break and place sounds, whereas Minecraft's SoundType also holds
     * volume, pitch, and step, hit and fall sounds.
     */
    public SoundType(SoundEvent breakSound, SoundEvent placeSound) {
        this.breakSound = breakSound;
        this.placeSound = placeSound;
    }

    private static SoundType of(String material) {
        return new SoundType(
                SoundEvent.m_262824_(new ResourceLocation("minecraft", "block." + material + ".break")),
                SoundEvent.m_262824_(new ResourceLocation("minecraft", "block." + material + ".place")));
    }

    public SoundEvent m_56775_() {
        return breakSound;
    }

    public SoundEvent getPlaceSound() {
        return placeSound;
    }
}
