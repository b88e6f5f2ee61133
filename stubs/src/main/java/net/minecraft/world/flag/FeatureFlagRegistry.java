// Stand-in for Minecraft 1.20.1: net.minecraft.world.flag.FeatureFlagRegistry.
package net.minecraft.world.flag;

import java.util.Set;

/** The known feature flags by name. */
public class FeatureFlagRegistry {
    private final FeatureFlagSet allFlags;

    public FeatureFlagRegistry(Set<String> names) {
        this.allFlags = new FeatureFlagSet(names);
    }

    public FeatureFlagSet m_247355_() {
        return allFlags;
    }
}
