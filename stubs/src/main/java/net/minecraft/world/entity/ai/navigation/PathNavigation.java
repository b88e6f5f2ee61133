// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.navigation.PathNavigation.
package net.minecraft.world.entity.ai.navigation;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;

/**
 * Finds a way for a mob through the blocks and, each tick, hands the next node of it to the mob's
 * move control. Subclasses say which positions the mob can step to (walking or flying).
 */
public abstract class PathNavigation {
    private static final int STUCK_TICKS = 100;

    protected final Mob mob;
    protected final Level level;
    @Nullable
    protected Path path;
    protected double speedModifier;
    protected boolean canFloat;
    /** Ticks since the mob last reached a node of its way. */
    private int ticksOnNode;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /** Fills the list with the nodes one step away from the given node. */
    protected abstract void addNeighbours(Node from, List<Node> out);

    /** createPath toward an entity's block */
    @Nullable
    public Path m_6570_(Entity target, int accuracy) {
        return this.createPath(target.m_20183_(), accuracy);
    }

    /**
     * A way from the mob's block to within accuracy blocks of the target, searched inside the
     * mob's follow range; a partial way toward the target when it cannot be reached.
     */
    @Nullable
    public Path createPath(BlockPos target, int accuracy) {
        BlockPos start = this.mob.m_20183_();
        int range = (int) Math.ceil(this.mob.m_21133_(Attributes.f_22277_)) + accuracy + 8;
        PathFinder finder = new PathFinder(Math.max(64, range * 16));
        return finder.findPath(new Node(start.m_123341_(), start.m_123342_(), start.m_123343_()), target, accuracy,
                (node, out) -> {
                    if (Math.abs(node.x - start.m_123341_()) > range || Math.abs(node.y - start.m_123342_()) > range
                            || Math.abs(node.z - start.m_123343_()) > range) return;
                    this.addNeighbours(node, out);
                });
    }

    /** moveTo a position */
    public boolean m_26519_(double x, double y, double z, double speedModifier) {
        return this.m_26536_(this.createPath(BlockPos.m_274561_(x, y, z), 1), speedModifier);
    }

    /** moveTo an entity */
    public boolean m_5624_(Entity target, double speedModifier) {
        // Accuracy 1 here; Minecraft's moveTo for an entity asks for accuracy 0.
        Path found = this.m_6570_(target, 1);
        return found != null && this.m_26536_(found, speedModifier);
    }

    /** moveTo along a path; false (and no path) when it is null or already walked. */
    public boolean m_26536_(@Nullable Path path, double speedModifier) {
        if (path == null || path.isDone()) {
            this.path = null;
            return false;
        }
        this.path = path;
        this.speedModifier = speedModifier;
        this.ticksOnNode = 0;
        return true;
    }

    /** isDone: no way to follow. */
    public boolean m_26571_() {
        return this.path == null || this.path.isDone();
    }

    /** stop */
    public void m_26573_() {
        this.path = null;
    }

    /** setCanFloat: whether the mob may keep its way while swimming. */
    public void m_7008_(boolean canFloat) {
        // Stored but never read here; in Minecraft it lets paths cross water.
        this.canFloat = canFloat;
    }

    /**
     * Passes the nodes the mob has reached, then aims the move control at the next one. Runs once
     * a server tick, after the goals. A way on which no node is reached for 5 seconds is given up.
     */
    public void tick() {
        if (this.m_26571_()) return;
        boolean advanced = false;
        while (!this.path.isDone() && this.hasReached(this.path.getNextNode())) {
            this.path.advance();
            advanced = true;
        }
        this.ticksOnNode = advanced ? 0 : this.ticksOnNode + 1;
        // Minecraft's stuck check measures how far the mob moved; this one counts only ticks
        // without reaching a node.
        if (this.path.isDone() || this.ticksOnNode > STUCK_TICKS) {
            this.m_26573_();
            return;
        }
        Node next = this.path.getNextNode();
        this.mob.getMoveControl().setWantedPosition(next.x + 0.5, next.y, next.z + 0.5, this.speedModifier);
    }

    /** In the node's block, or near enough its centre for the mob's width, at about its height. */
    protected boolean hasReached(Node node) {
        if (Math.abs(this.mob.m_20186_() - node.y) >= 1.0) return false;
        if (Math.floor(this.mob.m_20185_()) == node.x && Math.floor(this.mob.m_20189_()) == node.z) return true;
        float width = this.mob.m_20205_();
        double reach = width > 0.75F ? width / 2.0F : 0.75F - width / 2.0F;
        return Math.abs(this.mob.m_20185_() - (node.x + 0.5)) < reach && Math.abs(this.mob.m_20189_() - (node.z + 0.5)) < reach;
    }

    /** Whether a mob as tall as this one fits with its feet in the given block. */
    protected boolean fits(int x, int y, int z) {
        int height = Math.max(1, (int) Math.ceil(this.mob.m_20206_()));
        for (int i = 0; i < height; i++) {
            if (this.isSolid(x, y + i, z)) return false;
        }
        return true;
    }

    protected boolean isSolid(int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        return !this.level.m_8055_(pos).m_60812_(this.level, pos).m_83281_();
    }
}
