// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.WalkAnimationState.
package net.minecraft.world.entity;

/** Limb swing of a walking entity: a speed that eases toward the movement and a position it advances. */
public class WalkAnimationState {
    private float speed;
    private float position;

    public void m_267771_(float speed) {
        this.speed = speed;
    }

    /** Eases the speed toward the target and advances the swing position by it. */
    public void update(float targetSpeed, float factor) {
        this.speed += (targetSpeed - this.speed) * factor;
        this.position += this.speed;
    }

    public float m_267731_() {
        return this.speed;
    }

    public float m_267590_(float partialTick) {
        return this.position - this.speed * (1.0F - partialTick);
    }
}
