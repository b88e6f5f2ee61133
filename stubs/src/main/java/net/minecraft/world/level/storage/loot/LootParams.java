// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.storage.loot.LootParams.
package net.minecraft.world.level.storage.loot;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/**
 * What a loot roll is given: the level (for its random source), the luck, the parameter set and,
 * for a broken block, its state.
 */
public class LootParams {
    private final ServerLevel level;
    private final float luck;
    private final LootContextParamSet paramSet;
    @Nullable
    private final BlockState blockState;

    private LootParams(ServerLevel level, float luck, LootContextParamSet paramSet, @Nullable BlockState blockState) {
        this.level = level;
        this.luck = luck;
        this.paramSet = paramSet;
        this.blockState = blockState;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public float getLuck() {
        return luck;
    }

    @Nullable
    public BlockState getBlockState() {
        return blockState;
    }

    public static class Builder {
        private final ServerLevel level;
        private float luck;
        private BlockState blockState;

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public Builder m_287239_(float luck) {
            this.luck = luck;
            return this;
        }

        public Builder blockState(BlockState blockState) {
            this.blockState = blockState;
            return this;
        }

        /**
         * The game's create throws when a parameter the set requires was not given; this stub
         * checks nothing and keeps only level, luck and block state.
         */
        public LootParams m_287235_(LootContextParamSet paramSet) {
            return new LootParams(level, luck, paramSet, blockState);
        }
    }
}
