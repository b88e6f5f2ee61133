// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.armortrim.TrimMaterial.
package net.minecraft.world.item.armortrim;

import com.google.gson.JsonObject;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * An armour trim material, as data/<ns>/trim_material/<name>.json gives it: the palette suffix of its sprites in
 * the armour trim atlas (asset_name), the item that applies it, its index for item models and its name.
 */
public record TrimMaterial(String assetName, Item ingredient, float itemModelIndex, Component description) {
    /**
     * The game's record also keeps per-armour-material overrides and a holder for the item.
     */
    public static TrimMaterial fromJson(JsonObject json) {
        ResourceLocation itemId = new ResourceLocation(json.get("ingredient").getAsString());
        Item item = ForgeRegistries.ITEMS.getValue(itemId);
        if (item == null) throw new IllegalArgumentException("Unknown item " + itemId);
        JsonObject text = json.getAsJsonObject("description");
        MutableComponent description = Component.m_237115_(text.get("translate").getAsString());
        if (text.has("color")) {
            TextColor color = new TextColor(Integer.parseInt(text.get("color").getAsString().substring(1), 16));
            description.m_130938_(style -> style.withColor(color));
        }
        return new TrimMaterial(json.get("asset_name").getAsString(), item, json.get("item_model_index").getAsFloat(), description);
    }
}
