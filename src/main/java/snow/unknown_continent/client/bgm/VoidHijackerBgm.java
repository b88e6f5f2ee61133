/*
 * Plays the hijacker combat track whenever any VoidHijackerEntity is within 48 blocks of the
 * player, with no further condition on the entity's state. It provides the sound, a base volume of
 * 0.75 and priority 100, the highest in the mixer, so it takes the channel ahead of the mini-boss
 * track.
 */
package snow.unknown_continent.client.bgm;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

import snow.unknown_continent.common.entity.VoidHijackerEntity;
import snow.unknown_continent.registry.ModSounds;

/** ハイジャッカーが範囲内に存在する間流す戦闘BGM。 */
public final class VoidHijackerBgm extends CombatBgm {

    public static final VoidHijackerBgm INSTANCE = new VoidHijackerBgm();

    public static final double HEAR_RADIUS = 48;
    public static final float BASE_VOLUME = 0.75f;
    public static final int PRIORITY = 100;

    private VoidHijackerBgm() {
    }

    @Override
    protected SoundEvent soundEvent() {
        return ModSounds.ECHOING_VOID.get();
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

        // Box corners exceed the radius, so each candidate is also checked against 48 * 48 = 2304
        // squared blocks.
        double maxDistSqr = HEAR_RADIUS * HEAR_RADIUS;
        AABB area = player.m_20191_().m_82400_(HEAR_RADIUS);
        VoidHijackerEntity best = null;
        double bestDistSqr = Double.MAX_VALUE;
        // Unlike the mini-boss track, there is no spectator or boss-bar check; mere presence in
        // range counts.
        for (VoidHijackerEntity hijacker : mc.f_91073_.m_45976_(VoidHijackerEntity.class, area)) {
            double d = hijacker.m_20280_(player);
            if (d > maxDistSqr) continue;
            // The nearest hijacker becomes the source, so currentSource follows the closest one.
            if (d < bestDistSqr) {
                bestDistSqr = d;
                best = hijacker;
            }
        }
        return best;
    }
}
