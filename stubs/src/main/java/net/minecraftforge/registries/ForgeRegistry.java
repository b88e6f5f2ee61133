// Stand-in for Forge 47: net.minecraftforge.registries.ForgeRegistry.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** The one implementation of IForgeRegistry: an insertion-ordered id -> value map and its inverse. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new IdentityHashMap<>();

    ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return key.location();
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    /**
     * Nothing here freezes the registry, so entries are accepted at any time, unlike Forge, which
     * rejects registering into a frozen registry.
     */
    @Override
    public void register(ResourceLocation id, V value) {
        if (value == null) throw new IllegalArgumentException("Null value for " + id + " in " + getRegistryName());
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + getRegistryName());
        if (ids.containsKey(value)) throw new IllegalStateException("Value registered twice in " + getRegistryName() + ": " + id + " and " + ids.get(value));
        byId.put(id, value);
        ids.put(value, id);
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    @Override
    @Nullable
    public V getValue(ResourceLocation id) {
        // An unknown id gives null here, whereas Forge returns the default entry of a registry
        // with a default key, such as air for blocks and items.
        return byId.get(id);
    }

    @Override
    @Nullable
    public ResourceLocation getKey(V value) {
        return ids.get(value);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return new LinkedHashSet<>(byId.keySet());
    }

    @Override
    public Collection<V> getValues() {
        return List.copyOf(byId.values());
    }

    @Override
    public String toString() {
        return "Registry[" + getRegistryName() + ", " + byId.size() + " entries]";
    }
}
