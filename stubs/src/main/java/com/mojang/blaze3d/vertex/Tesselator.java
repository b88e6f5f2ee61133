// Stand-in for Mojang's Blaze3D: com.mojang.blaze3d.vertex.Tesselator.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.pipeline.RenderTarget;

/** The shared immediate-mode buffer; end() draws it into the bound target. */
public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();

    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator getInstance() {
        return INSTANCE;
    }

    public BufferBuilder getBuilder() {
        return this.builder;
    }

    public void m_85914_() {
        VertexFormat.Mode mode = this.builder.mode();
        RenderTarget.bound().draw("immediate", mode, this.builder.end());
    }
}
