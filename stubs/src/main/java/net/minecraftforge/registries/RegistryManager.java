// Stand-in for Forge 47: net.minecraftforge.registries.RegistryManager.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Every registry by name, in the order their RegisterEvents fire (the game's own order). */
public class RegistryManager {
    public static final RegistryManager ACTIVE = new RegistryManager();

    private final Map<ResourceLocation, ForgeRegistry<?>> registries = new LinkedHashMap<>();

    /** The registry under the key, made (empty) when nothing made it yet. */
    @SuppressWarnings("unchecked")
    public <V> ForgeRegistry<V> getRegistry(ResourceKey<? extends Registry<V>> key) {
        // An unknown key makes an empty registry here; Forge's RegistryManager gives null.
        return (ForgeRegistry<V>) registries.computeIfAbsent(key.location(), k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key));
    }

    public <V> ForgeRegistry<V> getRegistry(ResourceLocation name) {
        return getRegistry(ResourceKey.createRegistryKey(name));
    }

    public List<ForgeRegistry<?>> all() {
        return new ArrayList<>(registries.values());
    }
}
