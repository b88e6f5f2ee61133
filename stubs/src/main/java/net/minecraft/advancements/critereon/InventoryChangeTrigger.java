// Stand-in for Minecraft 1.20.1: net.minecraft.advancements.critereon.InventoryChangeTrigger.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/** The "inventory changed" criterion; its conditions name items the player must hold. */
public final class InventoryChangeTrigger {
    static final ResourceLocation ID = new ResourceLocation("inventory_changed");

    /**
     * This class only carries the conditions; unlike the game's trigger, it registers no listeners
     * and has no method that fires it.
     */
    private InventoryChangeTrigger() {
    }

    /** Conditions: the player holds each of the items. */
    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private final List<Item> items;

        public TriggerInstance(ContextAwarePredicate player, List<Item> items) {
            super(ID, player);
            this.items = List.copyOf(items);
        }

        public static TriggerInstance m_43199_(ItemLike... items) {
            return new TriggerInstance(ContextAwarePredicate.ANY, Stream.of(items).map(ItemLike::m_5456_).toList());
        }

        /** {"items": [{"items": ["<item id>"]}, ...]}: one item predicate per item. */
        @Override
        public JsonObject serializeToJson() {
            JsonObject json = super.serializeToJson();
            JsonArray predicates = new JsonArray();
            for (Item item : items) {
                ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
                if (id == null) throw new IllegalStateException("Unregistered item in criterion: " + item);
                JsonArray ids = new JsonArray();
                ids.add(id.toString());
                JsonObject predicate = new JsonObject();
                predicate.add("items", ids);
                predicates.add(predicate);
            }
            json.add("items", predicates);
            return json;
        }
    }
}
