// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.storage.loot.LootDataManager.
package net.minecraft.world.level.storage.loot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

/**
 * The server's data: loot tables read from data/<ns>/loot_tables/<path>.json on the classpath
 * (each read once, then kept). Also reads tag files, which share the data/ layout.
 */
public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /** The table with that id; a table with no file is the empty table, as in the game. */
    public LootTable m_278676_(ResourceLocation id) {
        // Read on first use from the classpath and kept; the game loads every table from its data
        // packs when resources reload.
        LootTable table = tables.get(id);
        if (table == null) {
            JsonElement json = readJson("loot_tables", id);
            table = json == null ? LootTable.EMPTY : LootTable.fromJson(id, json.getAsJsonObject(), this);
            tables.put(id, table);
        }
        return table;
    }

    /** Parses data/<ns>/<dir>/<path>.json from the classpath, or null when there is no such file. */
    @Nullable
    public static JsonElement readJson(String dir, ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/" + dir + "/" + id.m_135815_() + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = LootDataManager.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) return null;
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }

    /**
     * Whether the tag file data/<ns>/<dir>/<path>.json lists member, directly or through a
     * nested "#tag" entry. A tag without a file is empty.
     */
    public static boolean tagContains(String dir, ResourceLocation tag, ResourceLocation member) {
        return tagMembers(dir, tag, new HashSet<>()).contains(member);
    }

    private static Set<ResourceLocation> tagMembers(String dir, ResourceLocation tag, Set<ResourceLocation> visited) {
        Set<ResourceLocation> members = new HashSet<>();
        if (!visited.add(tag)) return members;
        JsonElement json = readJson(dir, tag);
        if (json == null) return members;
        for (JsonElement value : json.getAsJsonObject().getAsJsonArray("values")) {
            String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
            if (entry.startsWith("#")) {
                members.addAll(tagMembers(dir, new ResourceLocation(entry.substring(1)), visited));
            } else {
                members.add(new ResourceLocation(entry));
            }
        }
        return members;
    }
}
