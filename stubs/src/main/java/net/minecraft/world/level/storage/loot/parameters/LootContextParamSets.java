// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.storage.loot.parameters.LootContextParamSets.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    /**
     * Unlike the game's, these require no parameters.
     */
    public static final LootContextParamSet f_81410_ = new LootContextParamSet("empty");
    public static final LootContextParamSet f_81421_ = new LootContextParamSet("block");
    public static final LootContextParamSet ENTITY = new LootContextParamSet("entity");
}
