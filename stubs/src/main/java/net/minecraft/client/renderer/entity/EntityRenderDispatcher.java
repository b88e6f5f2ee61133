// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.entity.EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LightLayer;

import org.joml.Quaternionf;

/** Finds each entity's renderer and draws the entity at its place relative to the camera. */
public class EntityRenderDispatcher {
    public Camera f_114358_;
    private final ItemRenderer itemRenderer;
    private final EntityModelSet modelSet;
    private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();
    private PlayerRenderer playerRenderer;

    public EntityRenderDispatcher(ItemRenderer itemRenderer, EntityModelSet modelSet) {
        this.itemRenderer = itemRenderer;
        this.modelSet = modelSet;
    }

    /** Rebuilds every renderer from the registered providers and model layers. */
    public void reload() {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, this.itemRenderer, this.modelSet);
        this.renderers = EntityRenderers.createEntityRenderers(context);
        this.playerRenderer = new PlayerRenderer(context);
    }

    /** The player renderers by skin model; layers can be added to them. */
    public Map<String, PlayerRenderer> getSkinMap() {
        // Only "default" is present, unlike Minecraft, which also has "slim". Before reload the
        // null renderer makes Map.of throw.
        return Map.of("default", this.playerRenderer);
    }

    public void prepare(Camera camera) {
        this.f_114358_ = camera;
    }

    public Quaternionf m_253208_() {
        return new Quaternionf(this.f_114358_.rotation());
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        // Every Player shares one renderer here; Minecraft picks by the player's skin model.
        if (entity instanceof Player) {
            return (EntityRenderer<? super T>) this.playerRenderer;
        }
        return (EntityRenderer<? super T>) this.renderers.get(entity.m_6095_());
    }

    public <E extends Entity> boolean shouldRender(E entity, Frustum frustum, double camX, double camY, double camZ) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        return renderer != null && renderer.m_5523_(entity, frustum, camX, camY, camZ);
    }

    /** Block and sky light where the entity stands. */
    public int getPackedLightCoords(Entity entity) {
        return LightTexture.m_109885_(entity.m_9236_().m_45517_(LightLayer.BLOCK, entity.m_20183_()),
                entity.m_9236_().m_45517_(LightLayer.SKY, entity.m_20183_()));
    }

    /** Draws the entity through its renderer with the pose stack moved to (x, y, z). */
    public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partialTick,
                                          PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        if (renderer == null) {
            return;
        }
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, yaw, partialTick, poseStack, buffers, packedLight);
        poseStack.m_85849_();
    }
}
