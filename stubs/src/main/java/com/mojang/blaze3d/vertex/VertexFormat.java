// Stand-in for Mojang's Blaze3D: com.mojang.blaze3d.vertex.VertexFormat.
package com.mojang.blaze3d.vertex;

import java.util.List;

/** The named attribute layout of one vertex. */
public class VertexFormat {
    private final String name;
    private final List<String> elements;

    public VertexFormat(String name, List<String> elements) {
        this.name = name;
        this.elements = List.copyOf(elements);
    }

    @Override
    public String toString() {
        return this.name + this.elements;
    }

    /** How the vertices join into primitives. */
    public enum Mode {
        /**
         * Only quads exist here; Blaze3D also has lines and triangles.
         */
        QUADS(4);

        public final int primitiveLength;

        Mode(int primitiveLength) {
            this.primitiveLength = primitiveLength;
        }
    }
}
