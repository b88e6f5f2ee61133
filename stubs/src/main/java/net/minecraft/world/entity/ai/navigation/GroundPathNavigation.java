// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.navigation.GroundPathNavigation.
package net.minecraft.world.entity.ai.navigation;

import java.util.List;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;

/**
 * Walking: a step goes to one of the eight blocks around, on the same level, one up (a jump) or
 * up to three down, always onto solid ground with room for the mob's height.
 */
public class GroundPathNavigation extends PathNavigation {
    private static final int MAX_DROP = 3;
    private static final int[][] DIRECTIONS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}, {1, 1}, {1, -1}, {-1, 1}, {-1, -1}};

    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected void addNeighbours(Node from, List<Node> out) {
        for (int[] d : DIRECTIONS) {
            int x = from.x + d[0];
            int z = from.z + d[1];
            // A diagonal step must not cut a corner: both side blocks have to be open too.
            if (d[0] != 0 && d[1] != 0 && (!this.fits(from.x + d[0], from.y, from.z) || !this.fits(from.x, from.y, from.z + d[1]))) continue;
            Node step = this.standingNode(x, from.y, z, from);
            if (step != null) out.add(step);
        }
    }

    private Node standingNode(int x, int y, int z, Node from) {
        if (this.canStand(x, y, z)) return new Node(x, y, z);
        // One block up needs head room above the node it jumps from.
        if (this.canStand(x, y + 1, z) && this.fits(from.x, from.y + 1, from.z)) return new Node(x, y + 1, z);
        if (!this.fits(x, y, z)) return null;
        for (int drop = 1; drop <= MAX_DROP; drop++) {
            if (this.canStand(x, y - drop, z)) return new Node(x, y - drop, z);
        }
        return null;
    }

    private boolean canStand(int x, int y, int z) {
        // Only collision counts here; Minecraft also weighs block kinds such as water, fire and
        // fences.
        return this.isSolid(x, y - 1, z) && this.fits(x, y, z);
    }
}
