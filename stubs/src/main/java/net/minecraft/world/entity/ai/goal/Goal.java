// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.goal.Goal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/**
 * One behaviour of a mob. Its selector starts it when it can be used and none of its flags is
 * held by a goal of equal or higher priority, ticks it every server tick while it can continue,
 * and stops it when it cannot or a higher-priority goal takes one of its flags.
 */
public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /** canUse */
    public abstract boolean m_8036_();

    /** canContinueToUse: by default, as long as it could start. */
    public boolean m_8045_() {
        return this.m_8036_();
    }

    /** start: nothing to set up by default. */
    public void m_8056_() {
    }

    /** stop: nothing to undo by default. */
    public void m_8041_() {
    }

    /**
     * requiresUpdateEveryTick. The stand-in selector ticks every running goal every server tick,
     * so this only says whether the goal relies on that.
     */
    public boolean m_183429_() {
        return false;
    }

    /** tick: nothing each tick by default. */
    public void m_8037_() {
    }

    /** setFlags */
    public void m_7021_(EnumSet<Flag> flags) {
        this.flags.clear();
        this.flags.addAll(flags);
    }

    public EnumSet<Flag> getFlags() {
        return this.flags;
    }

    /** adjustedTickDelay: goals tick every server tick here, so a delay in ticks stays as it is. */
    protected int m_183277_(int ticks) {
        // The real class gives half, rounded up, for goals not ticked every tick: 10 becomes 5.
        return ticks;
    }

    /** The parts of the mob a goal uses; two running goals never share one. */
    public enum Flag {
        MOVE,
        LOOK,
        JUMP,
        TARGET
    }
}
