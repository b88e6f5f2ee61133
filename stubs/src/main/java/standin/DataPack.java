// Stand-in for the game's data pack loading: the world's data read from data/ on the class path (the host's part).
package standin;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.armortrim.TrimMaterial;
import net.minecraftforge.common.world.ForgeBiomeModifiers;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryManager;

/** Lists data/<namespace>/<dir>/<path>.json on the class path; reads the trim materials and the biome modifiers. */
final class DataPack {
    private DataPack() {
    }

    /** The trim_material registry filled from data/<namespace>/trim_material, as the game loads it with the world. */
    static void loadTrimMaterials() {
        ForgeRegistry<TrimMaterial> registry = RegistryManager.ACTIVE.getRegistry(Registries.TRIM_MATERIAL);
        list("trim_material").forEach((id, json) -> registry.register(id, TrimMaterial.fromJson(json)));
    }

    /** The biome modifiers of data/<namespace>/forge/biome_modifier; the host knows the type forge:add_spawns. */
    static List<ForgeBiomeModifiers.AddSpawnsBiomeModifier> biomeModifiers() {
        List<ForgeBiomeModifiers.AddSpawnsBiomeModifier> modifiers = new ArrayList<>();
        list("forge/biome_modifier").forEach((id, json) -> {
            String type = json.get("type").getAsString();
            // Any type other than forge:add_spawns throws here, whereas Forge also loads its other
            // built-in biome modifier types, such as forge:add_features and forge:remove_spawns.
            if (!type.equals("forge:add_spawns")) throw new IllegalStateException("Biome modifier " + id + ": unknown type " + type);
            modifiers.add(ForgeBiomeModifiers.AddSpawnsBiomeModifier.fromJson(json));
        });
        return modifiers;
    }

    /** Every data/<namespace>/<dir>/<path>.json by id (namespace:path); the first on the class path wins. */
    static Map<ResourceLocation, JsonObject> list(String dir) {
        Map<ResourceLocation, JsonObject> out = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
        try {
            for (URL url : Collections.list(DataPack.class.getClassLoader().getResources("data"))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try (FileSystem jar = FileSystems.newFileSystem(uri, Map.of())) {
                        read(jar.getPath("/data"), dir, out);
                    }
                } else {
                    read(Path.of(uri), dir, out);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static void read(Path data, String dir, Map<ResourceLocation, JsonObject> out) throws IOException {
        try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(data)) {
            for (Path namespace : namespaces) {
                Path folder = namespace.resolve(dir);
                if (!Files.isDirectory(folder)) continue;
                try (Stream<Path> files = Files.walk(folder)) {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".json"))::iterator) {
                        String path = folder.relativize(file).toString().replace('\\', '/');
                        ResourceLocation id = new ResourceLocation(namespace.getFileName().toString().replace("/", ""),
                                path.substring(0, path.length() - ".json".length()));
                        if (out.containsKey(id)) continue;
                        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                            out.put(id, JsonParser.parseReader(reader).getAsJsonObject());
                        }
                    }
                }
            }
        }
    }
}
