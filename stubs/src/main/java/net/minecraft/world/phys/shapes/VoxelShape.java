// Stand-in for Minecraft 1.20.1: net.minecraft.world.phys.shapes.VoxelShape.
package net.minecraft.world.phys.shapes;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.AABB;

/** A block's shape as boxes in block-local coordinates (0..1 on each axis). */
public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean m_83281_() {
        return boxes.isEmpty();
    }

    public List<AABB> toAabbs() {
        return boxes;
    }

    /** The nearest hit of the segment from -> to on this shape placed at the block pos, or null. */
    @Nullable
    public BlockHitResult m_83220_(Vec3 from, Vec3 to, BlockPos pos) {
        // Starting inside misses here; Minecraft returns an inside hit.
        BlockHitResult best = null;
        for (AABB box : boxes) {
            BlockHitResult hit = box.move(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).clip(from, to, pos);
            if (hit != null && (best == null || from.m_82557_(hit.m_82450_()) < from.m_82557_(best.m_82450_()))) best = hit;
        }
        return best;
    }
}
