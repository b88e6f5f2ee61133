/*
 * Runs every CombatBgm in descending priority order each tick, granting the channel to the first
 * track that occupies it and telling every later track to yield. The static track list is sorted
 * once when the class loads, so VoidHijackerBgm (100) is ticked before MiniBossBgm (50).
 */
package snow.unknown_continent.client.bgm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;

/** 複数の{@link CombatBgm}を優先度スロットで排他制御するミキサー。 */
public final class CombatBgmMixer {

    private static final List<CombatBgm> TRACKS = new ArrayList<>(List.of(
            VoidHijackerBgm.INSTANCE,
            MiniBossBgm.INSTANCE
    ));

    static {
        TRACKS.sort(Comparator.<CombatBgm>comparingInt(CombatBgm::priority).reversed());
    }

    private CombatBgmMixer() {
    }

    /**
     * With no player or no world, every track is stopped immediately rather than faded.
     */
    public static void tick() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            stopAll();
            return;
        }
        boolean channelTaken = false;
        for (CombatBgm track : TRACKS) {
            // 優先度の高い順に評価し、既に上位trackがチャンネルを占有していれば下位は速くフェードアウトさせる
            track.tick(!channelTaken);
            // A fading track still occupies the channel, so if the hijacker track fades out slowly
            // after losing its source, the mini-boss track keeps yielding until that sound is
            // fully gone.
            if (track.occupiesChannel()) channelTaken = true;
        }
    }

    public static void stopAll() {
        for (CombatBgm track : TRACKS) track.stopNow();
    }

    public static boolean isAnyPlaying() {
        for (CombatBgm track : TRACKS) if (track.isPlaying()) return true;
        return false;
    }

    /** 現在再生中のtrackを返す。なければnull。 */
    @Nullable
    public static CombatBgm currentTrack() {
        // Scanning in priority order means the highest-priority playing track is returned when
        // several play at once.
        for (CombatBgm track : TRACKS) if (track.isPlaying()) return track;
        return null;
    }
}
