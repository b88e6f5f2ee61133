// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.storage.loot.LootParams.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/** What a loot roll is given: the level (for its random source), the luck and the parameter set. */
public class LootParams {
    private final ServerLevel level;
    private final float luck;
    private final LootContextParamSet paramSet;

    private LootParams(ServerLevel level, float luck, LootContextParamSet paramSet) {
        this.level = level;
        this.luck = luck;
        this.paramSet = paramSet;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public float getLuck() {
        return luck;
    }

    public static class Builder {
        private final ServerLevel level;
        private float luck;

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public Builder m_287239_(float luck) {
            this.luck = luck;
            return this;
        }

        public LootParams m_287235_(LootContextParamSet paramSet) {
            // Not checked here; the game throws on missing required parameters.
            return new LootParams(level, luck, paramSet);
        }
    }
}
