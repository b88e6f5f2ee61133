// Stand-in for Forge 47: net.minecraftforge.registries.DeferredRegister.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * A mod's list of entries for one registry: names and the suppliers that make them. Bound to the
 * mod bus, it makes and registers every entry when that registry's RegisterEvent fires.
 */
public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean seenRegisterEvent;

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryKey(), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        // Unlike Forge, whose create only stores the key, this makes an empty registry for the key
        // in RegistryManager.ACTIVE if none exists yet.
        RegistryManager.ACTIVE.getRegistry(key);
        return new DeferredRegister<>(key, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (seenRegisterEvent) throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        ResourceLocation id = new ResourceLocation(modid, name);
        RegistryObject<I> ro = new RegistryObject<>(id);
        if (entries.keySet().stream().anyMatch(e -> e.getId().equals(id))) throw new IllegalArgumentException("Duplicate registration " + id);
        entries.put((RegistryObject<T>) ro, sup);
        return ro;
    }

    public void register(IEventBus bus) {
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::addEntries);
    }

    @SuppressWarnings("unchecked")
    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryKey().location().equals(registryKey.location())) return;
        seenRegisterEvent = true;
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
            RegistryObject<T> ro = e.getKey();
            T value = e.getValue().get();
            event.register((ResourceKey<Registry<T>>) registryKey, ro.getId(), () -> value);
            ro.bind(value);
        }
    }

    /**
     * Returns a snapshot copy, unlike Forge's live unmodifiable view, so entries registered later
     * do not show in it.
     */
    public Collection<RegistryObject<T>> getEntries() {
        return List.copyOf(entries.keySet());
    }
}
