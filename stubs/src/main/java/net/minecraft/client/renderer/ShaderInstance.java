// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.ShaderInstance.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

/**
 * A shader program read from its JSON and GLSL sources; nothing is compiled, the parts are kept.
 */
public class ShaderInstance {
    private final String name;
    private final VertexFormat vertexFormat;
    private final String vertexSource;
    private final String fragmentSource;
    private final List<String> samplers = new ArrayList<>();
    private final List<String> uniforms = new ArrayList<>();

    /** Reads shaders/core/<path>.json and the vertex and fragment sources it names. */
    public ShaderInstance(ResourceProvider provider, ResourceLocation id, VertexFormat vertexFormat) throws IOException {
        this(provider, id, "core", vertexFormat);
    }

    ShaderInstance(ResourceProvider provider, ResourceLocation id, String folder, VertexFormat vertexFormat) throws IOException {
        this.name = id.toString();
        this.vertexFormat = vertexFormat;
        JsonObject json = readJson(provider, new ResourceLocation(id.m_135827_(), "shaders/" + folder + "/" + id.m_135815_() + ".json"));
        // Unlike Minecraft, which compiles and links the GLSL stages into a program, this stub
        // keeps only the source text and the sampler and uniform names.
        this.vertexSource = readSource(provider, id, folder, json.get("vertex").getAsString(), ".vsh");
        this.fragmentSource = readSource(provider, id, folder, json.get("fragment").getAsString(), ".fsh");
        if (json.has("samplers")) {
            for (JsonElement sampler : json.getAsJsonArray("samplers")) {
                this.samplers.add(sampler.getAsJsonObject().get("name").getAsString());
            }
        }
        if (json.has("uniforms")) {
            for (JsonElement uniform : json.getAsJsonArray("uniforms")) {
                // Only the name is kept; Minecraft also reads each uniform's type, count and
                // default values.
                this.uniforms.add(uniform.getAsJsonObject().get("name").getAsString());
            }
        }
    }

    /** One of the game's own shaders, whose sources are not part of the stand-in. */
    ShaderInstance(String name, VertexFormat vertexFormat) {
        this.name = name;
        this.vertexFormat = vertexFormat;
        this.vertexSource = "";
        this.fragmentSource = "";
    }

    static JsonObject readJson(ResourceProvider provider, ResourceLocation location) throws IOException {
        try (Reader reader = provider.getResourceOrThrow(location).openAsReader()) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static String readSource(ResourceProvider provider, ResourceLocation id, String folder, String stage,
                                     String extension) throws IOException {
        ResourceLocation stageId = stage.contains(":") ? new ResourceLocation(stage) : new ResourceLocation(id.m_135827_(), stage);
        ResourceLocation file = new ResourceLocation(stageId.m_135827_(), "shaders/" + folder + "/" + stageId.m_135815_() + extension);
        try (Reader reader = provider.getResourceOrThrow(file).openAsReader()) {
            StringBuilder text = new StringBuilder();
            char[] chunk = new char[4096];
            for (int n; (n = reader.read(chunk)) > 0; ) {
                text.append(chunk, 0, n);
            }
            return text.toString();
        }
    }

    public String getName() {
        return this.name;
    }
}
