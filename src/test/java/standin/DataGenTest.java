/*
 * Runs the launcher in data mode into a temporary directory and reads back a sample of each
 * provider's output: lang, blockstates and models, recipes with their advancement, block loot and
 * a block tag. The json helper asserts that a file exists before parsing it, so a missing file
 * fails with its path.
 */
package standin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import snow.unknown_continent.registry.ModBlocks;

/** Data mode writes the mod's lang files, recipes, blockstates and models, block loot and block tags. */
class DataGenTest {
    private static JsonObject json(Path file) throws Exception {
        assertTrue(Files.exists(file), file + " written");
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void dataModeWritesEveryProvidersFiles(@TempDir Path out) throws Exception {
        Launcher.runData(Path.of("config"), out);
        Path assets = out.resolve("assets/unknown_continent");
        Path data = out.resolve("data/unknown_continent");

        assertTrue(json(assets.resolve("lang/en_us.json")).has("itemGroup.unknown_continent.main"));
        assertTrue(json(assets.resolve("lang/zh_cn.json")).has("item.unknown_continent.void_sword"));

        // Forty variants match the full stairs state space: 4 facings times 2 halves times 5
        // shapes.
        assertEquals(40, json(assets.resolve("blockstates/voidstone_stairs.json")).getAsJsonObject("variants").size());
        assertEquals("minecraft:block/cube_all", json(assets.resolve("models/block/voidstone.json")).get("parent").getAsString());
        assertEquals("unknown_continent:block/voidstone", json(assets.resolve("models/item/voidstone.json")).get("parent").getAsString());

        JsonObject bricks = json(data.resolve("recipes/voidstone_bricks.json"));
        assertEquals("minecraft:crafting_shaped", bricks.get("type").getAsString());
        assertEquals(4, bricks.getAsJsonObject("result").get("count").getAsInt());
        assertEquals("minecraft:stonecutting", json(data.resolve("recipes/voidstone_slab_from_stonecutting.json")).get("type").getAsString());
        assertTrue(json(data.resolve("advancements/recipes/building_blocks/voidstone_bricks.json")).getAsJsonObject("criteria").has("has_voidstone"));

        // Calling json for every registered block checks that each one has a loot table that
        // exists and parses as an object.
        for (var block : ModBlocks.BLOCKS.getEntries()) {
            json(data.resolve("loot_tables/blocks/" + block.getId().m_135815_() + ".json"));
        }
        // Takes the first entry of the first pool, where the slab's count functions sit.
        JsonObject slabDrop = json(data.resolve("loot_tables/blocks/voidstone_slab.json")).getAsJsonArray("pools")
                .get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject();
        // The serialized functions must hold a count of 2.0 right after a condition ending in type
        // "double".
        assertTrue(String.valueOf(slabDrop.get("functions")).contains("{\"type\":\"double\"}}],\"count\":2.0"), "a double slab drops two slabs");
        // The pickaxe tag is written under the minecraft namespace, since the mod adds its blocks
        // to a vanilla tag.
        String pickaxe = Files.readString(out.resolve("data/minecraft/tags/blocks/mineable/pickaxe.json"));
        assertTrue(pickaxe.contains("unknown_continent:voidstone_lantern"));
    }
}
