// Stand-in for Minecraft 1.20.1: net.minecraft.world.scores.Team.
package net.minecraft.world.scores;

import java.util.Collection;

/** A group of entities (by scoreboard name) that count as allies. */
public abstract class Team {
    public abstract Collection<String> getPlayers();

    public boolean isAlliedTo(Team other) {
        return other == this;
    }
}
