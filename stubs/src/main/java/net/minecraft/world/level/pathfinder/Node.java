// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.pathfinder.Node.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

/** One block position on a path, with the search's bookkeeping. */
public class Node {
    public final int x;
    public final int y;
    public final int z;
    /** Cost from the start along the best way found so far. */
    float g;
    /** Estimated distance left to the target. */
    float h;
    Node cameFrom;
    boolean closed;

    public Node(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float distanceTo(Node other) {
        float dx = other.x - this.x;
        float dy = other.y - this.y;
        float dz = other.z - this.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public float distanceTo(BlockPos pos) {
        float dx = pos.m_123341_() - this.x;
        float dy = pos.m_123342_() - this.y;
        float dz = pos.m_123343_() - this.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    long key() {
        return ((long) this.x & 0x3FFFFFFL) << 38 | ((long) this.z & 0x3FFFFFFL) << 12 | ((long) this.y & 0xFFFL);
    }

    @Override
    public String toString() {
        return "Node{" + this.x + ", " + this.y + ", " + this.z + "}";
    }
}
