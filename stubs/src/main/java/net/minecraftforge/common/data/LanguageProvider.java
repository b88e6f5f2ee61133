// Stand-in for Forge 47: net.minecraftforge.common.data.LanguageProvider.
package net.minecraftforge.common.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonObject;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/** One locale's translations of a mod, written to assets/<modid>/lang/<locale>.json. */
public abstract class LanguageProvider implements DataProvider {
    private final Map<String, String> data = new LinkedHashMap<>();
    private final PackOutput output;
    private final String modid;
    private final String locale;

    public LanguageProvider(PackOutput output, String modid, String locale) {
        this.output = output;
        this.modid = modid;
        this.locale = locale;
    }

    protected abstract void addTranslations();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        data.clear();
        addTranslations();
        JsonObject json = new JsonObject();
        data.forEach(json::addProperty);
        // The file is written even with no translations, whereas Forge's provider skips writing
        // when the map is empty.
        return DataProvider.saveStable(cache, json,
                output.getOutputFolder(PackOutput.Target.RESOURCE_PACK).resolve(modid).resolve("lang").resolve(locale + ".json"));
    }

    @Override
    public String getName() {
        return "Languages: " + locale;
    }

    public void add(Block key, String name) {
        // Here the key is built from the registry id, whereas Forge uses the block's
        // getDescriptionId(), which a block may override.
        add(descriptionId("block", ForgeRegistries.BLOCKS.getKey(key)), name);
    }

    public void add(Item key, String name) {
        add(descriptionId("item", ForgeRegistries.ITEMS.getKey(key)), name);
    }

    public void add(EntityType<?> key, String name) {
        add(descriptionId("entity", ForgeRegistries.ENTITY_TYPES.getKey(key)), name);
    }

    public void add(String key, String value) {
        if (data.put(key, value) != null) throw new IllegalStateException("Duplicate translation key " + key);
    }

    /** "<kind>.<namespace>.<path>" with '/' in the path turned into '.'. */
    private static String descriptionId(String kind, ResourceLocation id) {
        if (id == null) throw new IllegalStateException("Unregistered " + kind + " in language file");
        return kind + "." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }
}
