// Stand-in for Minecraft 1.20.1: net.minecraft.core.Vec3i.
package net.minecraft.core;

/** Immutable integer 3D vector. */
public class Vec3i {
    private final int x;
    private final int y;
    private final int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    public Vec3i m_7494_() {
        return m_6630_(1);
    }

    public Vec3i m_6630_(int n) {
        return m_5484_(Direction.UP, n);
    }

    public Vec3i m_7495_() {
        return m_6625_(1);
    }

    public Vec3i m_6625_(int n) {
        return m_5484_(Direction.DOWN, n);
    }

    public Vec3i m_121945_(Direction d) {
        return m_5484_(d, 1);
    }

    public Vec3i m_5484_(Direction d, int n) {
        return n == 0 ? this : new Vec3i(m_123341_() + d.m_122429_() * n, m_123342_() + d.m_122430_() * n, m_123343_() + d.m_122431_() * n);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3i v && v.m_123341_() == m_123341_() && v.m_123342_() == m_123342_() && v.m_123343_() == m_123343_();
    }

    @Override
    public int hashCode() {
        return (m_123342_() + m_123343_() * 31) * 31 + m_123341_();
    }

    @Override
    public String toString() {
        // Prints [x, y, z] in this stub, unlike Minecraft's Vec3i, which prints each axis named,
        // x=, y= and z=.
        return "[" + m_123341_() + ", " + m_123342_() + ", " + m_123343_() + "]";
    }
}
