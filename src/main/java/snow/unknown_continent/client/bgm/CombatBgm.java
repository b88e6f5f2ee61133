/*
 * Base for one combat music track that a mixer drives once per client tick. Each tick, tick cleans
 * up a finished sound, asks the subclass for a source entity, then either starts the sound and
 * fades it in, or fades it out and stops it. Volume is baseVolume scaled by fade in the 0 to 1
 * range. The mixer reads occupiesChannel after each tick to decide whether lower tracks may play,
 * and stopNow resets all state at once.
 */
package snow.unknown_continent.client.bgm;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/** 1つの戦闘BGMトラック。ミキサーが毎tick {@link #tick} を呼ぶ。 */
public abstract class CombatBgm {

    /**
     * Fade-in adds 1/40 = 0.025 per tick, so a track climbs from silence to full volume in 40
     * ticks.
     */
    public static final int FADE_IN_TICKS = 40;
    public static final int FADE_OUT_TICKS = 40;
    /**
     * Yielding to a higher-priority track fades out four times faster: 0.1 per tick, silent after
     * 10 ticks.
     */
    public static final int YIELD_FADE_TICKS = 10;
    /** サウンドマネージャ上の再生状態で終了判定を始めるまでの猶予tick数。 */
    public static final int SOUND_ACTIVE_GRACE_TICKS = 40;

    @Nullable private BgmSoundInstance sound;
    /**
     * Fade fraction from 0 to 1; volume is baseVolume multiplied by this value, clamped.
     */
    private float fade;
    private boolean wanted;
    /** 現在の {@link #sound} が再生に入ってからの経過tick。終了検出に使う。 */
    private int soundAge;
    /** 直近で検出したソース。 */
    @Nullable private net.minecraft.world.entity.Entity source;

    protected abstract SoundEvent soundEvent();

    protected abstract float baseVolume();

    public abstract int priority();

    @Nullable
    protected abstract Entity findSource(Minecraft mc, Player player);

    /**
     * @param allowed このtrackが再生を許可されるか（優先度）。falseなら速くフェードアウトする。
     */
    public final void tick(boolean allowed) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null) {
            stopNow();
            return;
        }

        // 既存サウンドが止まっていたら片付ける。
        // 再生開始直後は猶予を挟み、その間は参照が残っていれば再生中とみなす。
        if (sound != null) {
            soundAge++;
            // For the first 40 ticks only the instance's own stopped flag counts, because the
            // sound manager may not report a just-queued sound as active yet; after that, a sound
            // the manager no longer reports as active is also treated as finished.
            boolean finished = sound.isStoppedNow()
                    || (soundAge > SOUND_ACTIVE_GRACE_TICKS
                        && !mc.m_91106_().m_120403_(sound));
            if (finished) {
                sound = null;
                soundAge = 0;
            }
        }

        // A disallowed track never searches for a source, so wanted becomes false and the else
        // branches fade it out.
        Entity found = allowed ? findSource(mc, player) : null;
        wanted = found != null;
        // The last found source is kept even on ticks with no match, and is cleared only by
        // stopNow.
        if (found != null) source = found;

        if (wanted) {
            // A finished sound is replaced by a fresh instance while the source persists, so the
            // track loops by restarting.
            if (sound == null) {
                sound = new BgmSoundInstance(soundEvent(), baseVolume());
                soundAge = 0;
                mc.m_91106_().m_120367_(sound);
            }
            fade = Math.min(1f, fade + 1f / FADE_IN_TICKS);
            applyVolume();
        } else if (sound == null) {
            fade = 0f;
        } else {
            // ソースが見つからない場合はゆっくり、チャンネルを明け渡す場合は速くフェードアウトする
            int fadeTicks = allowed ? FADE_OUT_TICKS : YIELD_FADE_TICKS;
            // Example: fade 0.35 yielding loses 0.1 per tick, reaching 0.05 after three ticks; the
            // fourth tick takes it to about -0.05, which is at or below zero, so stopNow runs.
            fade -= 1f / fadeTicks;
            if (fade <= 0f) stopNow();
            else applyVolume();
        }
    }

    private void applyVolume() {
        // Clamping keeps a fade that has overshot below zero or above one from producing a
        // negative or amplified volume.
        if (sound != null) sound.setBgmVolume(baseVolume() * Mth.m_14036_(fade, 0f, 1f));
    }

    /**
     * Force-stops the sound and zeroes every field, so the next tick starts a fade-in from
     * silence.
     */
    public final void stopNow() {
        if (sound != null) { sound.forceStop(); sound = null; }
        soundAge = 0;
        fade = 0f;
        wanted = false;
        source = null;
    }

    public final boolean isPlaying() {
        return sound != null && !sound.isStoppedNow();
    }

    /** 優先度ミキサーでのチャンネル占有判定。フェード中も解除するまでは占有し続ける。 */
    public final boolean occupiesChannel() {
        return wanted || sound != null;
    }

    @Nullable
    public final net.minecraft.world.entity.Entity currentSource() {
        return source;
    }

    /**
     * 距離減衰なしのサウンド。座標はLocalPlayerに追従。
     */
    private static final class BgmSoundInstance extends AbstractTickableSoundInstance {
        private BgmSoundInstance(SoundEvent event, float volume) {
            super(event, SoundSource.RECORDS, RandomSource.m_216327_());
            Player p = Minecraft.m_91087_().f_91074_;
            if (p != null) { f_119575_ = p.m_20185_(); f_119576_ = p.m_20186_(); f_119577_ = p.m_20189_(); }
            this.f_119573_ = volume;
            this.f_119574_ = 1f;
            this.f_119580_ = SoundInstance.Attenuation.NONE;
            this.f_119578_ = false;
            this.f_119582_ = false;
        }

        private void setBgmVolume(float v) { this.f_119573_ = v; }

        private void forceStop() { this.m_119609_(); }

        private boolean isStoppedNow() { return this.m_7801_(); }

        @Override
        public boolean m_7784_() { return true; }

        @Override
        public void m_7788_() {
            Player p = Minecraft.m_91087_().f_91074_;
            if (p != null) { f_119575_ = p.m_20185_(); f_119576_ = p.m_20186_(); f_119577_ = p.m_20189_(); }
        }
    }
}
