// Stand-in for Minecraft 1.20.1: net.minecraft.client.model.geom.builders.CubeListBuilder.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

/** Collects a part's cubes; texture offset and mirror apply to the cubes added after them. */
public class CubeListBuilder {
    /** One cube before baking. */
    record CubeDefinition(int texU, int texV, float minX, float minY, float minZ, float width, float height, float depth,
                          CubeDeformation grow, boolean mirror) {
        ModelPart.Cube bake(int texWidth, int texHeight) {
            return new ModelPart.Cube(this.texU, this.texV, this.minX, this.minY, this.minZ, this.width, this.height,
                    this.depth, this.grow.growX(), this.grow.growY(), this.grow.growZ(), this.mirror, texWidth, texHeight);
        }
    }

    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int texU;
    private int texV;
    private boolean mirror;

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int u, int v) {
        this.texU = u;
        this.texV = v;
        return this;
    }

    public CubeListBuilder m_171480_() {
        return m_171555_(true);
    }

    public CubeListBuilder m_171555_(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public CubeListBuilder m_171488_(float minX, float minY, float minZ, float width, float height, float depth,
                                     CubeDeformation grow) {
        this.cubes.add(new CubeDefinition(this.texU, this.texV, minX, minY, minZ, width, height, depth, grow, this.mirror));
        return this;
    }

    /**
     * Returns the builder's live list; Minecraft's getter gives an immutable copy, so callers here
     * must copy it, as m_171599_ in PartDefinition does.
     */
    List<CubeDefinition> cubes() {
        return this.cubes;
    }
}
