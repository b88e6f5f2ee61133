package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.common.entity.VoidBeamEntity;

/**
 * Renderer for the Void Beam. Drawn from the entity origin straight up using
 * {@link LaserBeam#draw} with a solid-white texture.
 */
public class VoidBeamRenderer extends EntityRenderer<VoidBeamEntity> {

    /** Solid-white texture used for the beam surface. */
    public static final ResourceLocation WHITE = UnknownContinent.id("textures/render/solid_white.png");

    public VoidBeamRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Zero shadow radius: the beam casts no ground shadow.
        this.f_114477_ = 0.0f;
    }

    @Override
    public ResourceLocation m_5478_(VoidBeamEntity entity) {
        return WHITE;
    }

    @Override
    public void m_7392_(VoidBeamEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        float w = entity.currentWidth(partialTick);
        // A width of 0.01 or less draws nothing, so a beam that has shrunk away costs no geometry.
        if (w <= 0.01f) {
            return;
        }
        // In entity-local space the entity is at (0,0,0) and the beam points +y.
        Vec3 start = Vec3.f_82478_;
        // Fixed 64-block length straight up in entity-local space.
        Vec3 end = new Vec3(0.0, 64.0, 0.0);
        // The camera is made entity-relative so it is in the same space as start and end for the
        // camera-facing calculation.
        Vec3 cameraPos = this.f_114476_.f_114358_.m_90583_().m_82546_(entity.m_20182_());
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        LaserBeam.draw(bufferSource, pose, normal, start, end, w, cameraPos, WHITE, 1.0f,
                true, null, false, false, 1.0f);
    }
}
