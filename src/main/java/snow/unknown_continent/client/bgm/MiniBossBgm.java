/*
 * Plays the mini-boss combat track while a mini-boss that reports its boss bar as shown is within
 * 24 blocks of the player. It supplies the sound, a base volume of 0.65 and priority 50, so it
 * yields to higher-priority tracks in the mixer. findSource picks the nearest qualifying
 * mini-boss.
 */
package snow.unknown_continent.client.bgm;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

import snow.unknown_continent.common.entity.MiniBossEntity;
import snow.unknown_continent.registry.ModSounds;

/** ミニボスがボスバーを表示している間に流す戦闘BGM。 */
public final class MiniBossBgm extends CombatBgm {

    public static final MiniBossBgm INSTANCE = new MiniBossBgm();

    /** これより離れたミニボスは無視する。 */
    public static final double HEAR_RADIUS = 24;
    public static final float BASE_VOLUME = 0.65f;
    public static final int PRIORITY = 50;

    private MiniBossBgm() {
    }

    @Override
    protected SoundEvent soundEvent() {
        return ModSounds.POWERFUL_BUSTER.get();
    }

    @Override
    protected float baseVolume() {
        return BASE_VOLUME;
    }

    @Override
    public int priority() {
        return PRIORITY;
    }

    @Override
    @Nullable
    protected Entity findSource(Minecraft mc, Player player) {
        if (mc.f_91073_ == null) return null;
        // スペクテイター中は戦闘状態とみなさない
        if (player.m_5833_()) return null;

        // The expanded box reaches farther at its corners than the radius, so squared distances
        // are also checked against 24 * 24 = 576.
        double maxDistSqr = HEAR_RADIUS * HEAR_RADIUS;
        AABB area = player.m_20191_().m_82400_(HEAR_RADIUS);
        MiniBossEntity best = null;
        double bestDistSqr = Double.MAX_VALUE;
        // Mini-bosses whose boss bar is hidden are skipped, so a nearby but inactive one never
        // starts the music.
        for (MiniBossEntity miniBoss : mc.f_91073_.m_45976_(MiniBossEntity.class, area)) {
            if (!miniBoss.isBossBarShown()) continue;
            double d = miniBoss.m_20280_(player);
            if (d > maxDistSqr) continue;
            // Keeps the nearest qualifying mini-boss: at squared distances 400 and 100, the one at
            // 100 (10 blocks) wins.
            if (d < bestDistSqr) {
                bestDistSqr = d;
                best = miniBoss;
            }
        }
        return best;
    }
}
