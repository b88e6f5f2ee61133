// Stand-in for Minecraft 1.20.1: net.minecraft.client.Camera.
package net.minecraft.client;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** The viewpoint: at an entity's eyes (or behind/in front of it when detached), with yaw, pitch and roll. */
public class Camera {
    private static final double DETACHED_DISTANCE = 4.0;

    private Entity entity;
    private Vec3 position = Vec3.f_82478_;
    private float xRot;
    private float yRot;
    private float roll;
    private final Quaternionf rotation = new Quaternionf();
    private boolean detached;

    /** Places the camera for this frame from the entity's interpolated position and look. */
    public void setup(Entity entity, boolean detached, boolean mirrored, float partialTick) {
        this.entity = entity;
        this.detached = detached;
        float yaw = Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_());
        float pitch = Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_());
        setRotation(mirrored ? yaw + 180.0F : yaw, mirrored ? -pitch : pitch, 0.0F);
        // The current eye height is used here, where Minecraft eases it between ticks so crouching
        // lowers the view smoothly.
        Vec3 eyes = new Vec3(Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()),
                Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()) + entity.m_20192_(),
                Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_()));
        if (detached) {
            Vector3f forward = getLookVector();
            // The camera always sits the full distance out here, where Minecraft pulls it in when
            // blocks lie between it and the eyes.
            eyes = eyes.m_82492_(forward.x() * DETACHED_DISTANCE, forward.y() * DETACHED_DISTANCE, forward.z() * DETACHED_DISTANCE);
        }
        this.position = eyes;
    }

    /** Yaw and pitch in degrees (yaw 0 looks south, +z), roll in degrees about the view axis. */
    public void setRotation(float yRot, float xRot, float roll) {
        this.yRot = yRot;
        this.xRot = xRot;
        this.roll = roll;
        this.rotation.rotationYXZ(-yRot * Mth.DEG_TO_RAD, xRot * Mth.DEG_TO_RAD, roll * Mth.DEG_TO_RAD);
    }

    public Vector3f getLookVector() {
        return new Vector3f(0.0F, 0.0F, 1.0F).rotate(this.rotation);
    }

    public Entity m_90592_() {
        return this.entity;
    }

    public Vec3 m_90583_() {
        return this.position;
    }

    public Quaternionf rotation() {
        return this.rotation;
    }

    public float getXRot() {
        return this.xRot;
    }

    public float getYRot() {
        return this.yRot;
    }

    public float getRoll() {
        return this.roll;
    }

    public boolean isDetached() {
        return this.detached;
    }
}
