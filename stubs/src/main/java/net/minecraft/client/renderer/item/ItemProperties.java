// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.item.ItemProperties.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** The model properties items register, which their model overrides read. */
public final class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

    private ItemProperties() {
    }

    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, key -> new HashMap<>()).put(name, property);
    }

    @Nullable
    public static ClampedItemPropertyFunction getProperty(Item item, ResourceLocation name) {
        // Unlike Minecraft, no generic properties (damage, cooldown) shared by all items are found
        // here.
        return PROPERTIES.getOrDefault(item, Map.of()).get(name);
    }
}
