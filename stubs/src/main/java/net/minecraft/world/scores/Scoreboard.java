// Stand-in for Minecraft 1.20.1: net.minecraft.world.scores.Scoreboard.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;

/** Which team each scoreboard name (player name or entity UUID) is on. */
public class Scoreboard {
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

    /** Moves the member onto the team, leaving any team it was on; false if it already was on it. */
    public boolean m_6546_(String member, PlayerTeam team) {
        PlayerTeam old = teamsByPlayer.get(member);
        // Minecraft always returns true; this gives false here.
        if (old == team) return false;
        if (old != null) old.getPlayers().remove(member);
        teamsByPlayer.put(member, team);
        team.getPlayers().add(member);
        return true;
    }

    @Nullable
    public PlayerTeam getPlayersTeam(String member) {
        return teamsByPlayer.get(member);
    }
}
