// Stand-in for Minecraft 1.20.1: net.minecraft.client.resources.sounds.AbstractSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/** A sound instance with its settings in fields. */
public abstract class AbstractSoundInstance implements SoundInstance {
    protected final ResourceLocation location;
    protected final SoundSource source;
    protected final RandomSource random;
    protected float f_119573_ = 1.0F;
    protected float f_119574_ = 1.0F;
    protected double f_119575_;
    protected double f_119576_;
    protected double f_119577_;
    protected boolean f_119578_;
    protected Attenuation f_119580_ = Attenuation.LINEAR;
    protected boolean f_119582_;

    protected AbstractSoundInstance(SoundEvent event, SoundSource source, RandomSource random) {
        this.location = event.getLocation();
        this.source = source;
        this.random = random;
    }

    @Override
    public ResourceLocation getLocation() {
        return this.location;
    }

    /**
     * Volume and pitch come straight from the fields here; the game multiplies in those of the
     * sound it resolved.
     */
    @Override
    public float getVolume() {
        return this.f_119573_;
    }

    @Override
    public float getPitch() {
        return this.f_119574_;
    }

    @Override
    public double getX() {
        return this.f_119575_;
    }

    @Override
    public double getY() {
        return this.f_119576_;
    }

    @Override
    public double getZ() {
        return this.f_119577_;
    }

    @Override
    public boolean isLooping() {
        return this.f_119578_;
    }

    @Override
    public String toString() {
        return "SoundInstance[" + this.location + "]";
    }
}
