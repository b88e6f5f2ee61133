// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.AnimationState.
package net.minecraft.world.entity;

/**
 * Whether a keyframe animation is playing and how long it has played, in milliseconds. Started
 * from an entity's tick count; the model advances it with ageInTicks (updateTime) each frame.
 */
public class AnimationState {
    private static final long STOPPED = Long.MAX_VALUE;
    private static final long MILLIS_PER_TICK = 50L;

    private long lastTime = STOPPED;
    private long accumulatedTime;

    /** start: plays from the beginning, counting from the given tick. */
    public void m_216977_(int tickCount) {
        this.lastTime = tickCount * MILLIS_PER_TICK;
        this.accumulatedTime = 0L;
    }

    /** Starts only if not already playing, so a running animation keeps its time. */
    public void startIfStopped(int tickCount) {
        if (!this.m_216984_()) this.m_216977_(tickCount);
    }

    /** animateWhen: plays while the condition holds, stops otherwise. */
    public void m_246184_(boolean condition, int tickCount) {
        if (condition) {
            this.startIfStopped(tickCount);
        } else {
            this.m_216973_();
        }
    }

    /** stop */
    public void m_216973_() {
        this.lastTime = STOPPED;
    }

    /** isStarted */
    public boolean m_216984_() {
        return this.lastTime != STOPPED;
    }

    /** getAccumulatedTime: milliseconds played so far. */
    public long m_216981_() {
        return this.accumulatedTime;
    }

    /** Advances a playing animation to ageInTicks (partial ticks included), scaled by speed. */
    public void updateTime(float ageInTicks, float speed) {
        if (!this.m_216984_()) return;
        long now = (long) Math.floor(ageInTicks * MILLIS_PER_TICK);
        this.accumulatedTime += (long) ((now - this.lastTime) * speed);
        this.lastTime = now;
    }
}
