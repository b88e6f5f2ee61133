// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.entity.EntityAccess.
package net.minecraft.world.level.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

/** What a level's entity storage reads from an entity: its ids, block position and box. */
public interface EntityAccess {
    int m_19879_();

    UUID m_20148_();

    BlockPos m_20183_();

    AABB m_20191_();
}
