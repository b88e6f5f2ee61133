// Stand-in for Minecraft 1.20.1: net.minecraft.advancements.critereon.ItemPredicate.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Which item a stack must be ("items": ids); no condition is ANY. This stand-in reads no other property. */
public final class ItemPredicate {
    public static final ItemPredicate ANY = new ItemPredicate(null);

    @Nullable
    private final Set<Item> items;

    private ItemPredicate(@Nullable Set<Item> items) {
        this.items = items;
    }

    public static ItemPredicate fromJson(@Nullable JsonElement element) {
        if (element == null || element.isJsonNull()) return ANY;
        JsonObject json = element.getAsJsonObject();
        for (String field : json.keySet()) {
            if (!field.equals("items")) throw new IllegalArgumentException("Item property " + field + " is not read by this stand-in");
        }
        if (!json.has("items")) return ANY;
        Set<Item> items = new HashSet<>();
        for (JsonElement id : json.getAsJsonArray("items")) {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id.getAsString()));
            // Unknown ids throw IllegalArgumentException here, where Minecraft throws a
            // JsonSyntaxException.
            if (item == null) throw new IllegalArgumentException("Unknown item " + id.getAsString());
            items.add(item);
        }
        return new ItemPredicate(items);
    }

    public boolean matches(ItemStack stack) {
        return items == null || items.contains(stack.m_41720_());
    }
}
