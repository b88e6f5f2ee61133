// Stand-in for Minecraft 1.20.1: net.minecraft.client.model.geom.builders.CubeDeformation.
package net.minecraft.client.model.geom.builders;

/** How far a cube grows (negative: shrinks) on each axis, in model pixels per side. */
public record CubeDeformation(float growX, float growY, float growZ) {
    public CubeDeformation(float grow) {
        this(grow, grow, grow);
    }
}
