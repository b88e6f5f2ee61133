// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.goal.GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A mob's goals by priority (lower number first). Each tick: running goals that cannot continue
 * stop; then, in priority order, a goal that can be used starts if each of its flags is free or
 * held by a goal of lower priority (which is stopped); then every running goal ticks.
 */
public class GoalSelector {
    private final List<PrioritizedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, PrioritizedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    /** addGoal */
    public void m_25352_(int priority, Goal goal) {
        // The real selector does not sort; goals run in the order added.
        this.goals.add(new PrioritizedGoal(priority, goal));
        // A stable sort keeps goals of equal priority in the order they were added.
        this.goals.sort(Comparator.comparingInt(g -> g.priority));
    }

    /** Once a server tick (the mob's AI step). */
    public void tick() {
        for (PrioritizedGoal wrapped : this.goals) {
            if (wrapped.running && !wrapped.goal.m_8045_()) this.stop(wrapped);
        }
        for (PrioritizedGoal wrapped : this.goals) {
            if (wrapped.running || !this.flagsAvailableTo(wrapped) || !wrapped.goal.m_8036_()) continue;
            for (Goal.Flag flag : wrapped.goal.getFlags()) {
                PrioritizedGoal holder = this.lockedFlags.get(flag);
                if (holder != null && holder.running) this.stop(holder);
                this.lockedFlags.put(flag, wrapped);
            }
            wrapped.running = true;
            wrapped.goal.m_8056_();
        }
        for (PrioritizedGoal wrapped : this.goals) {
            if (wrapped.running) wrapped.goal.m_8037_();
        }
    }

    private boolean flagsAvailableTo(PrioritizedGoal wrapped) {
        for (Goal.Flag flag : wrapped.goal.getFlags()) {
            PrioritizedGoal holder = this.lockedFlags.get(flag);
            // The real selector never takes a flag from a goal that cannot be interrupted.
            if (holder != null && holder.priority <= wrapped.priority) return false;
        }
        return true;
    }

    private void stop(PrioritizedGoal wrapped) {
        wrapped.running = false;
        wrapped.goal.m_8041_();
        this.lockedFlags.values().removeIf(holder -> holder == wrapped);
    }

    private static final class PrioritizedGoal {
        final int priority;
        final Goal goal;
        boolean running;

        PrioritizedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
