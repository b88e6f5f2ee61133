// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.ClipContext.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A ray from one point to another and which shape of each block it tests. */
public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    @Nullable
    private final Entity entity;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.entity = entity;
    }

    public Vec3 getFrom() {
        return from;
    }

    public Vec3 getTo() {
        return to;
    }

    public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
        // The entity is ignored; the game passes its collision context to the shape.
        return block == Block.COLLIDER ? state.m_60812_(level, pos) : state.getShape(level, pos);
    }

    /** COLLIDER: what stops movement; OUTLINE: what the crosshair selects. */
    public enum Block {
        COLLIDER,
        OUTLINE
    }

    /** Fluids the ray stops at; the host's world has none, so both let it through. */
    public enum Fluid {
        NONE,
        ANY
    }
}
