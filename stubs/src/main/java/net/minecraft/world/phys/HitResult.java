// Stand-in for Minecraft 1.20.1: net.minecraft.world.phys.HitResult.
package net.minecraft.world.phys;

/** Result of a ray trace: where it ended and what it hit. */
public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    public Vec3 m_82450_() {
        return location;
    }

    public Vec3 getLocation() {
        return m_82450_();
    }

    public abstract Type m_6662_();

    public Type getType() {
        return m_6662_();
    }

    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }
}
