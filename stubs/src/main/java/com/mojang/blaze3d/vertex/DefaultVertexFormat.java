// Stand-in for Mojang's Blaze3D: com.mojang.blaze3d.vertex.DefaultVertexFormat.
package com.mojang.blaze3d.vertex;

import java.util.List;

/** The vertex layouts the game's shaders read. */
public final class DefaultVertexFormat {
    /** Entities, items and most world geometry. */
    public static final VertexFormat f_85812_ = new VertexFormat("new_entity",
            List.of("Position", "Color", "UV0", "UV1", "UV2", "Normal"));
    /** Particles. */
    public static final VertexFormat f_85813_ = new VertexFormat("particle",
            List.of("Position", "UV0", "Color", "UV2"));

    /** GUI textures. */
    public static final VertexFormat POSITION_TEX = new VertexFormat("position_tex", List.of("Position", "UV0"));
    /** GUI fills. */
    public static final VertexFormat POSITION_COLOR = new VertexFormat("position_color", List.of("Position", "Color"));

    private DefaultVertexFormat() {
    }
}
