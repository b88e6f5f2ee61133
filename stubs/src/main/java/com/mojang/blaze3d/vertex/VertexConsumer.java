// Stand-in for Mojang's Blaze3D: com.mojang.blaze3d.vertex.VertexConsumer.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.block.model.BakedQuad;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/** Receives vertices one attribute at a time; endVertex closes the vertex. */
public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);

    VertexConsumer m_6122_(int red, int green, int blue, int alpha);

    VertexConsumer m_7421_(float u, float v);

    VertexConsumer m_86008_(int packedOverlay);

    VertexConsumer m_85969_(int packedLight);

    VertexConsumer m_5601_(float x, float y, float z);

    void m_5752_();

    default VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        return m_6122_((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    /** The position transformed by the pose matrix. */
    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector4f p = pose.transform(new Vector4f(x, y, z, 1.0F));
        return m_5483_(p.x(), p.y(), p.z());
    }

    /** The normal transformed by the normal matrix and made unit length again. */
    default VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) {
        Vector3f n = normal.transform(new Vector3f(x, y, z));
        if (n.lengthSquared() > 0.0F) {
            n.normalize();
        }
        return m_5601_(n.x(), n.y(), n.z());
    }

    /** Writes a baked quad's four corners through the pose, tinted per corner and lit per corner. */
    default void putBulkData(PoseStack.Pose pose, BakedQuad quad, float[] brightness, float red, float green, float blue,
                             float alpha, int[] lights, int packedOverlay, boolean readExistingColor) {
        // readExistingColor is ignored here; in Minecraft, true multiplies the tint by the colour
        // stored in each corner of the quad.
        Vector3f normal = quad.normal();
        for (int i = 0; i < 4; i++) {
            Vector3f corner = quad.positions()[i];
            m_252986_(pose.m_252922_(), corner.x(), corner.y(), corner.z())
                    .m_85950_(red * brightness[i], green * brightness[i], blue * brightness[i], alpha)
                    .m_7421_(quad.uvs()[i * 2], quad.uvs()[i * 2 + 1])
                    .m_86008_(packedOverlay)
                    .m_85969_(lights[i])
                    .m_252939_(pose.m_252943_(), normal.x(), normal.y(), normal.z())
                    .m_5752_();
        }
    }
}
