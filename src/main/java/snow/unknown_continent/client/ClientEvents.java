package snow.unknown_continent.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.client.bgm.CombatBgmMixer;
import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.common.entity.FailedSpawnEntity;
import snow.unknown_continent.common.entity.InvasionEntity;
import snow.unknown_continent.common.entity.MiniBossEntity;
import snow.unknown_continent.common.entity.VoidHijackerEntity;
import snow.unknown_continent.common.entity.VoidStoneGolemEntity;

/**
 * Client-side boss tracking plus the transient screen flash and camera shake. Tracked bosses are held
 * weakly, so they drop out once the mob is no longer referenced.
 */
@Mod.EventBusSubscriber(modid = UnknownContinent.MODID, value = Dist.CLIENT)
public final class ClientEvents {

    private ClientEvents() {
    }

    /**
     * Backed by a WeakHashMap, so a mob that is no longer referenced anywhere else is dropped
     * without an explicit untrack call. Duplicate adds are ignored.
     */
    private static final Set<Mob> BOSSES = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * The flash lasts this many client ticks. At 20 ticks per second that is a fifth of a second.
     */
    private static final int FLASH_TICKS = 4;
    private static int flashTicks = 0;

    /** Magnitude below this snaps back to 0 and stops the shake. */
    private static final float SHAKE_CUTOFF = 0.01F;

    private static float shakeMagnitude = 0.0F;
    private static int shakeDuration = 0;
    /**
     * The default only applies until the first startShake call, which always sets the rate because
     * any magnitude is at least 0.
     */
    private static float shakeDecayRate = 0.6F;

    public static void trackBoss(Mob mob) {
        BOSSES.add(mob);
    }

    public static void startFlash() {
        // With the option off, the call is a no-op and flashTicks stays 0, so the overlay never
        // draws.
        if (!ModConfig.phaseFlash()) return;
        if (flashTicks > 0) {
            // Don't reset the fade for overlapping hits.
            return;
        }
        flashTicks = FLASH_TICKS;
    }

    /**
     * Start a camera shake at the given magnitude. A shake at least as
     * strong as the active one replaces it; a weaker one only extends the
     * remaining time when its duration is longer.
     *
     * @param magnitude  initial shake magnitude
     * @param duration   shake duration in ticks
     * @param decayRate  per-tick decay multiplier applied once the duration has run out
     */
    public static void startShake(float magnitude, int duration, float decayRate) {
        if (!ModConfig.screenShake()) return;
        // Ties count as stronger, so repeating an equal shake restarts its duration and rate.
        if (magnitude >= shakeMagnitude) {
            shakeMagnitude = magnitude;
            shakeDuration = duration;
            shakeDecayRate = decayRate;
        } else if (duration > shakeDuration) {
            shakeDuration = duration;
        }
    }

    /**
     * The decay rate is kept; the next startShake with any magnitude overwrites it.
     */
    public static void stopShake() {
        shakeMagnitude = 0.0F;
        shakeDuration = 0;
    }

    // ---------- Session cleanup ----------

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Combat music is stopped on logout so it does not carry over into the next world or
        // server.
        CombatBgmMixer.stopAll();
    }

    // ---------- Per-tick ----------

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick is counted once, at END, and skipped while paused or with no player, so the
        // flash and shake freeze during pause.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_91104_() || mc.f_91074_ == null) return;
        CombatBgmMixer.tick();
        if (flashTicks > 0) flashTicks--;

        // The magnitude holds steady for the whole duration, then shrinks geometrically. For
        // example, 1.0 at a rate of 0.6 falls below 0.01 after 10 ticks and snaps to 0. A rate of
        // 1 or more never decays.
        if (shakeDuration > 0) {
            shakeDuration--;
        } else if (shakeMagnitude > 0.0F) {
            shakeMagnitude *= shakeDecayRate;
            if (shakeMagnitude < SHAKE_CUTOFF) shakeMagnitude = 0.0F;
        }
    }

    // ---------- Camera shake ----------

    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (shakeMagnitude <= 0.0F) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_91104_() || mc.f_91074_ == null) return;
        // The shake applies only when the camera views from the local player, not while spectating
        // another entity.
        if (event.getCamera().m_90592_() != mc.f_91074_) return;

        // Pitch contributes the most (visible), yaw and roll stay small.
        float pitchDelta = (float) ((Math.random() - 0.5) * shakeMagnitude * 2.0);
        float yawDelta   = (float) ((Math.random() - 0.5) * shakeMagnitude * 1.5);
        float rollDelta  = (float) ((Math.random() - 0.5) * shakeMagnitude * 1.0);

        event.setPitch(event.getPitch() + pitchDelta);
        event.setYaw(event.getYaw() + yawDelta);
        event.setRoll(event.getRoll() + rollDelta);
    }

    // ---------- Boss bar replacement ----------

    /**
     * Replaces the vanilla boss bar with a custom textured one whenever the
     * bar belongs to one of our tracked bosses. The vanilla boss bar is
     * cancelled so the two layers don't overlap.
     */
    @SubscribeEvent
    public static void onRenderBossBar(CustomizeGuiOverlayEvent.BossEventProgress event) {
        // Identify which tracked boss owns this bar: by UUID first, then by
        // display name.
        BossEvent bossEvent = event.getBossEvent();
        String barName = bossEvent.m_18861_().getString();
        Mob owner = null;
        // The bar's UUID is matched against the mob UUID; the name fallback below picks the first
        // tracked mob with the same display name, so same-named bosses can share a bar.
        for (Mob mob : BOSSES) {
            if (mob.m_20148_().equals(bossEvent.m_18860_())) {
                owner = mob;
                break;
            }
        }
        if (owner == null) {
            for (Mob mob : BOSSES) {
                if (mob.m_5446_().getString().equals(barName)) {
                    owner = mob;
                    break;
                }
            }
        }
        // Bars of untracked bosses are left to vanilla rendering untouched.
        if (owner == null) return;

        // Mini-bosses get their own slim bar; full bosses share the 202×29
        // layout.
        boolean mini = owner instanceof MiniBossEntity;
        ResourceLocation empty  = UnknownContinent.id(mini
                ? "textures/screen/mini_boss_bar_empty.png"
                : "textures/screen/boss_bar_empty.png");
        ResourceLocation outside = UnknownContinent.id(mini
                ? "textures/screen/mini_boss_bar_outside.png"
                : "textures/screen/boss_bar_outside.png");
        // Per-boss fill art; the Void Hijacker switches to its faded fill
        // once it has faded.
        ResourceLocation inner;
        if (owner instanceof FailedSpawnEntity) {
            inner = UnknownContinent.id("textures/screen/failed_spawn_bar_inner.png");
        } else if (owner instanceof VoidStoneGolemEntity) {
            inner = UnknownContinent.id("textures/screen/void_stone_golem_bar_inner.png");
        } else if (owner instanceof InvasionEntity) {
            inner = UnknownContinent.id("textures/screen/invasion_bar_inner.png");
        } else if (owner instanceof VoidHijackerEntity hijacker && hijacker.isFaded()) {
            inner = UnknownContinent.id("textures/screen/void_hijacker_faded_bar_inner.png");
        } else {
            inner = UnknownContinent.id("textures/screen/void_hijacker_bar_inner.png");
        }

        final int      BOSS_WIDTH  = 202;
        final int      BOSS_HEIGHT = 29;
        final int      FILL_W      = 180;
        final int      FILL_X      = 11;
        final int      MB_WIDTH    = 138;
        final int      MB_FILL_W   = 132;
        final int      MB_FILL_X   = 3;
        final float    U_MIN       = 0.0F;
        // All texture offsets are 0, so each blit starts at the texture's top-left corner.
        final float    U_MAX       = 0.0F;
        final float    V_MIN       = 0.0F;
        final float    V_MAX       = 0.0F;

        // Mini-bosses use a 138 px box with a 132 px fill at x+3. Full bosses use a 202 px box
        // with a 180 px fill at x+11. Both are 29 px tall.
        int boxWidth  = mini ? MB_WIDTH  : BOSS_WIDTH;
        int fillWidth = mini ? MB_FILL_W : FILL_W;
        int fillX     = mini ? MB_FILL_X : FILL_X;

        // Cancelling stops vanilla drawing its bar, but the increment set below still moves the
        // next bar. Adding 9 to vanilla's step leaves room for the 29 px bar and the label.
        event.setCanceled(true);
        // Push the following bars down to make room for the taller custom bar.
        event.setIncrement(event.getIncrement() + 9);

        PoseStack pose = event.getGuiGraphics().m_280168_();
        // The push is matched by the pop at the end. The z translate stays local to this bar.
        pose.m_85836_();
        // Lift the custom bar slightly in z.
        pose.m_252880_(0.0F, 0.0F, 1.0F);

        int screenW = Minecraft.m_91087_().m_91268_().m_85445_();
        int boxX = screenW / 2 - boxWidth / 2;
        // The box starts 7 px above vanilla's bar row, and the label sits 18 px below that row.
        int boxY = event.getY() - 7;
        // Background frame.
        event.getGuiGraphics().m_280163_(empty,
                boxX, boxY,
                U_MIN, V_MIN,
                boxWidth, BOSS_HEIGHT, boxWidth, BOSS_HEIGHT);
        // Health fill, scaled by remaining-fraction.
        float fraction = bossEvent.m_142717_();
        // The fill is truncated to whole pixels. For example, 0.5 of 180 gives 90 px. Blitting
        // only fillPx columns of a fillWidth-wide texture crops the art instead of stretching it.
        // A zero width is skipped.
        int fillPx = (int) (fraction * fillWidth);
        if (fillPx > 0) {
            event.getGuiGraphics().m_280163_(inner,
                    boxX + fillX, boxY,
                    U_MAX, V_MAX,
                    fillPx, BOSS_HEIGHT, fillWidth, BOSS_HEIGHT);
        }
        // Foreground frame on top.
        event.getGuiGraphics().m_280163_(outside,
                boxX, boxY,
                U_MAX, V_MAX,
                boxWidth, BOSS_HEIGHT, boxWidth, BOSS_HEIGHT);

        // Centered boss-name label below the bar.
        Component label = bossEvent.m_18861_().m_6881_()
                .m_130940_(ChatFormatting.WHITE);
        int labelWidth = Minecraft.m_91087_().f_91062_.m_92852_(label);
        int labelX = screenW / 2 - labelWidth / 2;
        event.getGuiGraphics().m_280430_(Minecraft.m_91087_().f_91062_, label,
                labelX, event.getY() + 18, 0xFFFFFF);

        pose.m_85849_();
    }

    // ---------- Screen flash ----------

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        if (flashTicks <= 0 || event.getOverlay() != VanillaGuiOverlay.PLAYER_LIST.type()) return;
        Minecraft mc = Minecraft.m_91087_();
        // The flash is hidden while the GUI is hidden or there is no player.
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;

        // Fade out over the flash duration, with smooth interpolation.
        float remaining = (float) flashTicks - Minecraft.m_91087_().m_91296_();
        float fraction = remaining / (float) FLASH_TICKS;
        if (fraction < 0) fraction = 0;
        int alpha = (int) (fraction * 255);
        int color = (alpha << 24) | 0xFFFFFF;

        // Blend must be enabled, or the alpha is ignored and the screen fills solid white. It is
        // disabled again afterwards.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        event.getGuiGraphics().m_280509_(0, 0,
                event.getWindow().m_85445_(),
                event.getWindow().m_85446_(),
                color);
        RenderSystem.disableBlend();
    }
}
