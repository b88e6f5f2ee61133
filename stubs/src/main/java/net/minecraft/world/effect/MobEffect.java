// Stand-in for Minecraft 1.20.1: net.minecraft.world.effect.MobEffect.
package net.minecraft.world.effect;

/** A status effect kind: its category and potion colour. */
public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public boolean m_19486_() {
        return category == MobEffectCategory.BENEFICIAL;
    }

    /**
     * Whether the effect acts on this tick of its duration. The effects stood in here (blindness and
     * the mod's) have no periodic action of their own.
     */
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }
}
