// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.navigation.FlyingPathNavigation.
package net.minecraft.world.entity.ai.navigation;

import java.util.List;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;

/** Flying: a step goes to any of the 26 blocks around that has room for the mob. */
public class FlyingPathNavigation extends PathNavigation {
    private boolean canOpenDoors;

    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    /** setCanOpenDoors */
    public void m_26440_(boolean canOpenDoors) {
        // The flag is only stored; addNeighbours never reads it, whereas Minecraft passes it to
        // the node evaluator.
        this.canOpenDoors = canOpenDoors;
    }

    @Override
    protected void addNeighbours(Node from, List<Node> out) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if ((dx != 0 || dy != 0 || dz != 0) && this.fits(from.x + dx, from.y + dy, from.z + dz)) {
                        out.add(new Node(from.x + dx, from.y + dy, from.z + dz));
                    }
                }
            }
        }
    }
}
