// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.pathfinder.PathFinder.
package net.minecraft.world.level.pathfinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;

/**
 * A* search over block positions. The caller says which positions can follow a node (walking,
 * flying); the cost of a step is its straight distance. If the target cannot be reached within
 * the node budget, the way to the node closest to it is returned instead.
 */
public class PathFinder {
    private final int maxVisitedNodes;

    public PathFinder(int maxVisitedNodes) {
        this.maxVisitedNodes = maxVisitedNodes;
    }

    /**
     * @param neighbours fills the list with the nodes one step away from the given node
     * @param accuracy   the way ends once a node is this many blocks or less from the target
     * @return the way, or null if no step away from the start brings the mob closer
     */
    @Nullable
    public Path findPath(Node start, BlockPos target, int accuracy, BiConsumer<Node, List<Node>> neighbours) {
        Map<Long, Node> known = new HashMap<>();
        // Entries keep the cost they were queued with, so a node queued again with a lower cost
        // does not disturb the queue's order; the older entry is skipped once the node is closed.
        PriorityQueue<Queued> open = new PriorityQueue<>(Comparator.comparingDouble(Queued::f));
        start.g = 0.0F;
        start.h = start.distanceTo(target);
        known.put(start.key(), start);
        open.add(new Queued(start, start.h));
        Node closest = start;
        List<Node> next = new ArrayList<>();
        int visited = 0;
        while (!open.isEmpty() && visited < this.maxVisitedNodes) {
            Node node = open.poll().node();
            if (node.closed) continue;
            node.closed = true;
            ++visited;
            if (node.h <= accuracy) return this.trace(node, target, true);
            if (node.h < closest.h) closest = node;
            next.clear();
            neighbours.accept(node, next);
            for (Node candidate : next) {
                Node existing = known.get(candidate.key());
                if (existing == null) {
                    existing = candidate;
                    existing.g = Float.MAX_VALUE;
                    existing.h = existing.distanceTo(target);
                    known.put(existing.key(), existing);
                }
                if (existing.closed) continue;
                // Step cost is only the straight distance here; the game also adds the next node's
                // cost malus.
                float g = node.g + node.distanceTo(existing);
                if (g < existing.g) {
                    existing.g = g;
                    existing.cameFrom = node;
                    open.add(new Queued(existing, g + existing.h));
                }
            }
        }
        return closest == start ? null : this.trace(closest, target, false);
    }

    private record Queued(Node node, float f) {
    }

    private Path trace(Node end, BlockPos target, boolean reached) {
        List<Node> nodes = new ArrayList<>();
        for (Node node = end; node != null; node = node.cameFrom) nodes.add(node);
        Collections.reverse(nodes);
        return new Path(nodes, target, reached);
    }
}
