// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.PostChain.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * A post-processing chain read from shaders/post/*.json: named targets and passes, each pass a
 * program drawing a full-screen quad from one target into another.
 */
public class PostChain implements AutoCloseable {
    private static final String MAIN_TARGET = "minecraft:main";

    /** One pass: its program and the targets it reads and writes. */
    public record Pass(ShaderInstance program, String inTarget, String outTarget, List<String> auxTargets) {
    }

    private final RenderTarget screenTarget;
    private final Map<String, RenderTarget> targets = new LinkedHashMap<>();
    private final List<Pass> passes = new ArrayList<>();

    public PostChain(TextureManager textureManager, ResourceManager resourceManager, RenderTarget screenTarget,
                     ResourceLocation location) throws IOException {
        this.screenTarget = screenTarget;
        JsonObject json = ShaderInstance.readJson(resourceManager, location);
        if (json.has("targets")) {
            for (JsonElement target : json.getAsJsonArray("targets")) {
                // Object targets give only their name here. Their width and height are ignored and
                // every target takes the screen's size, while the game sizes such targets from the
                // JSON.
                String name = target.isJsonObject() ? target.getAsJsonObject().get("name").getAsString() : target.getAsString();
                this.targets.put(name, new RenderTarget(screenTarget.f_83915_, screenTarget.f_83916_, true));
            }
        }
        for (JsonElement element : json.getAsJsonArray("passes")) {
            JsonObject pass = element.getAsJsonObject();
            String program = pass.get("name").getAsString();
            ResourceLocation programId = program.contains(":") ? new ResourceLocation(program)
                    : new ResourceLocation(location.m_135827_(), program);
            List<String> aux = new ArrayList<>();
            if (pass.has("auxtargets")) {
                for (JsonElement auxTarget : pass.getAsJsonArray("auxtargets")) {
                    aux.add(auxTarget.getAsJsonObject().get("id").getAsString());
                }
            }
            // The pass's uniforms in the JSON are not read, unlike the game, which sets them on
            // the pass program.
            Pass read = new Pass(new ShaderInstance(resourceManager, programId, "program", DefaultVertexFormat.f_85813_),
                    pass.get("intarget").getAsString(), pass.get("outtarget").getAsString(), aux);
            for (String name : concat(read)) {
                if (target(name) == null) {
                    throw new IOException("Unknown target '" + name + "' in " + location);
                }
            }
            this.passes.add(read);
        }
    }

    private static List<String> concat(Pass pass) {
        List<String> names = new ArrayList<>(pass.auxTargets());
        names.add(pass.inTarget());
        names.add(pass.outTarget());
        return names;
    }

    private RenderTarget target(String name) {
        return MAIN_TARGET.equals(name) ? this.screenTarget : this.targets.get(name);
    }

    public RenderTarget m_110036_(String name) {
        return this.targets.get(name);
    }

    public void m_110025_(int width, int height) {
        for (RenderTarget target : this.targets.values()) {
            target.m_83941_(width, height, false);
        }
    }

    /**
     * Runs every pass: clears and binds its output and draws the full-screen quad with its
     * program. The screen keeps the record of what the frame drew before the chain.
     */
    public void m_110023_(float partialTick) {
        for (Pass pass : this.passes) {
            RenderTarget out = target(pass.outTarget());
            if (out != this.screenTarget) {
                out.clear(GlStateManager.GL_COLOR_BUFFER_BIT);
            }
            // No input or auxiliary target is bound as a sampler and no size, projection or time
            // uniform is set, all of which the game's pass does before drawing.
            out.m_83947_(false);
            RenderSystem.setShader(pass::program);
            BufferBuilder builder = Tesselator.getInstance().getBuilder();
            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
            builder.m_5483_(0.0, 0.0, 500.0).m_5752_();
            builder.m_5483_(out.f_83915_, 0.0, 500.0).m_5752_();
            builder.m_5483_(out.f_83915_, out.f_83916_, 500.0).m_5752_();
            builder.m_5483_(0.0, out.f_83916_, 500.0).m_5752_();
            Tesselator.getInstance().m_85914_();
        }
    }

    @Override
    public void close() {
        this.targets.clear();
        this.passes.clear();
    }
}
