// Stand-in for Minecraft 1.20.1: net.minecraft.world.flag.FeatureFlags.
package net.minecraft.world.flag;

/** The game's feature flags; only "vanilla" exists in this stand-in. */
public final class FeatureFlags {
    /**
     * The game also registers "bundle" and "trade_rebalance".
     */
    public static final FeatureFlagRegistry f_244280_ = new FeatureFlagRegistry(java.util.Set.of("vanilla"));

    private FeatureFlags() {
    }
}
