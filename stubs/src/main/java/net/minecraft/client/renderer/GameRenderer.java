// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.GameRenderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Draws a frame: sets up the camera (offering its angles to Forge), draws every client entity
 * through its renderer, the block entities and the particles into the main target, firing the
 * level stage events between, then the GUI. Also holds the loaded shaders by name.
 */
public class GameRenderer {
    /**
     * The field of view is fixed here. Minecraft takes it from the options and posts
     * ViewportEvent.ComputeFov, which this stub never fires.
     */
    private static final float FOV = 70.0F;
    /**
     * The far plane is fixed here. In Minecraft it grows with the render distance.
     */
    private static final float FAR_PLANE = 256.0F;

    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    private final ItemInHandRenderer itemInHandRenderer;
    private final Map<String, ShaderInstance> shaders = new HashMap<>();

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.itemInHandRenderer = new ItemInHandRenderer(minecraft.getItemRenderer());
        for (String name : new String[] {"particle", "position_tex", "position_color", "rendertype_entity_translucent",
                "rendertype_entity_cutout", "rendertype_entity_cutout_no_cull", "rendertype_item_entity_translucent_cull",
                "rendertype_entity_translucent_emissive", "rendertype_eyes", "rendertype_outline", "rendertype_text"}) {
            registerShader(new ShaderInstance(name, name.equals("particle") ? DefaultVertexFormat.f_85813_ : DefaultVertexFormat.f_85812_));
        }
    }

    /** Makes a loaded shader available by its name. */
    public void registerShader(ShaderInstance shader) {
        this.shaders.put(shader.getName(), shader);
    }

    @Nullable
    public ShaderInstance m_172734_(String name) {
        return this.shaders.get(name);
    }

    @Nullable
    static ShaderInstance shader(String name) {
        GameRenderer renderer = Minecraft.m_91087_().f_91063_;
        return renderer == null ? null : renderer.m_172734_(name);
    }

    public static ShaderInstance m_172829_() {
        return shader("particle");
    }

    public static ShaderInstance m_172817_() {
        return shader("position_tex");
    }

    public static ShaderInstance getPositionColorShader() {
        return shader("position_color");
    }

    public static ShaderInstance m_172679_() {
        return shader("rendertype_entity_translucent");
    }

    public Camera m_109153_() {
        return this.mainCamera;
    }

    public void render(float partialTick) {
        this.minecraft.m_91385_().m_83947_(true);
        RenderSystem.clear(GlStateManager.GL_COLOR_BUFFER_BIT, Minecraft.f_91002_);
        ClientLevel level = this.minecraft.f_91073_;
        if (level != null && this.minecraft.f_91074_ != null) {
            renderLevel(level, partialTick);
        }
        renderGui();
    }

    private void renderLevel(ClientLevel level, float partialTick) {
        RenderTarget main = this.minecraft.m_91385_();
        Camera camera = this.mainCamera;
        camera.setup(this.minecraft.f_91074_, !this.minecraft.f_91066_.m_92176_().m_90612_(),
                this.minecraft.f_91066_.m_92176_().isMirrored(), partialTick);
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(camera,
                camera.getYRot(), camera.getXRot(), camera.getRoll());
        MinecraftForge.EVENT_BUS.post(angles);
        camera.setRotation(angles.getYaw(), angles.getPitch(), angles.getRoll());

        PoseStack poseStack = new PoseStack();
        poseStack.m_252781_(new Quaternionf().rotationZ(camera.getRoll() * Mth.DEG_TO_RAD));
        poseStack.m_252781_(new Quaternionf().rotationX(camera.getXRot() * Mth.DEG_TO_RAD));
        poseStack.m_252781_(new Quaternionf().rotationY((camera.getYRot() + 180.0F) * Mth.DEG_TO_RAD));
        Matrix4f projection = new Matrix4f().perspective(FOV * Mth.DEG_TO_RAD,
                (float) main.f_83915_ / main.f_83916_, 0.05F, FAR_PLANE);
        Vec3 cam = camera.m_90583_();
        Frustum frustum = new Frustum(new Matrix4f(poseStack.m_85850_().m_252922_()), projection);
        frustum.prepare(cam.f_82479_, cam.f_82480_, cam.f_82481_);

        EntityRenderDispatcher dispatcher = this.minecraft.m_91290_();
        dispatcher.prepare(camera);
        MultiBufferSource.BufferSource buffers = this.minecraft.m_91269_().m_110104_();
        // Only entities, block entities and particles are drawn. Minecraft also draws the sky,
        // terrain and weather, and posts the block and weather stages that are skipped here.
        stage(RenderLevelStageEvent.Stage.AFTER_SKY, partialTick);
        for (Entity entity : level.entitiesForRendering()) {
            if (entity == camera.m_90592_() && !camera.isDetached()) {
                continue;
            }
            if (!dispatcher.shouldRender(entity, frustum, cam.f_82479_, cam.f_82480_, cam.f_82481_)) {
                continue;
            }
            double x = Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()) - cam.f_82479_;
            double y = Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()) - cam.f_82480_;
            double z = Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_()) - cam.f_82481_;
            float yaw = Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_());
            dispatcher.render(entity, x, y, z, yaw, partialTick, poseStack, buffers, dispatcher.getPackedLightCoords(entity));
        }
        buffers.m_109911_();
        stage(RenderLevelStageEvent.Stage.AFTER_ENTITIES, partialTick);
        for (BlockEntity blockEntity : level.blockEntities()) {
            this.minecraft.m_167982_().render(blockEntity, partialTick, poseStack, buffers, camera);
        }
        buffers.m_109911_();
        stage(RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES, partialTick);
        this.minecraft.particleEngine.render(camera, partialTick);
        stage(RenderLevelStageEvent.Stage.AFTER_PARTICLES, partialTick);
        stage(RenderLevelStageEvent.Stage.AFTER_LEVEL, partialTick);
        if (!camera.isDetached() && !this.minecraft.f_91066_.f_92062_) {
            this.itemInHandRenderer.renderHandsWithItems(partialTick, new PoseStack(), buffers, this.minecraft.f_91074_,
                    dispatcher.getPackedLightCoords(this.minecraft.f_91074_));
        }
    }

    private void stage(RenderLevelStageEvent.Stage stage, float partialTick) {
        // Forge's event also carries the level renderer, pose stack, projection matrix, camera and
        // frustum. This one is built from the stage and the partial tick only.
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, partialTick));
    }

    /** Each GUI overlay (the boss bars are the one drawn here), then its post event, into the main target. */
    private void renderGui() {
        this.minecraft.m_91385_().m_83947_(true);
        GuiGraphics graphics = new GuiGraphics(this.minecraft, this.minecraft.m_91269_().m_110104_());
        // Only the boss bar is drawn, and only Post events are posted. Minecraft draws every
        // vanilla overlay and posts a cancelable Pre event before each one.
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            if (overlay == VanillaGuiOverlay.BOSS_EVENT_PROGRESS && !this.minecraft.f_91066_.f_92062_) {
                this.minecraft.bossOverlay.render(graphics);
            }
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(this.minecraft.m_91268_(), graphics,
                    overlay.type()));
        }
        graphics.flush();
    }
}
