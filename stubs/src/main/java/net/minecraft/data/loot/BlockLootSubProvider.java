// Stand-in for Minecraft 1.20.1: net.minecraft.data.loot.BlockLootSubProvider.
package net.minecraft.data.loot;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Block loot tables: generate() adds one per block, stored under "<ns>:blocks/<path>"; every
 * known block must end up with one.
 */
public abstract class BlockLootSubProvider implements LootTableSubProvider {
    protected final Set<Item> explosionResistant;
    protected final FeatureFlagSet enabledFeatures;
    private final Map<ResourceLocation, LootTable.Builder> map = new LinkedHashMap<>();

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures) {
        this.explosionResistant = explosionResistant;
        this.enabledFeatures = enabledFeatures;
    }

    protected abstract void m_245660_();

    /** The blocks that must each get a table. */
    protected abstract Iterable<Block> getKnownBlocks();

    @Override
    public void generate(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        map.clear();
        m_245660_();
        // The game's generate walks only blocks enabled by the feature flags, takes each table id
        // from the block's own loot table setting, skips blocks with no loot table and handles a
        // table shared by several blocks once; this stub checks every known block, derives the id
        // from its registry name, and so demands a table for each.
        for (Block block : getKnownBlocks()) {
            ResourceLocation id = tableId(block);
            LootTable.Builder table = map.remove(id);
            if (table == null) throw new IllegalStateException("Missing loottable '" + id + "' for '" + ForgeRegistries.BLOCKS.getKey(block) + "'");
            output.accept(id, table);
        }
        if (!map.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + map.keySet());
    }

    protected void m_247577_(Block block, LootTable.Builder table) {
        map.put(tableId(block), table);
    }

    /** One pool, one roll: the item itself, if the block survives the explosion that broke it. */
    protected LootTable.Builder m_247033_(ItemLike item) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", String.valueOf(ForgeRegistries.ITEMS.getKey(item.m_5456_())));
        JsonArray entries = new JsonArray();
        entries.add(entry);
        JsonObject condition = new JsonObject();
        condition.addProperty("condition", "minecraft:survives_explosion");
        JsonArray conditions = new JsonArray();
        conditions.add(condition);
        JsonObject pool = new JsonObject();
        pool.addProperty("bonus_rolls", 0.0);
        pool.add("conditions", conditions);
        pool.add("entries", entries);
        pool.addProperty("rolls", 1.0);
        JsonArray pools = new JsonArray();
        pools.add(pool);
        JsonObject table = new JsonObject();
        table.addProperty("type", "minecraft:block");
        table.add("pools", pools);
        return new LootTable.Builder(table);
    }

    /** As createSingleItemTable, but two items when the slab broken is a double slab. */
    protected LootTable.Builder m_247233_(Block block) {
        LootTable.Builder table = m_247033_(block);
        JsonObject pool = table.toJson().getAsJsonArray("pools").get(0).getAsJsonObject();
        pool.remove("conditions");
        JsonObject properties = new JsonObject();
        properties.addProperty("type", "double");
        JsonObject isDouble = new JsonObject();
        isDouble.addProperty("block", String.valueOf(ForgeRegistries.BLOCKS.getKey(block)));
        isDouble.addProperty("condition", "minecraft:block_state_property");
        isDouble.add("properties", properties);
        JsonArray conditions = new JsonArray();
        conditions.add(isDouble);
        JsonObject two = new JsonObject();
        two.addProperty("add", false);
        two.add("conditions", conditions);
        two.addProperty("count", 2.0);
        two.addProperty("function", "minecraft:set_count");
        JsonObject decay = new JsonObject();
        decay.addProperty("function", "minecraft:explosion_decay");
        JsonArray functions = new JsonArray();
        functions.add(two);
        functions.add(decay);
        JsonObject entry = pool.getAsJsonArray("entries").get(0).getAsJsonObject();
        entry.add("functions", functions);
        return table;
    }

    private static ResourceLocation tableId(Block block) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        if (id == null) throw new IllegalStateException("Unregistered block " + block);
        return new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_());
    }
}
