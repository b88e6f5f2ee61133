/*
 * A neutral, light-grey mob effect whose per-tick check returns false for every duration and
 * amplifier, so its per-tick hook never runs.
 */
package snow.unknown_continent.common.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * 失效预兆：中性效果，本身不执行每刻逻辑。
 */
public class FadedOmenEffect extends MobEffect {

    public static final String ID = "faded_omen";
    public static final int COLOR = 0xC6C6C6;

    public FadedOmenEffect() {
        super(MobEffectCategory.NEUTRAL, COLOR);
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        return false;
    }
}
