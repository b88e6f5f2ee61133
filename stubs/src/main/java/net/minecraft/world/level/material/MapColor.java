// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.material.MapColor.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283772_ = new MapColor(0x4C7F99);
    public static final MapColor f_283889_ = new MapColor(0x7F3FB2);

    /** RGB shown on maps. */
    public final int col;

    public MapColor(int col) {
        this.col = col;
    }
}
