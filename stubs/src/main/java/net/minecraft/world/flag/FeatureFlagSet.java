// Stand-in for Minecraft 1.20.1: net.minecraft.world.flag.FeatureFlagSet.
package net.minecraft.world.flag;

import java.util.Set;

/** A set of enabled feature flags, by name. */
public record FeatureFlagSet(Set<String> names) {
    public FeatureFlagSet {
        names = Set.copyOf(names);
    }
}
