/*
 * Holds one afterimage snapshot: spawn position, backward vector, spawn time, body yaw, a pose
 * array and a lifetime, all fixed at construction and returned as stored. The pose array is kept
 * by reference, so later changes to the caller's array show through pose().
 */
package snow.unknown_continent.common.entity;

import net.minecraft.world.phys.Vec3;

public final class VoidHijackerAfterimage {

    private final Vec3 spawnPos;
    private final Vec3 backward;
    private final double spawnTime;
    private final float bodyYaw;
    private final float[] pose;
    private final float lifetime;

    /**
     * Used by the five-argument constructor when no lifetime is passed.
     */
    public static final float DEFAULT_LIFETIME = 7.0f;

    public VoidHijackerAfterimage(Vec3 spawnPos, Vec3 backward, double spawnTime,
                                  float bodyYaw, float[] pose) {
        this(spawnPos, backward, spawnTime, bodyYaw, pose, DEFAULT_LIFETIME);
    }

    /**
     * Stores every argument unchanged, with no null or range checks.
     */
    public VoidHijackerAfterimage(Vec3 spawnPos, Vec3 backward, double spawnTime,
                                  float bodyYaw, float[] pose, float lifetime) {
        this.spawnPos = spawnPos;
        this.backward = backward;
        this.spawnTime = spawnTime;
        this.bodyYaw = bodyYaw;
        this.pose = pose;
        this.lifetime = lifetime;
    }

    public Vec3 spawnPos() {
        return spawnPos;
    }

    public Vec3 backward() {
        return backward;
    }

    public double spawnTime() {
        return spawnTime;
    }

    public float bodyYaw() {
        return bodyYaw;
    }

    public float lifetime() {
        return lifetime;
    }

    public float[] pose() {
        return pose;
    }
}
