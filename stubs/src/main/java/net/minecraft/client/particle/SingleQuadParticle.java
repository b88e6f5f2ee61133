// Stand-in for Minecraft 1.20.1: net.minecraft.client.particle.SingleQuadParticle.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A particle drawn as one square facing the camera, turned by its roll. */
public abstract class SingleQuadParticle extends Particle {
    protected float f_107663_;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        this.f_107663_ = 0.1F * (this.f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;
    }

    @Override
    public void m_5744_(VertexConsumer consumer, Camera camera, float partialTick) {
        Vec3 cam = camera.m_90583_();
        float x = (float) (Mth.m_14139_(partialTick, this.f_107209_, this.f_107212_) - cam.f_82479_);
        float y = (float) (Mth.m_14139_(partialTick, this.f_107210_, this.f_107213_) - cam.f_82480_);
        float z = (float) (Mth.m_14139_(partialTick, this.f_107211_, this.f_107214_) - cam.f_82481_);
        Quaternionf rotation = new Quaternionf(camera.rotation());
        if (this.f_107231_ != 0.0F) {
            rotation.rotateZ(Mth.m_14179_(partialTick, this.f_107204_, this.f_107231_));
        }
        Vector3f[] corners = {new Vector3f(-1, -1, 0), new Vector3f(-1, 1, 0), new Vector3f(1, 1, 0), new Vector3f(1, -1, 0)};
        float size = m_5902_(partialTick);
        for (Vector3f corner : corners) {
            corner.rotate(rotation).mul(size).add(x, y, z);
        }
        int light = m_6355_(partialTick);
        vertex(consumer, corners[0], m_5952_(), m_5950_(), light);
        vertex(consumer, corners[1], m_5952_(), m_5951_(), light);
        vertex(consumer, corners[2], m_5970_(), m_5951_(), light);
        vertex(consumer, corners[3], m_5970_(), m_5950_(), light);
    }

    private void vertex(VertexConsumer consumer, Vector3f pos, float u, float v, int light) {
        consumer.m_5483_(pos.x(), pos.y(), pos.z()).m_7421_(u, v)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
    }

    public float m_5902_(float partialTick) {
        return this.f_107663_;
    }

    protected abstract float m_5970_();

    protected abstract float m_5952_();

    protected abstract float m_5951_();

    protected abstract float m_5950_();
}
