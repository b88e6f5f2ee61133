// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.sensing.Sensing.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** What a mob can see: a straight line from its eyes to the other's eyes through no solid block. */
public class Sensing {
    private static final double MAX_SIGHT = 128.0;

    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    /** hasLineOfSight */
    public boolean m_148306_(Entity target) {
        Level level = this.mob.m_9236_();
        // Checked afresh on every call; Minecraft caches answers per tick.
        if (target.m_9236_() != level) return false;
        Vec3 from = this.mob.m_146892_();
        Vec3 to = target.m_146892_();
        if (from.m_82557_(to) > MAX_SIGHT * MAX_SIGHT) return false;
        return level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.mob))
                .m_6662_() == HitResult.Type.MISS;
    }
}
