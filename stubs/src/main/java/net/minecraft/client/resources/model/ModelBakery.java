// Stand-in for Minecraft 1.20.1: net.minecraft.client.resources.model.ModelBakery.
package net.minecraft.client.resources.model;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

/**
 * Loads the models on resource reload: each block's blockstate file and the models it names, each
 * item's model (models/item/<id>.json), and for every model its parent, its overrides' models and
 * the textures it names. Each one missing is warned about by name and kept for a run to read. The
 * game's own blocks and items (minecraft:) draw from its vanilla pack, which the stand-in does not
 * hold, so they are not loaded.
 */
public class ModelBakery {
    private static final Logger LOGGER = LogUtils.getLogger();
    /** Models the game makes in code instead of reading a file. */
    private static final Set<ResourceLocation> BUILTIN = Set.of(new ResourceLocation("builtin/generated"),
            new ResourceLocation("builtin/entity"));

    private final ResourceManager resources;
    private final Set<ResourceLocation> loaded = new HashSet<>();
    private final List<ResourceLocation> missing = new ArrayList<>();

    public ModelBakery(ResourceManager resources) {
        this.resources = resources;
        for (ResourceLocation id : ForgeRegistries.BLOCKS.getKeys()) {
            if (!id.m_135827_().equals("minecraft")) loadBlockState(id);
        }
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            if (!id.m_135827_().equals("minecraft")) {
                loadModel(new ResourceLocation(id.m_135827_(), "item/" + id.m_135815_()), id + "#inventory");
            }
        }
    }

    /** The blockstates, models and textures found missing, as files (e.g. ns:textures/block/x.png). */
    public List<ResourceLocation> missing() {
        return missing;
    }

    private void loadBlockState(ResourceLocation block) {
        JsonObject json = read(new ResourceLocation(block.m_135827_(), "blockstates/" + block.m_135815_() + ".json"), block.toString());
        if (json == null) return;
        List<JsonElement> applied = new ArrayList<>();
        if (json.has("variants")) json.getAsJsonObject("variants").entrySet().forEach(e -> applied.add(e.getValue()));
        if (json.has("multipart")) json.getAsJsonArray("multipart").forEach(part -> applied.add(part.getAsJsonObject().get("apply")));
        for (JsonElement apply : applied) {
            // One model, or a list of weighted ones.
            for (JsonElement model : apply.isJsonArray() ? apply.getAsJsonArray().asList() : List.of(apply)) {
                loadModel(new ResourceLocation(model.getAsJsonObject().get("model").getAsString()), block.toString());
            }
        }
    }

    /**
     * Models are only read and checked here; the game also bakes them, putting its missing model
     * in place of any it cannot load.
     */
    private void loadModel(ResourceLocation model, String from) {
        if (BUILTIN.contains(model) || !loaded.add(model)) return;
        JsonObject json = read(new ResourceLocation(model.m_135827_(), "models/" + model.m_135815_() + ".json"), from);
        if (json == null) return;
        if (json.has("textures")) {
            // Each texture once, though several keys (side, top, ...) may name it.
            Set<String> names = new LinkedHashSet<>();
            json.getAsJsonObject("textures").entrySet().forEach(e -> names.add(e.getValue().getAsString()));
            for (String name : names) {
                if (name.startsWith("#")) continue;
                ResourceLocation tex = new ResourceLocation(name);
                ResourceLocation file = new ResourceLocation(tex.m_135827_(), "textures/" + tex.m_135815_() + ".png");
                // The game's bakery does not check texture files like this; its atlas shows a
                // missing file as the missing sprite.
                if (!resources.exists(file)) missing(file, model.toString());
            }
        }
        if (json.has("parent")) loadModel(new ResourceLocation(json.get("parent").getAsString()), model.toString());
        if (json.has("overrides")) {
            for (JsonElement override : json.getAsJsonArray("overrides")) {
                loadModel(new ResourceLocation(override.getAsJsonObject().get("model").getAsString()), model.toString());
            }
        }
    }

    /** The JSON of the file; null when it is missing or one of the game's own (known by name only). */
    private JsonObject read(ResourceLocation file, String from) {
        if (!resources.exists(file)) {
            missing(file, from);
            return null;
        }
        Optional<Resource> resource = resources.getResource(file);
        if (resource.isEmpty()) return null;
        try (Reader reader = resource.get().openAsReader()) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            LOGGER.warn("Unable to load {} referenced from {}: {}", file, from, e.toString());
            missing.add(file);
            return null;
        }
    }

    private void missing(ResourceLocation file, String from) {
        LOGGER.warn("Missing {} referenced from {}", file, from);
        missing.add(file);
    }
}
