// Stand-in for Minecraft 1.20.1: net.minecraft.client.model.geom.ModelPart.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * A baked model bone: its pose (offset in model pixels, rotation in radians, scale), its cubes and
 * its named children. Drawing emits one quad per cube face, transformed by the pose stack.
 */
public final class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    public float xScale = 1.0F;
    public float yScale = 1.0F;
    public float zScale = 1.0F;
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public void setInitialPose(PartPose pose) {
        this.initialPose = pose;
        m_233569_();
    }

    /** Back to the pose it was baked with, unscaled. */
    public void m_233569_() {
        this.f_104200_ = this.initialPose.x;
        this.f_104201_ = this.initialPose.y;
        this.f_104202_ = this.initialPose.z;
        this.f_104203_ = this.initialPose.xRot;
        this.f_104204_ = this.initialPose.yRot;
        this.f_104205_ = this.initialPose.zRot;
        this.xScale = 1.0F;
        this.yScale = 1.0F;
        this.zScale = 1.0F;
    }

    public boolean hasChild(String name) {
        return this.children.containsKey(name);
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = this.children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** This part and all its descendants, parents before children. */
    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), this.children.values().stream().flatMap(ModelPart::m_171331_));
    }

    public void offsetPos(Vector3f offset) {
        this.f_104200_ += offset.x();
        this.f_104201_ += offset.y();
        this.f_104202_ += offset.z();
    }

    public void offsetRotation(Vector3f offset) {
        this.f_104203_ += offset.x();
        this.f_104204_ += offset.y();
        this.f_104205_ += offset.z();
    }

    public void offsetScale(Vector3f offset) {
        this.xScale += offset.x();
        this.yScale += offset.y();
        this.zScale += offset.z();
    }

    /** Moves the pose stack into this part's space: pivot (pixels to blocks), rotation Z-Y-X, scale. */
    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(this.f_104200_ / 16.0F, this.f_104201_ / 16.0F, this.f_104202_ / 16.0F);
        if (this.f_104203_ != 0.0F || this.f_104204_ != 0.0F || this.f_104205_ != 0.0F) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(this.f_104205_, this.f_104204_, this.f_104203_));
        }
        if (this.xScale != 1.0F || this.yScale != 1.0F || this.zScale != 1.0F) {
            poseStack.m_85841_(this.xScale, this.yScale, this.zScale);
        }
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        if (!this.f_104207_ || (this.cubes.isEmpty() && this.children.isEmpty())) {
            return;
        }
        poseStack.m_85836_();
        m_104299_(poseStack);
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        for (Cube cube : this.cubes) {
            for (Polygon polygon : cube.polygons) {
                for (Vertex vertex : polygon.vertices) {
                    consumer.m_252986_(pose, vertex.x / 16.0F, vertex.y / 16.0F, vertex.z / 16.0F)
                            .m_85950_(red, green, blue, alpha)
                            .m_7421_(vertex.u, vertex.v)
                            .m_86008_(packedOverlay)
                            .m_85969_(packedLight)
                            .m_252939_(normal, polygon.normal.x(), polygon.normal.y(), polygon.normal.z())
                            .m_5752_();
                }
            }
        }
        for (ModelPart child : this.children.values()) {
            child.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    /** A corner of a face: position in model pixels and texture uv in 0..1. */
    public record Vertex(float x, float y, float z, float u, float v) {
    }

    /** One face of a cube with its outward normal. */
    public record Polygon(Vertex[] vertices, Vector3f normal) {
    }

    /** A box baked from its corner, size, growth, texture offset and mirror flag into six faces. */
    public static final class Cube {
        final Polygon[] polygons;

        public Cube(int texU, int texV, float minX, float minY, float minZ, float width, float height, float depth,
                    float growX, float growY, float growZ, boolean mirror, float texWidth, float texHeight) {
            float x0 = minX - growX;
            float y0 = minY - growY;
            float z0 = minZ - growZ;
            float x1 = minX + width + growX;
            float y1 = minY + height + growY;
            float z1 = minZ + depth + growZ;
            if (mirror) {
                float swap = x0;
                x0 = x1;
                x1 = swap;
            }
            // Box texture layout: top and bottom in the first row, then the four sides below them.
            float u0 = texU;
            float u1 = texU + depth;
            float u2 = texU + depth + width;
            float u3 = texU + depth + width + width;
            float u4 = texU + depth + width + depth;
            float u5 = texU + depth + width + depth + width;
            float v0 = texV;
            float v1 = texV + depth;
            float v2 = texV + depth + height;
            // Mirroring here swaps the x bounds and flips the side normals but keeps each face's
            // corner order; Minecraft also reverses the corner order of every face of a mirrored
            // cube.
            float sign = mirror ? -1.0F : 1.0F;
            this.polygons = new Polygon[] {
                    face(texWidth, texHeight, u1, v0, u2, v1, new Vector3f(0, -1, 0),
                            x1, y0, z1, x0, y0, z1, x0, y0, z0, x1, y0, z0),
                    face(texWidth, texHeight, u2, v1, u3, v0, new Vector3f(0, 1, 0),
                            x1, y1, z0, x0, y1, z0, x0, y1, z1, x1, y1, z1),
                    face(texWidth, texHeight, u0, v1, u1, v2, new Vector3f(-sign, 0, 0),
                            x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0),
                    face(texWidth, texHeight, u1, v1, u2, v2, new Vector3f(0, 0, -1),
                            x1, y0, z0, x0, y0, z0, x0, y1, z0, x1, y1, z0),
                    face(texWidth, texHeight, u2, v1, u4, v2, new Vector3f(sign, 0, 0),
                            x1, y0, z1, x1, y0, z0, x1, y1, z0, x1, y1, z1),
                    face(texWidth, texHeight, u4, v1, u5, v2, new Vector3f(0, 0, 1),
                            x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1)
            };
        }

        /** Four corners in order, their uv spanning (ua, va)-(ub, vb) of the texture sheet. */
        private static Polygon face(float texWidth, float texHeight, float ua, float va, float ub, float vb, Vector3f normal,
                                    float ax, float ay, float az, float bx, float by, float bz,
                                    float cx, float cy, float cz, float dx, float dy, float dz) {
            float uA = ua / texWidth;
            float uB = ub / texWidth;
            float vA = va / texHeight;
            float vB = vb / texHeight;
            return new Polygon(new Vertex[] {
                    new Vertex(ax, ay, az, uB, vA),
                    new Vertex(bx, by, bz, uA, vA),
                    new Vertex(cx, cy, cz, uA, vB),
                    new Vertex(dx, dy, dz, uB, vB)
            }, normal);
        }
    }
}
