/*
 * Hooks into world rendering so that living entities tagged grayscale are recorded during their
 * normal render, then drawn into the mask after all entities. The pre-render handler stores each
 * entity in PENDING with a copy of its pose matrix and its partial tick. At AFTER_ENTITIES the
 * mask is cleared and each pending entity is re-rendered into it. At AFTER_LEVEL the capture state
 * is reset and the chain is resized if needed and run. PENDING is cleared at the sky stage, after
 * drawing, at the end of the level render, and on unload, login and logout, so entries never carry
 * into another frame or world.
 */
package snow.unknown_continent.client.render;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.common.grayscale.GrayscaleTag;

@Mod.EventBusSubscriber(modid = "unknown_continent", value = Dist.CLIENT)
public final class GrayscaleRenderEvents {

    /**
     * True while drawPendingMasks runs, so renders it triggers are not queued again.
     */
    private static boolean capturing;

    private record Pending(LivingEntity entity, Matrix4f pose, float partialTick) {
    }

    private static final List<Pending> PENDING = new ArrayList<>();

    private GrayscaleRenderEvents() {
    }

    @SubscribeEvent
    public static void onRenderStage(RenderLevelStageEvent event) {
        RenderLevelStageEvent.Stage stage = event.getStage();
        // Start of a frame's world render: drops anything left over from a frame that never
        // reached the entity stage.
        if (stage == RenderLevelStageEvent.Stage.AFTER_SKY) {
            PENDING.clear();
            return;
        }
        if (stage == RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            GrayscaleMaskRenderer.beginFrame(GrayscalePostProcessor.maskTarget());
            drawPendingMasks();
            return;
        }
        if (stage == RenderLevelStageEvent.Stage.AFTER_LEVEL) {
            GrayscaleMaskRenderer.endFrame();
            PENDING.clear();
            RenderTarget main = Minecraft.m_91087_().m_91385_();
            if (main == null) {
                return;
            }
            GrayscalePostProcessor.resizeIfNeeded(main.f_83915_, main.f_83916_);
            GrayscalePostProcessor.process(main, event.getPartialTick());
        }
    }

    private static void drawPendingMasks() {
        if (PENDING.isEmpty() || !GrayscalePostProcessor.isActive()) {
            return;
        }
        RenderTarget mask = GrayscalePostProcessor.maskTarget();
        if (mask == null) {
            return;
        }

        capturing = true;
        try {
            // Flushes batched vertices before capturing, so draws queued by normal entity
            // rendering go to the main target and not into the mask; the flush is repeated after
            // the loop.
            Minecraft.m_91087_().m_91269_().m_110104_().m_109911_();
            for (Pending pending : PENDING) {
                EntityRenderer<? super LivingEntity> renderer =
                        Minecraft.m_91087_().m_91290_().m_114382_(pending.entity());
                if (renderer == null) {
                    continue;
                }
                // A fresh stack is seeded with the pose matrix recorded when the entity was
                // queued; only that matrix is set, and the normal matrix keeps its default.
                PoseStack pose = new PoseStack();
                pose.m_85850_().m_252922_().set(pending.pose());
                GrayscaleMaskRenderer.capture(mask, pending.entity(), renderer, pose,
                        pending.partialTick(), packedLightOf(pending.entity()));
            }

            Minecraft.m_91087_().m_91269_().m_110104_().m_109911_();
        } catch (Throwable t) {
            UnknownContinent.LOGGER.error("[grayscale] could not write the pending mobs into the mask", t);
        } finally {
            PENDING.clear();
            capturing = false;
            GrayscaleMaskRenderer.releaseSceneDepth(mask);
        }
    }

    /**
     * Reads block and sky light at the entity's position when the mask is drawn and packs them,
     * instead of reusing the light from the original render.
     */
    private static int packedLightOf(LivingEntity entity) {
        Level level = entity.m_9236_();
        int block = level.m_45517_(LightLayer.BLOCK, entity.m_20183_());
        int sky = level.m_45517_(LightLayer.SKY, entity.m_20183_());
        return LightTexture.m_109885_(block, sky);
    }

    @SubscribeEvent
    public static void onRenderLivingPre(RenderLivingEvent.Pre<?, ?> event) {
        // Ignores renders caused by the mask pass itself, and queues nothing while the chain is
        // inactive.
        if (capturing || GrayscaleMaskState.isCapturing() || !GrayscalePostProcessor.isActive()) {
            return;
        }
        LivingEntity entity = event.getEntity();
        if (!GrayscaleTag.isGrayscale(entity)) {
            return;
        }

        // The local player is left out when the camera check in skipLocalPlayerInFirstPerson
        // holds, so the mask does not cover the view from inside the player's own model.
        if (skipLocalPlayerInFirstPerson(entity)) {
            return;
        }

        // The matrix is copied so that later changes to the event's stack do not alter the stored
        // pose.
        PENDING.add(new Pending(entity,
                new Matrix4f(event.getPoseStack().m_85850_().m_252922_()),
                event.getPartialTick()));
    }

    private static boolean skipLocalPlayerInFirstPerson(LivingEntity entity) {
        Minecraft mc = Minecraft.m_91087_();
        if (entity != mc.f_91074_) {
            return false;
        }
        return mc.f_91066_.m_92176_().m_90612_();
    }

    /**
     * Drops queued entities and closes the chain; the next AFTER_LEVEL stage rebuilds it through
     * resizeIfNeeded unless an earlier failure set chainBroken.
     */
    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        PENDING.clear();
        GrayscalePostProcessor.shutdown();
    }

    /**
     * Same cleanup on logout, so no chain or queued entity outlives the connection.
     */
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        PENDING.clear();
        GrayscalePostProcessor.shutdown();
    }

    /**
     * Same cleanup on login, so the new session starts with an empty queue and a freshly built
     * chain.
     */
    @SubscribeEvent
    public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        PENDING.clear();
        GrayscalePostProcessor.shutdown();
    }
}
