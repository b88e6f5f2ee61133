// Stand-in for Mojang's Blaze3D: com.mojang.blaze3d.vertex.BufferBuilder.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

/** Collects finished vertices in memory instead of a GPU buffer. */
public class BufferBuilder implements VertexConsumer {
    /** One finished vertex: position, colour 0-255, texture uv, packed overlay and light, normal. */
    public record Vertex(float x, float y, float z, int red, int green, int blue, int alpha,
                         float u, float v, int overlay, int light, float nx, float ny, float nz) {
    }

    private final List<Vertex> vertices = new ArrayList<>();
    private VertexFormat.Mode mode = VertexFormat.Mode.QUADS;
    private boolean building;
    private float x, y, z, u, v, nx, ny, nz;
    private int red = 255, green = 255, blue = 255, alpha = 255, overlay, light;

    /**
     * The format argument is ignored here, unlike the game's builder, which lays out each vertex
     * by it; every vertex record here holds all attributes whatever format was given.
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (this.building) {
            throw new IllegalStateException("Already building!");
        }
        this.building = true;
        this.mode = mode;
        this.vertices.clear();
    }

    public VertexFormat.Mode mode() {
        return this.mode;
    }

    /** Stops building and hands out the vertices written since begin. */
    public List<Vertex> end() {
        if (!this.building) {
            throw new IllegalStateException("Not building!");
        }
        this.building = false;
        List<Vertex> done = List.copyOf(this.vertices);
        this.vertices.clear();
        return done;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        this.x = (float) x;
        this.y = (float) y;
        this.z = (float) z;
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    @Override
    public VertexConsumer m_86008_(int packedOverlay) {
        this.overlay = packedOverlay;
        return this;
    }

    @Override
    public VertexConsumer m_85969_(int packedLight) {
        this.light = packedLight;
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        this.nx = x;
        this.ny = y;
        this.nz = z;
        return this;
    }

    @Override
    public void m_5752_() {
        if (!this.building) {
            throw new IllegalStateException("Not building!");
        }
        this.vertices.add(new Vertex(this.x, this.y, this.z, this.red, this.green, this.blue, this.alpha,
                this.u, this.v, this.overlay, this.light, this.nx, this.ny, this.nz));
    }
}
