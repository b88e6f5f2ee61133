// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.LevelAccessor.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/** What code given "a level" may read and change: blocks, entities, sounds, particles. */
public interface LevelAccessor extends BlockGetter, EntityGetter {
    RandomSource m_213780_();

    boolean m_5776_();

    @Nullable
    MinecraftServer m_7654_();

    DifficultyInstance m_6436_(BlockPos pos);

    int m_141937_();

    /** The first free position above the top of the column at pos. */
    BlockPos m_5452_(Heightmap.Types type, BlockPos pos);

    int m_45517_(LightLayer layer, BlockPos pos);

    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    /** Sets the state; flags as in the game (3 = update neighbours and clients). */
    boolean setBlock(BlockPos pos, BlockState state, int flags);

    boolean m_46961_(BlockPos pos, boolean dropBlock);

    boolean m_7967_(Entity entity);

    void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch);

    default void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed);

    /** A numbered world event (2001 = block broken, with the state id as data) for clients to show. */
    void levelEvent(@Nullable Player except, int type, BlockPos pos, int data);

    default void m_46796_(int type, BlockPos pos, int data) {
        levelEvent(null, type, pos, data);
    }
}
